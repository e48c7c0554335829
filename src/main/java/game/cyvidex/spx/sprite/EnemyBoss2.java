/*
 * Boss with a separate turret sprite, drawn over its body and rotated toward the cached player
 * position. Vertical movement picks the up or down animation and plays a movement sound at most
 * once per 1300 ms, while no movement shows the still pose. On death it shows wreckage, and the
 * turret is no longer drawn.
 */
package game.cyvidex.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.cyvidex.GameData;
import game.cyvidex.com.Media;
import game.cyvidex.spx.SpxSprite;

/**
 * ボス２
 */
public class EnemyBoss2 extends Enemy {

	private final int ACTION_UP = 0;
	private final int ACTION_DOWN = 1;
	private final int ACTION_STOP = 2;
	private final int ACTION_WRECKAGE = 3;

	private long playTime;

	private SpxSprite turret;

	/**
	 * constructor
	 */
	public EnemyBoss2(String path, TextureAtlas atlas, String spriteName) {
		super(path, atlas, spriteName);
		// The turret uses the atlas entry named after the body with a -turret suffix.
		turret = new SpxSprite(path, atlas, spriteName + "-turret");
	}

	/**
	 * draw
	 */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Draw(GameData.context, x, y + GameData.shakeOffset);

		if (!isDead) {
			// The angle runs from the player to the boss, as getAngle computes it. The turret sits
			// 20 units below the body position and shakes with it.
			int angle = getAngle(playerX, playerY, x, y);
			turret.SetAngle(angle);
			turret.Draw(GameData.context, x, y + 20 + GameData.shakeOffset);
		}
	}

	/**
	 * changeAction
	 */
	@Override
	public void changeAction(int dx, int dy) {
		if (!isDead) {
			if (dy > 0) {
				playMoveSound();
				if (getActionIndex() != ACTION_UP) {
					SetActionFromIndex(ACTION_UP);
				}
			} else if (dy < 0) {
				playMoveSound();
				if (getActionIndex() != ACTION_DOWN) {
					SetActionFromIndex(ACTION_DOWN);
				}
			} else {
				if (getActionIndex() != ACTION_STOP) {
					SetActionFromIndex(ACTION_STOP);
				}
			}
		}
	}

	@Override
	public void fireAction(boolean isFire) {
	}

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
	 * playMoveSound
	 */
	private void playMoveSound() {
		// Limits the movement sound to one play per 1300 ms.
		if (System.currentTimeMillis() - playTime > 1300) {
			Media.playSound(GameData.dataSfx.get("enemy_tank.ogg"));
			playTime = System.currentTimeMillis();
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
		// Degrees from the slope, plus 90 when x2 < x1 and plus 270 otherwise. For example, player
		// (0,0) and boss (100,100) give 315.
		double value = (y2 - y1) / (x2 - x1);
		int angle = (int) (Math.atan(value) * 180.0 / Math.PI + 90);
		if (x2 >= x1) {
			angle = (int) (Math.atan(value) * 180.0 / Math.PI + 270);
		}
		return angle;
	}
}
