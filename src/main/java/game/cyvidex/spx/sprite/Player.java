/*
 * Drives the player's ship each frame: it flies in automatically, takes accelerometer or touch
 * input, fires weapon patterns, and plays low-health warnings. update() runs fire(), then move(),
 * then warning(), then the sprite's own Update(), so bullets spawn from the position the ship had
 * before this frame's move. Frame counters and shotIndex stored in fields decide which calls
 * actually spawn bullets. newPlayer() resets the per-life state and is called from the constructor
 * and again on respawn. Bomb and shield stock come first from the player's own counts and then
 * from the persistent Props counts, which are saved whenever they are spent.
 */
package game.cyvidex.spx.sprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;

import game.cyvidex.Config;
import game.cyvidex.GameData;
import game.cyvidex.Props;
import game.cyvidex.com.Media;
import game.cyvidex.script.Const;
import game.cyvidex.spx.SpxSprite;

public class Player extends SpxSprite {

	/* 上下左右移动状态标识 */
	public final int ACTION_UP = 0;
	/**
	 * These values are animation sequence indexes passed to SetActionFromIndex. ACTION_UP (0) is
	 * the pose that changeAction restores at the start of every call.
	 */
	public final int ACTION_DOWN = 1;
	public final int ACTION_LEFT = 2;
	public final int ACTION_RIGHT = 3;
	public final int ACTION_EXPLODE = 4;

	/* 火力等级 */
	private final int MAXPOWER = 2;

	/* 护盾持续时间 */
	private final int SHIELD_TIME = 200;

	/* 计时器相关变量*/
	private int normalCounter;
	/**
	 * Counts every fire() call made while the ship is visible, even when it is not firing.
	 * Missiles launch only when this count is a multiple of 150.
	 */
	private int missileCounter;
	/**
	 * Each helix counter holds the current horizontal offset of a mirrored bullet pair. It sweeps
	 * downward from +spiralDistance to -spiralDistance and then jumps back to the top.
	 */
	private int spiralCounter0;
	private int spiralCounter1;
	private int spiralCounter2;
	/**
	 * Cycles through 0, 1, 2 and is added to the laser bullet ID, so consecutive frames use three
	 * different laser IDs in turn.
	 */
	private int laserCounter;

	/* 坐标相关变量 */
	private float lastx, lasty;
	/**
	 * Toggles between 0 and 1 so that the normal and helix patterns only act on alternate calls.
	 */
	private int shotIndex;
	/**
	 * Frames of shield left. setShield sets it and shieldHold counts it down once per move() call.
	 */
	private int shieldTime;
	/**
	 * Position at the end of the previous moveDistance call, used to derive moveX/moveY.
	 */
	private float lastPlayerX, lastPlayerY;

	/* 精灵对象 */
	private SpxSprite shadow;
	private SpxSprite shield;
	/**
	 * Drawn only while both isFire and isFireSpark are true. Its action index follows bulletType.
	 */
	private SpxSprite fireSpark;

	/* 飞行状态相关变量 */
	public boolean isUseMissile;
	public boolean isMoveControl;
	public boolean isUseShield;
	public boolean isFire;
	/**
	 * Non-laser branches clear this at the start of each call and set it only on calls that spawn
	 * bullets, so the spark flickers with the volleys.
	 */
	private boolean isFireSpark;

	/* 炸弹数量相关变量 */
	public int bombNum;
	/**
	 * Per-life stock, always spent before the matching Props count.
	 */
	public int bombScoreNum;
	public int bombTimeNum;
	public int shieldNum;

	/* 发射子弹时各种声音效果 */
	private String[] shotSfx = {
			"player_shot_nomral.ogg",
			"player_shot_helix.ogg",
			"player_shot_laser.ogg" };

	/* 是否自动向上移动 */
	private boolean isAutoMove = true;

	/* 射击等级及血量 */
	public int powerLevel;
	public float hp;

	/* 是否开始了预警声音播放 */
	private boolean isWarning;
	/**
	 * Time of the last repeated warning sound, used to space repeats at least 1500 ms apart.
	 */
	private long warningTime;

	/* 音乐播放相关时间变量 */
	private long playTime;

	//点选点时，目标点的坐标
	private float pointX = -1, pointY = -1;

	public float life;
	/**
	 * Selects the branch in fire(), indexes shotSfx, and picks the fireSpark action in draw().
	 */
	public int bulletType;

	// 触屏移动参数
	/** 拖动操作时的移动速度. ("2") **/
	private int dragMoveSpeed = 2;

	/** 触屏点选操作时的目标移动速度(时间). ("5") **/
	private int targetMoveSpeed = 5;
	/** 重力加速度移动系数. . ("5") **/
	private int accelMoveSpeed = 5;
	/** 自动向上移动速度. ("12") **/
	private int autoMoveSpeed = 12;

	/**
	 * Scratch vector reused by newMoveTarget to receive converted stage coordinates.
	 */
	final Vector2 out = new Vector2();

	//螺旋子弹的左右摆动范围
	private int spiralDistance0 = 12;
	/**
	 * Half-width of each helix sweep. With 12 and a step of 2, the offsets run 0, -2, … -12, then
	 * 12, 10, … and repeat.
	 */
	private int spiralDistance1 = 12;
	private int spiralDistance2 = 12;

	/**
	 * 人物类构造函数
	 * @param atlas 纹理对象
	 * @param spriteName 精灵ID
	 */
	public Player(String atlasPath, TextureAtlas atlas, String spriteName) {
		super(atlasPath, atlas, spriteName);
		// Starts this sprite's own animation before the child sprites are built.
		this.Play();

		if (Config.isUseShadow) {
			// The shadow is created only when shadows are enabled, and every use of it is guarded
			// by the same flag, since otherwise it stays null.
			this.shadow = new SpxSprite(atlasPath, atlas, "shadow");
		}
		this.shield = new SpxSprite(atlasPath, atlas, "shield");
		this.shield.Play();
		this.fireSpark = new SpxSprite(atlasPath, atlas, "fire");
		this.fireSpark.SetDelay(35);
		this.fireSpark.Play();

		// Life is doubled only when gameRank is exactly 1 and feeType is 1 or 3. Otherwise it
		// equals GameData.maxLife. It is set once here and newPlayer never touches it.
		boolean countLife = (GameData.gameRank == 1 && (Config.feeType == 1 || Config.feeType == 3));
		this.life = countLife ? 2.0f * GameData.maxLife : GameData.maxLife;
		this.bulletType = GameData.FIRE_NORMAL;

		// isInit=true makes newPlayer load the full bomb stock when gameRank > 0.
		newPlayer(true);
	}

	/**
	 * 生成新飞机对象,并进行相关初始化操作.
	 */
	public void newPlayer(boolean isInit) {
		this.SetVisible(true);
		// Spawns at y 0, below the y 200 point where autoMove hands over control.
		this.SetPosition(240, 0);
		//参数SetActionFromIndex 为精灵动作序列的索引，从0开始
		this.SetActionFromIndex(ACTION_UP);
		//参数SetSequenceIndex 为精灵帧序列中张图片的索引
		this.SetSequenceIndex(0);

		// Gives every new ship a silent spawn shield lasting SHIELD_TIME (200) move() calls.
		this.setShield(false);
		// Input stays off until autoMove finishes the fly-in.
		this.setMoveControl(false);
		this.isUseMissile = false;
		this.isFire = false;
		this.isFireSpark = true;
		this.isMoveControl = false;
		this.isAutoMove = true;
		this.isWarning = false;
		// Each call costs one power level, floored at 0. At construction powerLevel is still 0, so
		// it stays 0.
		this.powerLevel = this.powerLevel > 0 ? this.powerLevel - 1 : 0; // 火力等级减一
		this.hp = GameData.maxHp;
		// With gameRank > 0, a respawn (isInit false) keeps the current bomb and shield counts.
		// When gameRank ≤ 0, every call sets each count to 1.
		if (GameData.gameRank > 0) {
			if (isInit) {
				this.bombNum = GameData.maxBomb;
				this.bombScoreNum = 0;
				this.bombTimeNum = 0;
				this.shieldNum = 0;
			}
		} else {
			this.bombNum = 1;
			this.bombScoreNum = 1;
			this.bombTimeNum = 1;
			this.shieldNum = 1;
		}
		// 0 marks "no previous sample" for changeAction, and -1 marks "no touch target".
		this.lastx = this.lasty = 0;
		this.pointY = this.pointX = -1;

		lastPlayerX = this.x;
		lastPlayerY = this.y;
	}

	/**
	 * 更新飞机的移动和射击.
	 */
	public void update() {
		// Firing before moving means new bullets start from the position before this frame's
		// movement.
		fire();
		move();
		warning();
		this.Update();
	}

	private void move() {
		// Both of these run every frame, even while input control is disabled.
		autoMove();// 开局自动向上飞
		shieldHold(); // 保护罩持续一段时间
		if (isMoveControl && GameData.gameRank > 0) {

			switch (Config.controlType) {
			case Config.ACCEL: {
				float g_x = Gdx.input.getAccelerometerX();
				float g_y = Gdx.input.getAccelerometerY();

				// With speed 5, an accelerometer reading of 2 on X moves the ship 10 units left.
				this.x -= accelMoveSpeed * g_x;
				this.y -= accelMoveSpeed * g_y;
				break;
			}
			
			/**0触摸模式，1重力加速度模式 **/ 
			case Config.TOUCH: {
				// A fresh touch replaces any target that has not yet been reached.
				if (Gdx.input.justTouched()) {
					newMoveTarget();
				}
				// -1 on both coordinates means no target is active.
				if (pointX != -1 && pointY != -1) {

					// Steps toward the target by a fixed per-frame speed and snaps to it on
					// overshoot, so the equality test below can become true.
					if (this.y < pointY) {
						this.y += deltaYSpeed;
						if (this.y > pointY) {
							this.y = pointY;
						}
					} else {
						this.y -= deltaYSpeed;
						if (this.y < pointY) {
							this.y = pointY;
						}
					}

					if (this.x < pointX) {
						this.x += deltaXSpeed;
						if (this.x > pointX) {
							this.x = pointX;
						}
					} else {
						this.x -= deltaXSpeed;
						if (this.x < pointX) {
							this.x = pointX;
						}
					}
					// The target is cleared once both axes land exactly on it, which the snapping
					// guarantees.
					if (x == pointX && y == pointY) {
						pointY = -1;
						pointX = -1;
					}

				}

				// While a finger is held, the target is recomputed every frame and the drag delta
				// is also applied directly.
				if (Gdx.input.isTouched()) {
					newMoveTarget();

					int delX = Gdx.input.getDeltaX();
					int delY = Gdx.input.getDeltaY();

					// 按480x800的逻辑屏幕换算拖动距离
					moveDistanceX = (2 * delX + delX / 2) * GameData.STAGE_WIDTH / Gdx.graphics.getWidth();
					// Integer maths scales the delta by about 2.5. For example, delX 5 gives 10 +
					// 2 = 12, and delX -5 gives -12, before scaling by stage width over screen
					// width.
					moveDistanceY = (2 * delY + delY / 2) * GameData.STAGE_HEIGHT / Gdx.graphics.getHeight();

					this.x += moveDistanceX;
					// Touch deltas grow downward on screen, so the Y move is subtracted to move
					// the ship up in stage space.
					this.y -= moveDistanceY;
				}

				break;
			}

			}

			// Runs only while control is active, so during the fly-in moveX/moveY keep their last
			// values.
			changeAction();
			checkVisible();
			moveDistance();
		}
	}
	private int moveDistanceX, moveDistanceY; // 拖动时本帧的移动距离
	/**
	 * Exposes this frame's displacement through moveX/moveY, measured from the previous call.
	 */
	private void moveDistance() {
		moveX = this.x - lastPlayerX;
		moveY = this.y - lastPlayerY;

		lastPlayerX = this.x;
		lastPlayerY = this.y;
	}

	public float moveX;
	public float moveY;

	/** 触摸时的目标移动速度. **/
	private float deltaXSpeed;
	/** 触摸时的目标移动速度. **/
	private float deltaYSpeed;

	// 目标点取在触摸点上方一段距离处
	private void newMoveTarget() {
		// The target is placed h stage units above the touch point. Screens taller than 800 shrink
		// h: a height of 1200 gives 80 * 900 / 1200 = 60.
		int h = 90;
		if (Gdx.graphics.getHeight() > 800) {
			h = 80 * 900 / Gdx.graphics.getHeight();
		}
		stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), out);
		this.pointX = out.x;
		this.pointY = out.y + h;

		// Dividing the distance by targetMoveSpeed (5) makes the ship cover it in about five
		// frames, whatever the distance.
		this.deltaXSpeed = Math.abs(x - pointX) / targetMoveSpeed;
		this.deltaYSpeed = Math.abs(y - pointY) / targetMoveSpeed;
	}

	/**
	 * 自动向前飞行. 刚开始缓慢向上飞.
	 */
	private void autoMove() {
		if (isAutoMove) {
			// Adds 12 per frame from y 0. At y 192 the next step gives 204, and the call after
			// that enables firing and input.
			if (this.y < 200) {
				this.y += autoMoveSpeed;
				// Starting from 0, y passes 12, 24, 36, so the jet sound plays on the third step
				// only.
				if (this.y == autoMoveSpeed * 3) {
					Media.playSound(GameData.dataSfx.get("player_jetfly.ogg"));
				}
			} else {
				this.isFire = true;
				this.isAutoMove = false;
				this.setMoveControl(true);
			}
		}
	}

	/**
	 * 判断飞机是否超出屏幕边缘.
	 */
	private void checkVisible() {
		// Keeps x within [0, stage width] and y between 0 and the stage height minus the board
		// strip.
		if (this.x > stage.width()) {
			this.x = stage.width();
		}
		if (this.x < 0) {
			this.x = 0;
		}
		if (this.y > stage.height() - GameData.boardHeight) {
			this.y = stage.height() - GameData.boardHeight;
		}
		if (this.y < 0) {
			this.y = 0;
		}
	}

	/**
	 * 开启护盾.
	 * @param withSound 是否播放音效
	 */
	private void setShield(boolean withSound) {
		// Refills the full duration even if a shield is already running.
		this.shieldTime = SHIELD_TIME;
		this.isUseShield = true;
		if (withSound) {
			Media.playSound(GameData.dataSfx.get("useskill_shield.ogg"));
			Media.playSound(GameData.dataSfx.get("pickup_shield.ogg"));
		}
	}

	private void shieldHold() {
		// When the count reaches 0, the shield flag drops on the next frame.
		if (shieldTime > 0) {
			shieldTime--;
		} else {
			this.isUseShield = false;
		}
	}

	/**
	 * 根据用户触摸,改变精灵移动方向. 目前只做4个方向的.
	 */
	public void changeAction() {
		// Every call first falls back to the up pose, so the ship returns to it whenever it stops
		// moving.
		if (this.getActionIndex() != ACTION_UP) {
			this.SetActionFromIndex(ACTION_UP);
			if (Config.isUseShadow) {
				this.shadow.SetActionFromIndex(ACTION_UP);
			}
		}
		// A previous value of 0 skips the direction test.
		if (lasty != this.y && lasty != 0) {
			if (this.y > lasty) { // 向上移动
				if (this.getActionIndex() != ACTION_UP) {
					this.SetActionFromIndex(ACTION_UP);
				}
				if (Config.isUseShadow) {
					this.shadow.SetActionFromIndex(ACTION_UP);
				}
			} else if (this.y < lasty) {// 向下移动
				if (this.getActionIndex() != ACTION_DOWN) {
					this.SetActionFromIndex(ACTION_DOWN);
				}
				if (Config.isUseShadow) {
					this.shadow.SetActionFromIndex(ACTION_DOWN);
				}
			}
		}
		// Horizontal moves need more than 5 units per frame, and because they are checked after
		// vertical ones, they override the vertical pose.
		if (lastx != this.x && lastx != 0) {
			if (this.x < lastx && lastx - this.x > 5) {
				if (this.getActionIndex() != ACTION_LEFT) {
					this.SetActionFromIndex(ACTION_LEFT);
				}
				if (Config.isUseShadow) {
					this.shadow.SetActionFromIndex(ACTION_LEFT);
				}
			} else if (this.x > lastx && this.x - lastx > 5) {
				if (this.getActionIndex() != ACTION_RIGHT) {
					this.SetActionFromIndex(ACTION_RIGHT);
				}
				if (Config.isUseShadow) {
					this.shadow.SetActionFromIndex(ACTION_RIGHT);
				}
			}
		}
		// Stores the current position as the baseline for the next call.
		lastx = this.x;
		lasty = this.y;
	}

	/**
	 * 飞机射击.
	 */
	public final void fire() {
		if (!this.IsVisible()) {
			return;
		}
		// Clamps powerLevel to 0..2, so the inner switches only ever see cases 0, 1 and 2.
		if (this.powerLevel > MAXPOWER) {
			this.powerLevel = MAXPOWER;
		}
		missileCounter++;
		if (this.isFire) {
			switch (this.bulletType) {
			/******************************************
			 * 多重子弹
			 ******************************************/
			case GameData.FIRE_NORMAL:
				switch (this.powerLevel) {
				/** ------- 单发 ------- **/
				case 0:
					isFireSpark = false;
					// shotIndex 0 only advances it. On the next call the volley logic runs, so it
					// runs on every second call.
					if (shotIndex < 1) {
						shotIndex++;
						break;
					}
					shotIndex = 0;
					// normalCounter runs 1, 2, 3 (fire), 4, 5 (silent), then resets on the sixth
					// step, giving three volleys every twelve calls.
					if (normalCounter < 5) {
						normalCounter++;

						if (normalCounter < 4) {

							// All six bullets share speed 50. The outer pairs tilt 10 either side
							// of 270.
							int v = 50;

							//左右
							addBullet(38, x + 8 + 10, 5 + y + 3, 270 + 10, v);
							addBullet(38, x + 8, 5 + y, 270 + 10, v);
							//左右
							addBullet(0, x - 6, y + 10 + 5, 270, v);
							addBullet(0, x + 6, y + 10 + 5, 270, v);
							//左右
							addBullet(37, x - 8, 5 + y, 270 - 10, v);
							addBullet(37, x - 8 - 10, 5 + y + 3, 270 - 10, v);
							//播放发射子弹的声音
							Media.playSound(GameData.dataSfx.get(this.shotSfx[this.bulletType]), 0.4f);
							this.isFireSpark = true;
						}
					} else {
						normalCounter = 0;
					}
					break;
				/** ------- 双发 ------- **/
				case 1:
					isFireSpark = false;
					if (shotIndex < 1) {
						shotIndex++;
						break;
					}
					shotIndex = 0;
					if (normalCounter < 5) {
						normalCounter++;
						if (normalCounter < 4) {
							int v = 50;

							// Ten bullets in five pairs, with the angle changing by 8 per pair
							// from 254 to 286.
							addBullet(39, x + 16 + 10, 5 + y, 276 + 10, v);
							addBullet(39, x + 16, 5 + y, 276 + 10, v);
							//左右
							addBullet(38, x + 8 + 10, y + 5 + 5, 268 + 10, v);
							addBullet(38, x + 8, y + 5 + 5, 268 + 10, v);
							//左右
							addBullet(0, x - 6, y + 10 + 10, 270, v);
							addBullet(0, x + 6, y + 10 + 10, 270, v);
							//左右
							addBullet(37, x - 8, y + 5 + 5, 262, v);
							addBullet(37, x - 8 - 10, y + 5 + 5, 262, v);
							//左右
							addBullet(36, x - 16, 5 + y, 254, v);
							addBullet(36, x - 16 - 10, 5 + y, 254, v);

							Media.playSound(GameData.dataSfx.get(this.shotSfx[this.bulletType]), 0.4f);
							this.isFireSpark = true;
						}
					} else {
						normalCounter = 0;
					}
					break;
				/** ------- 三发 ------- **/
				case 2:
					isFireSpark = false;
					if (shotIndex < 1) {
						shotIndex++;
						break;
					}
					shotIndex = 0;
					if (normalCounter < 5) {
						normalCounter++;
						if (normalCounter < 4) {
							int v = 50;

							// Fifteen bullets in five rows of three, with the same angles as level
							// 1 and rows spaced 10 apart.
							addBullet(39, x + 12 + 20, 5 + y, 286, v);
							addBullet(39, x + 12 + 10, 5 + y, 286, v);
							addBullet(39, x + 12, 5 + y, 286, v);

							addBullet(38, x + 6 + 20, y + 5 + 5, 278, v);
							addBullet(38, x + 6 + 10, y + 5 + 5, 278, v);
							addBullet(38, x + 6, y + 5 + 5, 278, v);

							addBullet(0, x - 10, y + 10 + 10, 270, v);
							addBullet(0, x, y + 10 + 10, 270, v);
							addBullet(0, x + 10, y + 10 + 10, 270, v);

							addBullet(37, x - 6, y + 5 + 5, 262, v);
							addBullet(37, x - 6 - 10, y + 5 + 5, 262, v);
							addBullet(37, x - 6 - 20, y + 5 + 5, 262, v);

							addBullet(36, x - 12, 5 + y, 254, v);
							addBullet(36, x - 12 - 10, 5 + y, 254, v);
							addBullet(36, x - 12 - 20, 5 + y, 254, v);

							Media.playSound(GameData.dataSfx.get(this.shotSfx[this.bulletType]), 0.4f);
							this.isFireSpark = true;
						}
					} else {
						normalCounter = 0;
					}
					break;
				}
				break;

			/******************************************
			 * 旋涡
			 ******************************************/
			case GameData.FIRE_HELIX:
				switch (this.powerLevel) {
				/** ------- 正直 ------- **/
				case 0:
					isFireSpark = false;
					if (shotIndex < 1) {
						shotIndex++;
						break;
					}
					shotIndex = 0;
					{
						int v = 30;

						// The pair sits at x + counter and x - counter, so the two streams cross
						// each other as the counter sweeps.
						this.addBullet(26, this.x + this.spiralCounter0, this.y - 2, 270, v);
						this.addBullet(26, this.x - spiralCounter0, this.y - 2, 270, v);
						this.addBullet(24, this.x - 20, this.y - 20, Const.ANGLE_AIM, 40);
						this.addBullet(24, this.x + 20, this.y - 20, Const.ANGLE_AIM, 40);

						// Uses the offset first and then moves it. When it reaches -12 it jumps
						// back to +12.
						if (spiralCounter0 > -spiralDistance0) {
							spiralCounter0 -= 2;
						} else {
							spiralCounter0 = spiralDistance0;
						}

						//限制射击音效的播放间隔
						if (System.currentTimeMillis() - this.playTime > 850) {
							Media.playSound(GameData.dataSfx.get(this.shotSfx[this.bulletType]));
							this.playTime = System.currentTimeMillis();
						}
						this.isFireSpark = true;
					}
					break;
				/** ------- 单制 ------- **/
				case 1:
					isFireSpark = false;
					// Unlike case 0, this case fires on the calls where shotIndex was 0 and plays
					// the throttled sound on the other calls.
					if (shotIndex < 1) {
						shotIndex++;
						int v = 26;

						this.addBullet(26, this.x + spiralCounter1, this.y - 2, 270, v);
						this.addBullet(26, this.x - spiralCounter1, this.y - 2, 270, v);
						this.addBullet(24, this.x - 20, this.y - 20, Const.ANGLE_AIM, 40);
						this.addBullet(24, this.x + 20, this.y - 20, Const.ANGLE_AIM, 40);
						this.addBullet(25, this.x - 30, this.y - 30, Const.ANGLE_AIM, 40);
						this.addBullet(25, this.x + 30, this.y - 30, Const.ANGLE_AIM, 40);

						if (spiralCounter1 > -spiralDistance1) {
							spiralCounter1 -= 2;
						} else {
							spiralCounter1 = spiralDistance1;
						}
						this.isFireSpark = true;
					}else{
						shotIndex = 0;
						if (System.currentTimeMillis() - this.playTime > 850) {
							Media.playSound(GameData.dataSfx.get(this.shotSfx[this.bulletType]));
							this.playTime = System.currentTimeMillis();
						}
					}
					break;
					/** ------- 双制 ------- **/
				case 2:
					isFireSpark = false;
					if (shotIndex < 1) {
						shotIndex++;
						int v = 26;

						this.addBullet(26, this.x + spiralCounter1, this.y - 2, 270, v);
						this.addBullet(26, this.x - spiralCounter1, this.y - 2, 270, v);
						
						// A second pair uses twice spiralCounter2, while spiralCounter1 now steps
						// by 1, so the two pairs sweep at different rates.
						this.addBullet(24, this.x - spiralCounter2*2, this.y - 2, 270, v);
						this.addBullet(24, this.x + spiralCounter2*2, this.y - 2, 270, v);
						
						this.addBullet(24, this.x - 20, this.y - 20, Const.ANGLE_AIM, 40);
						this.addBullet(24, this.x + 20, this.y - 20, Const.ANGLE_AIM, 40);
						this.addBullet(25, this.x - 30, this.y - 30, Const.ANGLE_AIM, 40);
						this.addBullet(25, this.x + 30, this.y - 30, Const.ANGLE_AIM, 40);

						if (spiralCounter1 > -(spiralDistance1)) {
							spiralCounter1 -= 1;
						} else {
							spiralCounter1 = spiralDistance1;
						}
						if (spiralCounter2 > -(spiralDistance2)) {
							spiralCounter2 -= 2;
						} else {
							spiralCounter2 = spiralDistance2;
						}
						this.isFireSpark = true;
					}else{
						shotIndex = 0;
						if (System.currentTimeMillis() - this.playTime > 850) {
							Media.playSound(GameData.dataSfx.get(this.shotSfx[this.bulletType]));
							this.playTime = System.currentTimeMillis();
						}
					}
					break;
				}
				break;

			/******************************************
			 * 激光
			 ******************************************/
			case GameData.FIRE_LASER:
				switch (this.powerLevel) {
				/** ------- 正直 ------- **/
				case 0:
					isFireSpark = true;
					// Lasers spawn on every call with no shotIndex gate, and the ID cycles through
					// base, base+1, base+2.
					this.addBullet(27 + laserCounter, this.x - 2, this.y + 15, Const.ANGLE_LASER, 40);
					if (laserCounter < 2) {
						this.laserCounter++;
					} else {
						this.laserCounter = 0;
					}
					if (System.currentTimeMillis() - this.playTime > 850) {
						Media.playSound(GameData.dataSfx.get(this.shotSfx[this.bulletType]), 0.1f);
						this.playTime = System.currentTimeMillis();
					}
					break;
				/** ------- 单制 ------- **/
				case 1:
					isFireSpark = true;
					this.addBullet(30 + laserCounter, this.x - 2, this.y + 15, Const.ANGLE_LASER, 40);
					if (laserCounter < 2) {
						this.laserCounter++;
					} else {
						this.laserCounter = 0;
					}
					if (System.currentTimeMillis() - this.playTime > 850) {
						Media.playSound(GameData.dataSfx.get(this.shotSfx[this.bulletType]), 0.1f);
						this.playTime = System.currentTimeMillis();
					}
					break;
				/** ------- 双制 ------- **/
				case 2:
					isFireSpark = true;
					this.addBullet(33 + laserCounter, this.x - 1, this.y + 15, Const.ANGLE_LASER, 40);
					if (laserCounter < 2) {
						this.laserCounter++;
					} else {
						this.laserCounter = 0;
					}
					if (System.currentTimeMillis() - this.playTime > 850) {
						Media.playSound(GameData.dataSfx.get(this.shotSfx[this.bulletType]), 0.1f);
						this.playTime = System.currentTimeMillis();
					}
					
					break;
				}
				break;
			}
			// Fires two missiles every 150 visible calls, and only while firing.
			if (isUseMissile && missileCounter % 150 == 0) {
				this.addBullet(40, this.x - 26, this.y - 2, Const.ANGLE_AUTO, 5);
				this.addBullet(40, this.x + 26, this.y - 2, Const.ANGLE_AUTO, 5);
			}
		}
	}

	/**
	 * 增加飞机子弹.
	 * @param bulletID 子弹ID 
	 * @param x 坐标x
	 * @param y 坐标y
	 * @param direction 子弹行进的方向
	 * @param accel 子弹速度
	 */
	public final void addBullet(int bulletID, float x, float y, int direction, int accel) {
		// Plain angles keep moveStyle 0. The three special Const markers become the move style
		// instead.
		int moveStyle = 0;
		switch (direction) {
		case Const.ANGLE_LASER:
			moveStyle = Const.ANGLE_LASER;
			break;
		case Const.ANGLE_AUTO:
			moveStyle = Const.ANGLE_AUTO;
			// The auto marker cannot stand as an angle, so the bullet starts at direction 180.
			direction = 180;
			break;
		case Const.ANGLE_AIM:
			moveStyle = Const.ANGLE_AIM;
			break;
		}

		// Each new bullet joins the player-bullet group, tagged as a player bullet.
		GameData.g6_bulletPlayer.addActor(Bullet.newObject(-1, bulletID, x, y, direction, accel, GameData.BULLET_PLAYER, moveStyle));
	}

	@Override
	public void draw(SpriteBatch spriteBatch, float parentAlpha) {

	    // Drawing order sets the layering: shadow, then muzzle spark, then ship, then shield on
	    // top. Each is offset by shakeOffset.
	    if (this.IsVisible()){
	        if (Config.isUseShadow) {
	            this.shadow.Draw(GameData.context, this.x + GameData.SHADOW_X,
	                    this.y + GameData.SHADOW_Y + GameData.shakeOffset);
	        }

	        if (isFire && isFireSpark) {
	            // Switches the spark action only when it differs from bulletType.
	            if (this.fireSpark.getActionIndex() != this.bulletType) {
	                this.fireSpark.SetActionFromIndex(this.bulletType);
	            }
	            this.fireSpark.Draw(GameData.context, this.x - 1, this.y + 10 + GameData.shakeOffset);
	            this.fireSpark.Update();
	        }
	        this.Draw(GameData.context, this.x, this.y + GameData.shakeOffset);

	        if (isUseShield) {
	            this.shield.Draw(GameData.context, this.x - 1, this.y + GameData.shakeOffset);
	            this.shield.Update();
	        }

	    }

	}

	public void setMoveControl(boolean isMoveControl) {
		this.isMoveControl = isMoveControl;
	}

	public void setFire(boolean isFire) {
		this.isFire = isFire;
	}

	public boolean isUseBomb() {
		// True if either the per-life or the persistent stock has a bomb left.
		return this.bombNum + Props.bombNum > 0;
	}

	public boolean isUseScoreBomb() {
		return this.bombScoreNum + Props.bombScoreNum > 0;
	}

	public boolean isUseTimeBomb() {
		return this.bombTimeNum + Props.bombTimeNum > 0;
	}

	public void useBomb() {
		// Spends the per-life bomb first. A persistent bomb is used and saved only when that is
		// empty.
		if (this.bombNum > 0) {
			this.bombNum--;
		} else if (Props.bombNum > 0) {
			Props.bombNum--;
			Props.saveData();
		}
	}

	public void useScoreBomb() {
		if (this.bombScoreNum > 0) {
			this.bombScoreNum--;
		} else if (Props.bombScoreNum > 0) {
			Props.bombScoreNum--;
			Props.saveData();
		}
	}

	public void useTimeBomb() {
		if (this.bombTimeNum > 0) {
			this.bombTimeNum--;
		} else if (Props.bombTimeNum > 0) {
			Props.bombTimeNum--;
			Props.saveData();
		}
	}

	public void useShield() {
		// Does nothing while a shield is already up, so no stock is spent on an active shield.
		if (this.isUseShield) {
		} else {
			if (this.shieldNum > 0) {
				this.shieldNum--;
				this.setShield(true);
			} else if (Props.shieldNum > 0) {
				Props.shieldNum--;
				this.setShield(true);
				Props.saveData();
			}
		}
	}

	//当生命值为0.4的时候，就会进入预警
	private void warning() {
		// At 40% health or less, the warning plays once until newPlayer clears isWarning. With
		// maxHp 100, hp 35 triggers it.
		if ((hp / GameData.maxHp) <= 0.4) {
			if (!isWarning) {
				isWarning = true;
				Media.playSound(GameData.dataSfx.get("warning2.ogg"), 0.1f);

			}
			
			//生命值为0.2的时候， 预警将一直播放，
			if ((hp / GameData.maxHp) <= 0.2 && System.currentTimeMillis() - warningTime > 1500) {
				// At 20% or less, for example hp 15 of 100, the louder warning repeats every 1500
				// ms.
				Media.playSound(GameData.dataSfx.get("warning2.ogg"), 0.3f);
				warningTime = System.currentTimeMillis();
			}
		}
	}
}
