/*
 * Boss whose animation follows its script and its shots. A deformation plays a sound and settles
 * into the still pose, and each fire animation returns to still on its last frame. The shot point
 * of the current barrage decides which fire animation and sound play. On death the boss is hidden
 * at once.
 */
package game.cyvidex.spx.sprite;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.cyvidex.GameData;
import game.cyvidex.com.Media;

/**
 * ボス１
 */
public class EnemyBoss1 extends Enemy {

	private final int ACTION_SHIP = 0;
	private final int ACTION_DEFORMATION = 1;
	private final int ACTION_STOP = 2;
	private final int ACTION_FIRE1 = 3;
	private final int ACTION_FIRE2 = 4;
	private final int ACTION_FIRE3 = 5;

	private long playTime;

	/**************************
	 * Constructor
	 ***********************************/
	public EnemyBoss1(String path, TextureAtlas atlas, String spriteName) {
		super(path, atlas, spriteName);
	}

	/**************************
	 * changeAction
	 ***********************************/
	@Override
	public void changeAction(int dx, int dy) {
		// The transform sound is triggered while the deformation is on its first frame, and at the
		// last frame the boss switches to still.
		if (getActionIndex() == ACTION_DEFORMATION) {// 変形
			if (isLastFrame()) {
				if (getActionIndex() != ACTION_STOP) {
					SetActionFromIndex(ACTION_STOP);
				}
			} else {
				if (sequenceIndex == 0) {
					Media.playSound(GameData.dataSfx.get("enemy_transformer.ogg"));
				}
			}
		}

		if (getActionIndex() == ACTION_FIRE1 || getActionIndex() == ACTION_FIRE2 || getActionIndex() == ACTION_FIRE3) {// 攻撃
			if (isLastFrame() && getActionIndex() != ACTION_STOP) {
				SetActionFromIndex(ACTION_STOP);
			}
		}
	}

	@Override
	public void fireAction(boolean isFire) {
		if (isFire) {
			// Shot point 2 uses FIRE2 with the first machine-gun sound, points 3 and 4 use FIRE3
			// with no sound, and 5 and 6 use FIRE1 with the second sound. Other points change
			// nothing. This runs on each shotBarrage call while a barrage lasts.
			switch (shotPoint) {
			case 2:
				Media.playSound(GameData.dataSfx.get("enemy_machinegun_01.ogg"));
				if (getActionIndex() != ACTION_FIRE2) {
					SetActionFromIndex(ACTION_FIRE2);
				}
				break;
			case 3:
			case 4:
				if (getActionIndex() != ACTION_FIRE3) {
					SetActionFromIndex(ACTION_FIRE3);
				}
				break;
			case 5:
			case 6:
				Media.playSound(GameData.dataSfx.get("enemy_machinegun_02.ogg"));
				if (getActionIndex() != ACTION_FIRE1) {
					SetActionFromIndex(ACTION_FIRE1);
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
		SetVisible(false);
	}

	/**************************
	 * AI
	 ***********************************/
	public void doAI() {
	}

}
