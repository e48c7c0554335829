/*
 * Boss with two turrets, drawn 160 units left and right of its position and 65 below it, both
 * aimed at the same angle toward the cached player position. Its body animation is driven only by
 * script actions, since its movement and fire hooks do nothing. Death shows the wreckage and stops
 * drawing the turrets.
 */
package game.cyvidex.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.cyvidex.GameData;
import game.cyvidex.spx.SpxSprite;

/**
 * ボス５
 */
public class EnemyBoss5 extends Enemy {

	private final int ACTION_STOP = 0;

	private final int ACTION_FIRE1 = 1;
	private final int ACTION_FIRE2 = 2;

	private final int ACTION_WRECKAGE = 3;

	/** ターレット */
	private SpxSprite turret1, turret2;

	/**************************
	 * Constructor
	 ***********************************/
	public EnemyBoss5(String path, TextureAtlas atlas, String spriteName) {
		super(path, atlas, spriteName);

		// Two separate sprite instances built from the same -turret atlas entry.
		turret1 = new SpxSprite(path, atlas, spriteName + "-turret");
		turret2 = new SpxSprite(path, atlas, spriteName + "-turret");
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Draw(GameData.context, x, y + GameData.shakeOffset);

		if (!isDead) {
			// Computed once from the player to the boss and shared by both turrets.
			int angle = getAngle(playerX, playerY, x, y);
			turret1.SetAngle(angle);
			turret1.Draw(GameData.context, x - 160, y + 65 + GameData.shakeOffset);

			turret2.SetAngle(angle);
			turret2.Draw(GameData.context, x + 160, y + 65 + GameData.shakeOffset);
		}
	}

	/**************************
	 * changeAction
	 ***********************************/
	@Override
	public void changeAction(int dx, int dy) {
	}

	@Override
	public void fireAction(boolean isFire) {
	}

	/**************************
	 * AI
	 ***********************************/
	public void doAI() {
	}

	/**************************
	 * setDead
	 ***********************************/
	@Override
	public void setDead() {
		isDead = true;
		SetActionFromIndex(ACTION_WRECKAGE);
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
		// Degrees from the slope, plus 90 when x2 < x1 and plus 270 otherwise. A vertical line
		// gives 180 or 360, and coinciding points give 0 because the cast turns NaN into 0.
		double value = (y2 - y1) / (x2 - x1);
		int angle = (int) (Math.atan(value) * 180.0 / Math.PI + 90);
		if (x2 >= x1) {
			angle = (int) (Math.atan(value) * 180.0 / Math.PI + 270);
		}
		return angle;
	}
}
