/*
 * Boss that sets the up or down animation while moving, with a movement sound at most once per
 * 1500 ms. It plays its fire animation only while standing still. Death hides it at once.
 */
package game.cyvidex.spx.sprite;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.cyvidex.GameData;
import game.cyvidex.com.Media;

/**
 * ボス４
 */
public class EnemyBoss4 extends Enemy {

	private final int ACTION_STOP = 0;
	private final int ACTION_UP = 1;
	private final int ACTION_DOWN = 2;
	private final int ACTION_FIRE = 3;
	private long playTime;

	/**************************
	 * Constructor
	 ***********************************/
	public EnemyBoss4(String path, TextureAtlas atlas, String spriteName) {
		super(path, atlas, spriteName);
	}

	/**************************
	 * changeAction
	 ***********************************/
	@Override
	public void changeAction(int dx, int dy) {
		if (!isDead) {
			if (dy > 0) {
				// The pose is set on every moving frame, without checking the current action.
				SetActionFromIndex(ACTION_UP);
				if (System.currentTimeMillis() - playTime > 1500) {
					Media.playSound(GameData.dataSfx.get("enemy_robot.ogg"));
					playTime = System.currentTimeMillis();
				}
			} else if (dy < 0) {
				SetActionFromIndex(ACTION_DOWN);
				if (System.currentTimeMillis() - playTime > 1500) {
					Media.playSound(GameData.dataSfx.get("enemy_robot.ogg"));
					playTime = System.currentTimeMillis();
				}
			} else {
				// Standing still keeps a running fire animation instead of forcing the still pose.
				if (getActionIndex() != ACTION_FIRE) {
					SetActionFromIndex(ACTION_STOP);
				}
			}
		}

		// Runs even after death, returning a finished fire animation to still.
		if (getActionIndex() == ACTION_FIRE) {// 攻撃
			if (isLastFrame()) {
				SetActionFromIndex(ACTION_STOP);
			}
		}
	}

	@Override
	public void fireAction(boolean isFire) {
		if (isFire) {
			// Firing while moving leaves the movement pose in place.
			if (getActionIndex() != ACTION_DOWN && getActionIndex() != ACTION_UP) {
				SetActionFromIndex(ACTION_FIRE);
			}
		}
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
		SetVisible(false);
	}

}
