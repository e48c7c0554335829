/*
 * Boss whose body animation shows vertical movement, returns to still when it stops, and plays one
 * of two fire animations chosen by shot point. A fire animation is replaced by still on its last
 * frame. Death shows the wreckage pose and keeps the sprite visible.
 */
package game.cyvidex.spx.sprite;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.cyvidex.GameData;
import game.cyvidex.com.Media;

/**
 * ボス３
 */
public class EnemyBoss3 extends Enemy {

	private final int ACTION_STOP = 0;
	private final int ACTION_UP = 1;
	private final int ACTION_DOWN = 2;
	private final int ACTION_FIRE1 = 3;
	private final int ACTION_FIRE2 = 4;
	private final int ACTION_WRECKAGE = 5;

	/**************************
	 * Constructor
	 ***********************************/
	public EnemyBoss3(String path, TextureAtlas atlas, String spriteName) {
		super(path, atlas, spriteName);
	}

	/**************************
	 * changeAction
	 ***********************************/
	@Override
	public void changeAction(int dx, int dy) {
		if (dy > 0) {
			if (getActionIndex() != ACTION_UP) {
				SetActionFromIndex(ACTION_UP);
			}
		} else if (dy < 0) {
			if (getActionIndex() != ACTION_DOWN) {
				SetActionFromIndex(ACTION_DOWN);
			}
		} else if (getActionIndex() == ACTION_UP || getActionIndex() == ACTION_DOWN) {
			// Only a moving pose is replaced here, so a fire animation keeps playing while the
			// boss stands still.
			SetActionFromIndex(ACTION_STOP);
		}
		if (getActionIndex() == ACTION_FIRE1 || getActionIndex() == ACTION_FIRE2) {// 攻撃
			if (isLastFrame() && getActionIndex() != ACTION_STOP) {
				SetActionFromIndex(ACTION_STOP);
			}
		}
	}

	@Override
	public void fireAction(boolean isFire) {
		// Repeats the end-of-fire check so that a finished fire animation clears before a new one
		// is chosen.
		if (getActionIndex() == ACTION_FIRE1 || getActionIndex() == ACTION_FIRE2) {// 攻撃
			if (isLastFrame() && getActionIndex() != ACTION_STOP) {
				SetActionFromIndex(ACTION_STOP);
			}
		}

		if (isFire) {
			// Shot point 0 uses FIRE1 with no sound, and points 3 and 4 use FIRE2 with the
			// machine-gun sound. Other points leave the pose alone.
			switch (shotPoint) {
			case 0:
				if (getActionIndex() != ACTION_FIRE1) {
					SetActionFromIndex(ACTION_FIRE1);
				}
				break;
			case 3:
			case 4:
				Media.playSound(GameData.dataSfx.get("enemy_machinegun_02.ogg"));
				if (getActionIndex() != ACTION_FIRE2) {
					SetActionFromIndex(ACTION_FIRE2);
				}
				break;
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
		SetActionFromIndex(ACTION_WRECKAGE);
	}
}
