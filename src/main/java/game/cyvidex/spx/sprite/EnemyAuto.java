/*
 * Gives a script-driven enemy directional animations. Each move step picks a moving pose from the
 * signs of dx and dy, a step with no movement picks the matching still pose, and setDead switches
 * to the wreckage pose facing the same way. getAngle turns two points into an angle in degrees.
 */
package game.cyvidex.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.cyvidex.GameData;

/**
 * AutoEnemy
 */
public class EnemyAuto extends Enemy {

	/**
	 * Action indexes come in three sets of four poses (still, moving and wreckage), each ordered
	 * up, down, left, right.
	 */
	private final int ACTION_STOP_UP = 0;
	private final int ACTION_STOP_DOWN = 1;
	private final int ACTION_STOP_LEFT = 2;
	private final int ACTION_STOP_RIGHT = 3;

	private final int ACTION_UP = 4;
	private final int ACTION_DOWN = 5;
	private final int ACTION_LEFT = 6;
	private final int ACTION_RIGHT = 7;

	private final int ACTION_WRECKAGE_UP = 8;
	private final int ACTION_WRECKAGE_DOWN = 9;
	private final int ACTION_WRECKAGE_LEFT = 10;
	private final int ACTION_WRECKAGE_RIGHT = 11;

	/** 연기 번호 */
	private int lastAction;

	/**
	 * constructor
	 */
	public EnemyAuto(String path, TextureAtlas atlas, String spriteName) {
		super(path, atlas, spriteName);
	}

	/**
	 * draw
	 */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Draw(GameData.context, x, y + GameData.shakeOffset);
	}

	/**
	 * changeAction
	 */
	@Override
	public void changeAction(int dx, int dy) {
		// Saves the action shown before this step, which setDead and the still-pose choice read.
		lastAction = getActionIndex();
		if (dy > 0) {
			if (getActionIndex() != ACTION_UP) {
				SetActionFromIndex(ACTION_UP);
			}
		} else if (dy < 0) {
			if (getActionIndex() != ACTION_DOWN) {
				SetActionFromIndex(ACTION_DOWN);
			}
		}

		// Horizontal movement is checked last, so it wins over vertical when both change.
		if (dx < 0) {
			if (getActionIndex() != ACTION_LEFT) {
				SetActionFromIndex(ACTION_LEFT);
			}
		} else if (dx > 0) {
			if (getActionIndex() != ACTION_RIGHT) {
				SetActionFromIndex(ACTION_RIGHT);
			}
		}

		// With no movement, the still pose follows the previous moving pose. If the enemy was
		// already still, the switch matches nothing and the pose stays.
		if (dx == 0 && dy == 0) {
			switch (lastAction) {
			case ACTION_UP:
				if (getActionIndex() != ACTION_STOP_UP) {
					SetActionFromIndex(ACTION_STOP_UP);
				}
				break;
			case ACTION_DOWN:
				if (getActionIndex() != ACTION_STOP_DOWN) {
					SetActionFromIndex(ACTION_STOP_DOWN);
				}
				break;
			case ACTION_LEFT:
				if (getActionIndex() != ACTION_STOP_LEFT) {
					SetActionFromIndex(ACTION_STOP_LEFT);
				}
				break;
			case ACTION_RIGHT:
				if (getActionIndex() != ACTION_STOP_RIGHT) {
					SetActionFromIndex(ACTION_STOP_RIGHT);
				}
				break;
			}
		}

	}

	/**************************
	 * setDead
	 ***********************************/
	@Override
	public void setDead() {
		isDead = true;
		// Moving and still poses both map to the wreckage facing the same way.
		switch (lastAction) {
		case ACTION_STOP_UP:
		case ACTION_UP:
			SetActionFromIndex(ACTION_WRECKAGE_UP);
			break;
		case ACTION_STOP_DOWN:
		case ACTION_DOWN:
			SetActionFromIndex(ACTION_WRECKAGE_DOWN);
			break;
		case ACTION_STOP_LEFT:
		case ACTION_LEFT:
			SetActionFromIndex(ACTION_WRECKAGE_LEFT);
			break;
		case ACTION_STOP_RIGHT:
		case ACTION_RIGHT:
			SetActionFromIndex(ACTION_WRECKAGE_RIGHT);
			break;
		}
	}

	/**
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return
	 */
	public int getAngle(double x1, double y1, double x2, double y2) {
		// Turns the slope between the points into degrees, adding 90 when x2 < x1 and 270
		// otherwise. For example, (0,0) to (100,100) gives 45 + 270 = 315.
		double value = (y2 - y1) / (x2 - x1);
		int angle = (int) (Math.atan(value) * 180.0 / Math.PI + 90);
		if (x2 >= x1) {
			angle = (int) (Math.atan(value) * 180.0 / Math.PI + 270);
		}
		return angle;
	}
}
