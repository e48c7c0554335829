/*
 * Drives a scripted enemy frame by frame: setScript splits commands into move, fire and action
 * lists, and update steps each list with its own frame counters. Fire commands play barrages from
 * GameData.dataBarrage as enemy bullets, move commands step the position, and action commands
 * switch the animation. Subclasses react through changeAction(dx, dy), fireAction and setDead, and
 * dead stops the looping sound and may fire a final burst.
 */
package game.cyvidex.spx.sprite;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.cyvidex.Config;
import game.cyvidex.GameData;
import game.cyvidex.GameScene;
import game.cyvidex.NumberFont;
import game.cyvidex.com.Media;
import game.cyvidex.com.Tools;
import game.cyvidex.script.Const;
import game.cyvidex.spx.SpxSprite;

import java.util.Vector;

/**
 * 敵
 */
public abstract class Enemy extends SpxSprite {
	// 死んだ時の爆発
	public byte aniExplosionId;
	// 場所
	public byte level;
	// スコア
	public int score;
	// HP
	public int hp;
	// 速度
	public int speed;
	// 死んだ時のアイテムの種類
	public int itemFallType = -1;
	// 死んだ時に弾を撃つか
	public boolean isDeadFire;
	// シーン内の敵のindex
	public int index;
	public boolean isDead, isBoss;

	/**
	 * Shot point of the fire command in progress. It is set before fireAction runs so that
	 * subclasses can choose an animation from it.
	 */
	int shotPoint;

	/*****************************/
	public int shotIndex;
	/**
	 * Starts at 1, so a fire command with delay 1 fires on the first frame.
	 */
	public int shotDelay = 1;

	public int barrageIndex;
	public int barrageDelay;

	/*****************************/
	//向かう番号
	private int moveIndex;
	//向かい時間
	private int moveDelay;
	//アクション番号
	private int actionDataIndex;
	//アクション時間
	private int actionDelay;

	private boolean isPlaying;
	//audio load
	public Sound sfx;
	public String sfxFileName;

	/**
	 * Move commands hold kind, duration, dx and dy in [1] to [4]. Fire commands hold delay, bullet
	 * id, barrage type, speed and shot point in [1] to [5].
	 */
	public Vector<int[]> moveData;
	public Vector<int[]> shotData;
	/**
	 * Action commands hold delay, action index, the argument for Play and the play count in [1] to
	 * [4].
	 */
	public Vector<int[]> actionData;
	public int[][] shotPointData;

	public int[] deadBullet;

	public float playerX;
	public float playerY;

	private final int[] RANDOM_BULLET1 = new int[] { 0, 1, 2 };
	private final int[] RANDOM_BULLET2 = new int[] { 3, 4 };
	private final int[] RANDOM_BULLET3 = new int[] { 7, 8, 9, 10, 11, 12 };

	/** debug */
	private NumberFont numFontDebug;

	/**
	 * ConstructorInit
	 */
	public Enemy(String path, TextureAtlas atlas, String spriteName) {
		super(path, atlas, spriteName);

		Play();
		/** debug */
		if (Config.isScriptDebug) {
			TextureRegion tr_numFontHit = Tools.loadTextureAtlas(GameData.PATH_FONTS, "num02", false)
					.findRegion("num02");
			numFontDebug = new NumberFont(tr_numFontHit, 1, "numFontDebug");
		}
	}

	/**
	 * sound play
	 */
	private void playSound() {
		if (!isPlaying && sfx != null) {
			Media.playSoundLoop(sfx);
			isPlaying = true;
		}
	}

	public void stopSound() {
		if (isPlaying && sfx != null) {
			Media.stopSound(sfx);
		}
	}

	/**
	 * deadFire
	 */
	public void dead() {
		stopSound();
		deadFire();
	}

	/**
	 * setScript
	 */
	public void setScript(Vector<int[]> dataInts) {
		// Indexes and timers are not reset here, and commands with any other code in [0] are
		// dropped.
		moveData = new Vector<int[]>();
		shotData = new Vector<int[]>();
		actionData = new Vector<int[]>();

		for (int i = 0; i < dataInts.size(); i++) {
			int[] cmd = dataInts.elementAt(i);
			switch (cmd[0]) {
			case Const.ENEMY_MOVE: // 移動命令
				moveData.add(cmd);
				break;
			case Const.ENEMY_FIRE: // 発射命令
				shotData.add(cmd);
				break;
			case Const.ENEMY_ACTION: // 行動命令
				actionData.add(cmd);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * update
	 */
	public void update(GameScene gs) {
		// fire runs first because it refreshes playerX and playerY, which move reads for the chase
		// commands.
		fire(gs);
		ScrollMove(gs);
		move();
		changeAction();
		doAI(gs);

		Update();
	}

	// ================================================================================================================================

	/*******************************/
	private void ScrollMove(GameScene gs) {

		// Ground enemies move with the scroll. The middle levels move one extra unit on frames
		// where Tools.engineGap(2) holds, and other levels do not scroll.
		if (gs.isScroll) {
			switch (level) {
			case Const.LEVEL_GROUND:
				y -= gs.scrollSpeedY;
				break;
			case Const.LEVEL_MIDDLE1:
			case Const.LEVEL_MIDDLE2:
				if (Tools.engineGap(2)) {
					y -= gs.scrollSpeedY + 1;
				} else {
					y -= gs.scrollSpeedY;
				}
				break;
			default:
				break;
			}
		}
	}

	/**************************
	 * destinate
	 ***********************************/
	private final void move() {
		if (isDead) {
			return;
		}

		if (y <= 850) {
			playSound();
		}

		// A command runs until moveDelay reaches its duration [2], and the next one then starts at
		// delay 0. The last command stays current, so the enemy stops moving.
		if (moveData.elementAt(moveIndex)[2] != moveDelay) {
			int dx = moveData.elementAt(moveIndex)[3];
			int dy = moveData.elementAt(moveIndex)[4];
			switch (moveData.elementAt(moveIndex)[1]) {
			// Steps x toward playerX by the dy field and reports dx as 1 or -1 to changeAction.
			// When x equals playerX, dx keeps its script value.
			case 1:// プレイヤーを横に追う
				if (x < playerX) {
					x += dy;
					dx = 1;
				} else if (x > playerX) {
					x -= dy;
					dx = -1;
				}
				break;
			case 2:// 縦に移動しつつプレイヤーを横に追う
				y = y - dy;
				// Zeroed here and then raised to 1 below, so this command ends only if its
				// duration is 1.
				moveDelay = 0;

				if (x < playerX) {
					x += dy;
					dx = 1;
				}

				if (x > playerX) {
					x -= dy;
					dx = -1;
				}
				break;
			default:
				x += dx;
				y += dy;
				break;
			}
			changeAction(dx, dy);
			moveDelay++;
		} else {
			if (moveIndex < moveData.size() - 1) {
				moveIndex++;
				moveDelay = 0;
			}
		}
		// Outside x -100 to 580 or y -100 to 900, the enemy is hidden.
		if (x < -100 || x > 580 || y < -100 || y > 900) {
			SetVisible(false);
		}
	}

	/**************************
	 * changeAction
	 ***********************************/
	public void changeAction() {
		// When actionDelay reaches this command's [1], the command is applied and the next one
		// starts at 0. After the last command the counter stops.
		if (actionDataIndex < actionData.size() && actionData.elementAt(actionDataIndex)[1] == actionDelay) {
			int id = actionData.elementAt(actionDataIndex)[2];
			int param = actionData.elementAt(actionDataIndex)[3];
			int time = actionData.elementAt(actionDataIndex)[4];

			if (getActionIndex() != id) {
				Stop();
				SetPlayCount(time);
				Play(param, 0);
				SetActionFromIndex(id);
			}

			actionDataIndex++;
			actionDelay = 0;
		} else {
			if (actionDataIndex < actionData.size()) {
				actionDelay++;
			}
		}
	}

	public void changeAction(int dx, int dy) {
	};

	public void doAI(GameScene gs) {
	};

	/**************************
	 * fire
	 ***********************************/
	public final void fire(GameScene gs) {
		if (isDead) {
			return;
		}
		playerX = gs.player.x;
		playerY = gs.player.y;

		// Once shotDelay matches the delay it stays put, and shotBarrage runs every frame until it
		// reports the barrage done.
		if ((shotIndex) < shotData.size()) {
			if (shotData.elementAt(shotIndex)[1] == shotDelay) {
				if (shotBarrage(shotData)) {
					shotIndex++;
					shotDelay = 1;
				}
			} else {
				shotDelay++;
			}

			// Commands with delay 0 or less play back to back within this frame, each until its
			// whole barrage has fired.
			while (shotIndex < shotData.size() && shotData.elementAt(shotIndex)[1] <= 0) {
				if (shotBarrage(shotData)) {
					shotIndex++;
				}
			}

		} else if ((shotIndex) >= shotData.size() && isBoss) {
			// Bosses repeat their fire script, while other enemies stop firing after it ends.
			shotIndex = 0;
		}
	}

	/**************************
	 * @param shotData
	 ***********************************/
	private boolean shotBarrage(Vector<int[]> shotData) {

		int bulletID = shotData.elementAt(shotIndex)[2];
		int barrageType = getRandomBulletType(shotData.elementAt(shotIndex)[3]);
		int bulletSpeed = shotData.elementAt(shotIndex)[4];
		shotPoint = shotData.elementAt(shotIndex)[5];

		int[][] barrageData = GameData.dataBarrage[barrageType].barrageData;
		fireAction(true);

		// Each row is a wait in frames after the previous row, then one angle per bullet. With
		// rows {0, a, b} and {5, c}, the first call fires two bullets, the next five calls raise
		// barrageDelay to 5, and the seventh call fires c and returns true.
		if (barrageIndex < barrageData.length && barrageData[barrageIndex][0] == barrageDelay) {
			for (int i = 1; i < barrageData[barrageIndex].length; i++) {
				addBullet(barrageType, bulletID, barrageData[barrageIndex][i], bulletSpeed, shotPoint);
			}
			barrageIndex++;
			barrageDelay = 0;

			if (barrageIndex >= barrageData.length) {
				barrageDelay = 0;
				barrageIndex = 0;
				return true;
			}
		} else if (barrageIndex < barrageData.length) {
			barrageDelay++;
		}
		return false;
	}

	public void fireAction(boolean isFire) {
	}

	/**************************
	 * addBullet
	 ***********************************/
	public void addBullet(int barrageType, int bulletID, int angle, int speed, int shotPoint) {

		int moveType = 0;
		switch (angle) {
		case Const.ANGLE_LASER:
			moveType = Const.ANGLE_LASER;
			break;
		case Const.ANGLE_AUTO:
			moveType = Const.ANGLE_AUTO;
			break;
		case Const.ANGLE_AIM:
			moveType = Const.ANGLE_AIM;
			break;
		default:
			break;
		}

		GameData.g6_bulletEnemy.addActor(Bullet.newObject(barrageType, bulletID, x + shotPointData[shotPoint][0],
				y + shotPointData[shotPoint][1], angle, speed, GameData.BULLET_ENEMY, moveType));
	}

	/**************************
	 * draw
	 ***********************************/
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Draw(GameData.context, x, y + GameData.shakeOffset);

		drawDebug(batch, parentAlpha);
	}

	public void drawDebug(SpriteBatch batch, float parentAlpha) {
		if (Config.isScriptDebug) {
			/** debug */
			numFontDebug.x = x;
			numFontDebug.y = y;
			numFontDebug.setNumberValue(index);
			numFontDebug.draw(batch, parentAlpha);
		}
	}

	/**************************
	 * getRandomBullet
	 ***********************************/
	private final int getRandomBulletType(int barrageType) {
		int type = barrageType;
		switch (barrageType) {
		case Const.BULLET_RANDOM1:
			type = RANDOM_BULLET1[Tools.getRandom(0, RANDOM_BULLET1.length - 1)];
			break;
		case Const.BULLET_RANDOM2:
			type = RANDOM_BULLET2[Tools.getRandom(0, RANDOM_BULLET2.length - 1)];
			break;
		case Const.BULLET_RANDOM3:
			type = RANDOM_BULLET3[Tools.getRandom(0, RANDOM_BULLET3.length - 1)];
			break;
		}
		return type;
	}

	/**************************
	 * setDead
	 ***********************************/
	public void setDead() {
	}

	/**************************
	 * deadFire
	 ***********************************/
	public void deadFire() {
		// Fires only the barrage's first row, all at once from shot point 0, with no delay and no
		// random type lookup.
		if (isDeadFire) {
			int bulletID = deadBullet[0];
			int barrageType = deadBullet[1];
			int speed = deadBullet[2];
			int[][] barrageData = GameData.dataBarrage[barrageType].barrageData;
			for (int i = 1; i < barrageData[0].length; i++) {
				addBullet(barrageType, bulletID, barrageData[0][i], speed, 0);
			}
		}
	}

}
