/*
 * Runs one stage of a vertical shooter. init builds the tiled scrolling map, twelve layer groups
 * stacked in draw order, the player, the stage script and the HUD. Each playing frame, update runs
 * the script for the current game index, moves enemies, bullets, items and effects, and tests
 * hits, then refreshes the HUD from gameScore and the player's counts. render draws the stage,
 * then the overlay that state picks. The layer groups and node pools live in GameData statics, so
 * init must run before any update, and it replaces whatever an earlier stage left there.
 */
package game.cyvidex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.cyvidex.com.Media;
import game.cyvidex.com.MediaManager;
import game.cyvidex.com.Tools;
import game.cyvidex.effect.Cloud;
import game.cyvidex.effect.NuclearBomb;
import game.cyvidex.effect.SceneEffect;
import game.cyvidex.script.Const;
import game.cyvidex.script.ScriptData;
import game.cyvidex.spx.AndroidGdxGraphics;
import game.cyvidex.spx.sprite.Bullet;
import game.cyvidex.spx.sprite.Effect;
import game.cyvidex.spx.sprite.Enemy;
import game.cyvidex.spx.sprite.Item;
import game.cyvidex.spx.sprite.Player;
import game.cyvidex.spx.sprite.Tail;
import game.cyvidex.ui.RankClear;
import game.cyvidex.ui.gameover.Countdown;
import game.cyvidex.ui.gameover.GameOver;
import game.cyvidex.ui.mainmenu.Assets;
import game.cyvidex.ui.mainmenu.MainMenu;
import game.cyvidex.ui.pause.GamePause;
import game.cyvidex.ui.store.BuyRank;

/**
 * 游戏场景：一个关卡的游戏过程。state picks what renders and takes input: 0 playing, 1 pause,
 * 2 revive countdown, 3 game over, 4 stage clear, 5 activation. The overlays set their own input
 * processor; update hangs this scene behind it, so that the back key still reaches
 * onBackPressed.
 */
public class GameScene extends Scene {

	/**
	 * Starts at 0, so a new scene begins in the playing state; setState is the only method here
	 * that changes it.
	 */
	public byte state;
	public final byte STATE_GAME = 0;
	public final byte STATE_PAUSE = 1;
	public final byte STATE_COUNTDOWN = 2;
	public final byte STATE_GAMEOVER = 3;
	public final byte STATE_RANKCLEAR = 4;
	public final byte STATE_BUYRANK = 5;

	/** 碰撞伤害 */
	private final int DAMAGE_BODY = 20;
	/** 时间减速持续帧数 */
	private final int TIME_WARP = 300;
	/** 得分道具及分数炸弹每颗子弹的分数 */
	private final int SCORE_LARGE = 500;
	private final int SCORE_SMALL = 100;
	/**
	 * A score bomb adds this for each enemy bullet it clears, so clearing 25 bullets adds 250.
	 */
	private final int SCORE_BULLET = 10;

	/**
	 * The HUD skill counts are this player's own stock plus the matching Props counts.
	 */
	public Player player;
	/** 消息暂停游戏 */
	public boolean isPause;
	/** 地图卷轴 */
	public boolean isScroll = true;
	/**
	 * Pixels added to mapY on each frame that enemies move; setMapSpeedUp eases it toward
	 * mapSpeed.
	 */
	public float scrollSpeedY = 1;
	/** 脚本进度（帧） */
	public int gameIndex;
	public int gameScore;
	public int killedEnemyNumber;
	/**
	 * addEnemy counts every enemy added and killEnemy counts every kill; neither is reset in this
	 * class once init has run.
	 */
	public int totalEnemyNumber;
	/** boss 出现到被击毁的毫秒数 */
	public long bossDownTime;
	public MessageManager messageManager;

	public GamePause ui_GamePause;
	public Countdown ui_Countdown;
	public GameOver ui_GameOver;
	public RankClear ui_RankClear;
	public BuyRank ui_BuyRank;

	private RunScript runScript;
	private SceneEffect sceneEffect;
	private NuclearBomb nuclearBomb;
	/**
	 * Order matters beyond missile locking: hitPlayer checks only the first two groups, so ground
	 * enemies never collide with the player.
	 */
	private Group[] enemyGroups;
	private TextureAtlas atlas_player;
	private TextureAtlas atlas_hud;
	private TextureRegion tr_map;
	private TextureRegion tr_tail;
	/** 地图卷过的距离 */
	private float mapY;
	/** setMapSpeedUp: 目标速度和剩余帧数 */
	private float mapSpeed = 1;
	/**
	 * Frames of easing left; 0 means scrollSpeedY stays where it is.
	 */
	private int mapSpeedTime;
	/**
	 * Set by addEnemy when a boss arrives; killEnemy subtracts it to get bossDownTime.
	 */
	private long bossTime;
	/**
	 * Frames of time warp left, counted down once per updateGame call.
	 */
	private int timeWarpTime;
	/**
	 * Frames of screen shake left; useBomb sets it to 30.
	 */
	private int shakeTime;
	/**
	 * The multiplexer update last built, kept so the same overlay processor is not wrapped again
	 * on every frame.
	 */
	private InputMultiplexer backInput;

	private NumberFont numScore, numLife, numBomb, numShield, numScoreBomb, numTimeBomb;
	private ProgressBar hpBar;

	public GameScene(Game game) {
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true), game, new MediaManager());
		setBackEnabled(true);
	}

	/**
	 * 加载关卡
	 */
	@Override
	public void init() {
		// Props is read first because update adds its counts to the HUD numbers.
		Props.readData();
		GameRecord.readActivationRecord();
		// 首次开始先玩教学关卡（第0关），脚本结束后进入第1关
		if (GameData.isTeaching) {
			GameData.isTeaching = false;
			// Rank 0 makes the map and script loads below use map0 and script 0.
			GameData.gameRank = 0;
			Config.isGameFirstStart = false;
			GameRecord.saveFirstStartRecord();
		}

		// 地图及渲染层，按顺序叠放
		tr_map = Tools.loadTextureRegion(GameData.PATH_MAP + "map" + GameData.gameRank + ".png");
		// Added before the layer groups, so the map is drawn under everything else.
		stage.addActor(new Actor("map") {
			@Override
			public void draw(SpriteBatch batch, float parentAlpha) {
				// 精灵经 GameData.context 画在本舞台的 batch 上
				GameData.context.SetContext(batch);
				batch.setColor(1, 1, 1, parentAlpha);
				int h = tr_map.getRegionHeight();
				// Tiles the map downwards as mapY grows; with a 512-pixel map and mapY 700, y
				// starts at -188 and tiles go at -188, 324 and so on until y reaches STAGE_HEIGHT.
				for (float y = -(mapY % h); y < GameData.STAGE_HEIGHT; y += h) {
					batch.draw(tr_map, 0, y);
				}
			}

			@Override
			public Actor hit(float x, float y) {
				// A null hit keeps the map from ever being the target of a touch.
				return null;
			}
		});
		// Every init makes new groups, so nothing from an earlier stage stays on this stage.
		GameData.g1_groundEnemy = new Group();
		GameData.g2_midGround = new Group();
		GameData.g3_midEnemy = new Group();
		GameData.g4_bottomSe = new Group();
		GameData.g5_skyEnemy = new Group();
		GameData.g6_bulletEnemy = new Group();
		GameData.g6_bulletPlayer = new Group();
		GameData.g7_particle = new Group();
		GameData.g8_player = new Group();
		GameData.g9_skyEffect = new Group();
		GameData.g10_item = new Group();
		GameData.g11_topSe = new Group();
		// The order of this array is the draw order: later groups are drawn over earlier ones, so
		// items and top effects cover the player, and the player covers bullets.
		Group[] groups = { GameData.g1_groundEnemy, GameData.g2_midGround, GameData.g3_midEnemy,
				GameData.g4_bottomSe, GameData.g5_skyEnemy, GameData.g6_bulletEnemy,
				GameData.g6_bulletPlayer, GameData.g7_particle, GameData.g8_player,
				GameData.g9_skyEffect, GameData.g10_item, GameData.g11_topSe };
		for (int i = 0; i < groups.length; i++) {
			stage.addActor(groups[i]);
		}
		// 导弹锁定的顺序：空中、中层、地面
		enemyGroups = new Group[] { GameData.g5_skyEnemy, GameData.g3_midEnemy, GameData.g1_groundEnemy };
		GameData.context = new AndroidGdxGraphics();
		// Cleared so a shake left over from an earlier stage does not carry into this one.
		GameData.shakeOffset = 0;
		// 上一关留下的可见节点不会再被复用，节点池重新开始
		GameData.nodes_effect = new Effect[GameData.nodes_effect.length];
		GameData.nodes_bullet = new Bullet[GameData.nodes_bullet.length];
		GameData.nodes_item = new Item[GameData.nodes_item.length];
		GameData.nodes_tail = new Tail[GameData.nodes_tail.length];
		GameData.nodes_cloud = new Cloud[GameData.nodes_cloud.length];

		// 玩家
		atlas_player = Tools.loadTextureAtlas(GameData.RES_PLAYER, "player", false);
		player = new Player(GameData.RES_PLAYER, atlas_player, "player");
		GameData.g8_player.addActor(player);
		nuclearBomb = new NuclearBomb();
		// Stays hidden until useBomb moves it to the player and calls init.
		nuclearBomb.visible = false;
		GameData.g8_player.addActor(nuclearBomb);

		// 关卡脚本
		ScriptData.dispose();
		runScript = new RunScript();
		// Loads by GameData.gameRank, which is 0 for the teaching stage set above.
		runScript.loadMapScript(GameData.gameRank);
		runScript.loadStageEnemy();
		sceneEffect = new SceneEffect(this);
		messageManager = new MessageManager(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true, this);

		// The pause and activation overlays are not made here; pauseGame and updateGame create
		// them when needed, and render only reads them in their own states.
		ui_Countdown = new Countdown(this);
		ui_GameOver = new GameOver(this);
		ui_RankClear = new RankClear(this);
		// Called last, so the HUD actors are added after every layer group and draw above them.
		initHud();
	}

	/**
	 * 界面：分数、生命、血条、技能按钮及其数量、暂停按钮
	 */
	private void initHud() {
		atlas_hud = Tools.loadTextureAtlas(GameData.PATH_IMAGES + "hud/", "hud", false);
		// Kept for addParticle, which gives each new missile tail this region.
		tr_tail = atlas_hud.findRegion("tail");
		// Comes from the shared Assets atlas, which must already be loaded when init runs.
		TextureRegion tr_num = Assets.getInstance().atlas_num05.findRegion("num05");

		numScore = new NumberFont(tr_num, 8, "numScore");
		numScore.x = 10;
		numScore.y = 770;
		stage.addActor(numScore);

		Image img = new Image(atlas_hud.findRegion("life"), Scaling.none, 1, "life");
		img.x = 10;
		img.y = 736;
		stage.addActor(img);
		numLife = new NumberFont(tr_num, 8, "numLife");
		numLife.x = 40;
		numLife.y = 738;
		stage.addActor(numLife);

		hpBar = new ProgressBar("hpBar", atlas_hud.findRegion("hpBg"), atlas_hud.findRegion("hp"));
		hpBar.x = 140;
		hpBar.y = 773;
		stage.addActor(hpBar);

		Image btnPause = new Image(atlas_hud.findRegion("buttonPause"), Scaling.none, 1, "btnPause") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				pauseGame();
				return false;
			}
		};
		btnPause.x = 408;
		btnPause.y = 728;
		stage.addActor(btnPause);

		// The last argument is the skill id that the switch in addSkillButton dispatches on; bomb
		// and shield sit on the left edge, score and time bombs on the right.
		numBomb = addSkillButton("buttonBomb", 8, 8, 0);
		numShield = addSkillButton("buttonShield", 8, 88, 1);
		numScoreBomb = addSkillButton("buttonScoreBomb", 400, 8, 2);
		numTimeBomb = addSkillButton("buttonTimeBomb", 400, 88, 3);
	}

	/**
	 * 技能按钮，skill 同脚本命令10：0 炸弹 1 护盾 2 分数炸弹 3 时间减速
	 */
	private NumberFont addSkillButton(String name, float x, float y, final int skill) {
		Image btn = new Image(atlas_hud.findRegion(name), Scaling.none, 1, name) {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Each id maps to one use method; any other id does nothing.
				switch (skill) {
				case 0:
					useBomb();
					break;
				case 1:
					useShield();
					break;
				case 2:
					useScoreBomb();
					break;
				case 3:
					useTimeWarp();
					break;
				}
				return false;
			}
		};
		btn.x = x;
		btn.y = y;
		stage.addActor(btn);
		NumberFont num = new NumberFont(Assets.getInstance().atlas_num05.findRegion("num05"), 16,
				name + "Num");
		// The count sits at the button's right edge, moved 4 pixels inward and 4 up.
		num.x = x + btn.width - 4;
		num.y = y + 4;
		stage.addActor(num);
		return num;
	}

	@Override
	public void show() {
		// The root starts transparent so the fade brings the whole stage in over 0.3 seconds.
		stage.getRoot().color.a = 0;
		showScreen(FadeIn.$(0.3f));
	}

	@Override
	public void update(float dt) {
		// 浮层自行设置输入处理器，把本场景接在其后，返回键仍到 onBackPressed
		InputProcessor input = Gdx.input.getInputProcessor();
		// Wraps only a processor that is neither this scene's own nor the wrapper already built.
		// For example, after rankClear sets ui_RankClear.stage, the next update makes (stage,
		// this), so the overlay gets input first.
		if (input != null && input != getMultiplexer() && input != backInput) {
			backInput = new InputMultiplexer(input, this);
			Gdx.input.setInputProcessor(backInput);
		}
		// Only the playing and clear states advance logic; pause, countdown, game over and
		// activation leave the game frozen.
		switch (state) {
		case STATE_GAME:
			if (!isPause) {
				updateGame();
			}
			break;
		case STATE_RANKCLEAR:
			ui_RankClear.update();
			break;
		}
		// The HUD refresh runs in every state, so counts stay current behind the overlays.
		numScore.setNumberValue(gameScore);
		numLife.setNumberValue((int) player.life);
		numBomb.setNumberValue(player.bombNum + Props.bombNum);
		numShield.setNumberValue(player.shieldNum + Props.shieldNum);
		numScoreBomb.setNumberValue(player.bombScoreNum + Props.bombScoreNum);
		numTimeBomb.setNumberValue(player.bombTimeNum + Props.bombTimeNum);
		// hp is clamped at 0 so the bar never gets a negative fill after a hit that overshoots.
		hpBar.setProgress(Math.max(player.hp, 0) / GameData.maxHp);
	}

	/**
	 * 游戏逻辑
	 */
	private void updateGame() {
		// 激活计费：未激活时到达指定等级和进度，停在购买界面
		if ((Config.feeType == Config.FEETYPE_ACT || Config.feeType == Config.FEETYPE_ACT$ITEM)
				&& !Config.isGameActivating && GameData.gameRank >= Config.gameActivating[0]
				&& gameIndex == Config.gameActivating[1]) {
			// gameIndex is not advanced here, so coming back to STATE_GAME while
			// Config.isGameActivating is still false opens this screen again on the next frame.
			setState(STATE_BUYRANK);
			ui_BuyRank = new BuyRank(this);
			// The activation stage takes input; the next update hangs this scene behind it.
			Gdx.input.setInputProcessor(ui_BuyRank.stage_instructions);
			return;
		}
		// Commands run for the index before it is advanced, so index 0 runs on the first playing
		// frame.
		runScript.doCommand(this);
		gameIndex++;

		player.update();
		if (mapSpeedTime > 0) {
			// Each frame closes 1/remaining of the gap, so the speed lands exactly on mapSpeed.
			// From 1 to 3 over 2 frames it goes 1 + 2/2 = 2, then 2 + 1/1 = 3.
			scrollSpeedY += (mapSpeed - scrollSpeedY) / mapSpeedTime;
			mapSpeedTime--;
		}
		// 时间减速时敌机和敌弹隔帧移动，地图随敌机同帧卷动
		boolean isEnemyMove = timeWarpTime <= 0 || Tools.engineGap(2);
		if (isScroll && isEnemyMove) {
			mapY += scrollSpeedY;
		}
		sceneEffect.update();

		// 尾焰淡出后空出节点，要在新加尾焰之前移除
		for (int i = 0; i < GameData.g7_particle.getActors().size(); i++) {
			Tail tail = (Tail) GameData.g7_particle.getActors().get(i);
			if (!tail.IsVisible()) {
				GameData.g7_particle.removeActor(tail);
				i--;
			}
		}
		// Counted down after isEnemyMove is set, so the last warp frame still moves on the gap.
		if (timeWarpTime > 0) {
			timeWarpTime--;
		}
		for (int i = 0; i < enemyGroups.length; i++) {
			updateEnemy(enemyGroups[i], isEnemyMove);
		}
		// Player bullets move on every frame; time warp never slows them.
		updateBullet(GameData.g6_bulletPlayer, true);
		updateBullet(GameData.g6_bulletEnemy, isEnemyMove);
		updateItem();
		updateEffect(GameData.g2_midGround);
		updateEffect(GameData.g9_skyEffect);

		// Player hits are checked first, so a boss kill ends the frame before the player can take
		// damage.
		hitEnemy();
		// 击落 Boss 过关后本帧不再继续
		if (state == STATE_RANKCLEAR) {
			return;
		}
		hitPlayer();

		// 屏幕震动
		GameData.shakeOffset = shakeTime > 0 ? Tools.getRandom(-8, 8) : 0;
		if (shakeTime > 0) {
			shakeTime--;
		}
	}

	private void updateEnemy(Group group, boolean isMove) {
		// After a removal, i-- keeps the loop on the actor that moved into slot i; this scheme
		// holds for every update loop below.
		for (int i = 0; i < group.getActors().size(); i++) {
			Enemy enemy = (Enemy) group.getActors().get(i);
			if (isMove) {
				enemy.update(this);
			}
			// 残骸随地图卷出屏幕
			if (!enemy.IsVisible() || enemy.y < -100) {
				// Done before removal, so a removed enemy's sound stops with it.
				enemy.stopSound();
				group.removeActor(enemy);
				i--;
			}
		}
	}

	private void updateBullet(Group group, boolean isMove) {
		for (int i = 0; i < group.getActors().size(); i++) {
			Bullet bullet = (Bullet) group.getActors().get(i);
			if (isMove) {
				bullet.update(this);
			}
			// A hidden bullet is removed even on frames when it did not move.
			if (!bullet.IsVisible()) {
				group.removeActor(bullet);
				i--;
			}
		}
	}

	private void updateItem() {
		Group group = GameData.g10_item;
		for (int i = 0; i < group.getActors().size(); i++) {
			Item item = (Item) group.getActors().get(i);
			// Items move on every frame, time warp or not.
			item.update(this);
			// Items that fall below -100 are hidden here and removed in the same pass.
			if (item.y < -100) {
				item.SetVisible(false);
			}
			// The player must be visible, so nothing is picked up during the revive countdown.
			if (item.IsVisible() && player.IsVisible() && item.CollideTest(player)) {
				getItem(item);
				item.SetVisible(false);
			}
			if (!item.IsVisible()) {
				group.removeActor(item);
				i--;
			}
		}
	}

	private void updateEffect(Group group) {
		for (int i = 0; i < group.getActors().size(); i++) {
			Effect effect = (Effect) group.getActors().get(i);
			effect.Update();
			if (!effect.IsVisible()) {
				group.removeActor(effect);
				i--;
			}
		}
	}

	/**
	 * 玩家子弹击中敌机
	 */
	private void hitEnemy() {
		Group bullets = GameData.g6_bulletPlayer;
		for (int i = 0; i < bullets.getActors().size(); i++) {
			Bullet bullet = (Bullet) bullets.getActors().get(i);
			// The group loop stops once the bullet is hidden, and the break leaves the inner loop,
			// so each bullet damages at most one enemy. Sky enemies are tested first, so they take
			// a bullet before a mid or ground enemy below them.
			for (int j = 0; j < enemyGroups.length && bullet.IsVisible(); j++) {
				for (int k = 0; k < enemyGroups[j].getActors().size(); k++) {
					Enemy enemy = (Enemy) enemyGroups[j].getActors().get(k);
					// Dead enemies are skipped, so wreckage that is still on screen does not
					// absorb bullets.
					if (!enemy.isDead && enemy.IsVisible() && bullet.CollideTest(enemy)) {
						bullet.SetVisible(false);
						// The spark id is EFFECT_SPARKS1 offset by the bullet type, so each bullet
						// type gets its own spark.
						addEffect(Const.EFFECT_SPARKS1 + player.bulletType, bullet.x, bullet.y);
						enemy.hp -= bullet.damage;
						if (enemy.hp <= 0) {
							// A boss kill here switches to STATE_RANKCLEAR, but the remaining
							// bullets are still tested in this loop.
							killEnemy(enemy);
						}
						break;
					}
				}
			}
			if (!bullet.IsVisible()) {
				bullets.removeActor(bullet);
				i--;
			}
		}
	}

	/**
	 * 敌弹和空中、中层敌机（enemyGroups 前两组）撞到玩家，护盾开着时无伤害
	 */
	private void hitPlayer() {
		Group bullets = GameData.g6_bulletEnemy;
		// The loop stops as soon as the player is hidden, as after the last life is lost.
		for (int i = 0; i < bullets.getActors().size() && player.IsVisible(); i++) {
			Bullet bullet = (Bullet) bullets.getActors().get(i);
			if (bullet.CollideTest(player)) {
				bullet.SetVisible(false);
				// The bullet is removed even while the shield is on, so the shield absorbs it
				// without damage.
				bullets.removeActor(bullet);
				i--;
				if (!player.isUseShield) {
					hurtPlayer(bullet.damage);
				}
			}
		}
		for (int j = 0; j < 2; j++) {
			for (int k = 0; k < enemyGroups[j].getActors().size(); k++) {
				Enemy enemy = (Enemy) enemyGroups[j].getActors().get(k);
				if (player.IsVisible() && !player.isUseShield && !enemy.isDead && enemy.IsVisible()
						&& enemy.CollideTest(player)) {
					// This damage is dealt on every frame of overlap, so an enemy that stays on
					// the player hits for 20 each frame.
					hurtPlayer(DAMAGE_BODY);
				}
			}
		}
	}

	private void hurtPlayer(int damage) {
		player.hp -= damage;
		Tools.vibrate(100);
		if (player.hp <= 0) {
			addEffect(Const.EFFECT_PLAYER_BLAST, player.x, player.y);
			player.life--;
			if (player.life > 0) {
				// With lives left, the player comes back at once through newPlayer(false).
				player.newPlayer(false);
			} else {
				// 没有生命了：复活倒计时
				player.SetVisible(false);
				// With no lives left, the game waits on the countdown; relive gives back one life.
				setState(STATE_COUNTDOWN);
				ui_Countdown.countInit();
				ui_Countdown.setState(ui_Countdown.STATE_COUNTDOWN);
			}
		}
	}

	private void killEnemy(Enemy enemy) {
		// Callers skip enemies that are already dead, so score and kill count are added only once
		// per enemy.
		enemy.setDead();
		enemy.dead();
		gameScore += enemy.score;
		killedEnemyNumber++;
		addEffect(enemy.aniExplosionId, enemy.x, enemy.y);
		if (enemy.itemFallType != Const.ITEM_NONE) {
			// The dropped item starts at the enemy's position.
			GameData.g10_item.addActor(Item.newObject(enemy.itemFallType, enemy.x, enemy.y));
		}
		if (enemy.isBoss) {
			// Milliseconds since the last boss was added through addEnemy.
			bossDownTime = System.currentTimeMillis() - bossTime;
			rankClear();
		}
	}

	/**
	 * 特效按模板的层（GameData.TOP/BOTTOM）放入空中或地面特效层，并播放其音效
	 */
	private void addEffect(int id, float x, float y) {
		Effect template = GameData.dataEffect[id];
		// Effects whose template is BOTTOM go to the ground layer, under enemies; all others go to
		// the sky layer.
		Group group = template.type == GameData.BOTTOM ? GameData.g2_midGround : GameData.g9_skyEffect;
		group.addActor(Effect.newObject(id, x, y));
		Media.playSound(GameData.dataSfx.get(template.soundFileID));
	}

	private void getItem(Item item) {
		switch (item.type) {
		case Const.ITEM_POWER:
			// 同类型火力升级，否则换子弹类型
			if (player.bulletType == item.powerType) {
				// There is no cap here; every matching pickup raises powerLevel by one.
				player.powerLevel++;
			} else {
				player.bulletType = item.powerType;
			}
			break;
		case Const.ITEM_BOMB:
			player.bombNum++;
			break;
		case Const.ITEM_SCORE_BOMB:
			player.bombScoreNum++;
			break;
		case Const.ITEM_TIME_BOMB:
			player.bombTimeNum++;
			break;
		case Const.ITEM_MISSILE:
			player.isUseMissile = true;
			break;
		case Const.ITEM_SHIELD:
			player.shieldNum++;
			break;
		case Const.ITEM_SCORE_GETLARGE:
			gameScore += SCORE_LARGE;
			break;
		// The auto score item scores the same as the small one.
		case Const.ITEM_SCORE_AUTO:
		case Const.ITEM_SCORE_GETSMALL:
			gameScore += SCORE_SMALL;
			break;
		}
		// The pickup sound plays for every item type, including types that match no case.
		Media.playSound(GameData.dataSfx.get(item.soundFileID));
	}

	/**
	 * 清除敌弹，返回清除的数量
	 */
	private int clearEnemyBullet() {
		Group group = GameData.g6_bulletEnemy;
		int num = group.getActors().size();
		// Walks backwards, so each removal only shifts slots that have already been visited; the
		// count returned is taken before clearing.
		for (int i = num - 1; i >= 0; i--) {
			Bullet bullet = (Bullet) group.getActors().get(i);
			bullet.SetVisible(false);
			group.removeActor(bullet);
		}
		return num;
	}

	/**
	 * 炸弹：屏幕内敌机受炸弹伤害，敌弹清除，屏幕震动
	 */
	public void useBomb() {
		if (!player.isUseBomb()) {
			return;
		}
		player.useBomb();
		nuclearBomb.x = player.x;
		nuclearBomb.y = player.y;
		nuclearBomb.init();
		addEffect(Const.EFFECT_PLAYER_BOMB, player.x, player.y);
		shakeTime = 30;
		for (int j = 0; j < enemyGroups.length; j++) {
			for (int k = 0; k < enemyGroups[j].getActors().size(); k++) {
				Enemy enemy = (Enemy) enemyGroups[j].getActors().get(k);
				// Only enemies below the top of the stage are hit, so enemies still above the
				// screen take no bomb damage.
				if (!enemy.isDead && enemy.IsVisible() && enemy.y < GameData.STAGE_HEIGHT) {
					enemy.hp -= GameData.bombPower;
					if (enemy.hp <= 0) {
						// A boss killed by the bomb starts the stage clear, and the enemy bullets
						// are still cleared after it.
						killEnemy(enemy);
					}
				}
			}
		}
		clearEnemyBullet();
	}

	public void useShield() {
		// No stock check is made here; player.useShield decides whether a shield starts.
		player.useShield();
	}

	/**
	 * 分数炸弹：敌弹变为分数
	 */
	public void useScoreBomb() {
		if (!player.isUseScoreBomb()) {
			return;
		}
		player.useScoreBomb();
		addEffect(Const.EFFECT_PLAYER_SCOREBOMB, player.x, player.y);
		// Score comes from the number of bullets cleared; for example, 30 bullets add 300.
		gameScore += clearEnemyBullet() * SCORE_BULLET;
	}

	/**
	 * 时间减速：一段时间内敌机和敌弹减速
	 */
	public void useTimeWarp() {
		if (!player.isUseTimeBomb()) {
			return;
		}
		player.useTimeBomb();
		// Sets the time rather than adding to it, so a second use during a warp restarts the full
		// 300 frames.
		timeWarpTime = TIME_WARP;
		Media.playSound(GameData.dataSfx.get("useskill_timewarp.ogg"));
	}

	/**
	 * 敌机按层放入空中、中层或地面组
	 */
	public void addEnemy(Enemy enemy) {
		switch (enemy.level) {
		case Const.LEVEL_GROUND:
			GameData.g1_groundEnemy.addActor(enemy);
			break;
		case Const.LEVEL_MIDDLE1:
		case Const.LEVEL_MIDDLE2:
			GameData.g3_midEnemy.addActor(enemy);
			break;
		// Any level other than ground or the two middle levels goes to the sky group.
		default:
			GameData.g5_skyEnemy.addActor(enemy);
			break;
		}
		totalEnemyNumber++;
		if (enemy.isBoss) {
			bossTime = System.currentTimeMillis();
		}
	}

	/**
	 * 导弹尾焰粒子
	 */
	public void addParticle(float x, float y) {
		// With particles turned off in Config, no tails are added.
		if (Config.isOpenParticle) {
			GameData.g7_particle.addActor(Tail.newObject(tr_tail, x, y));
		}
	}

	/**
	 * 地图卷轴速度在 time 帧内变到 speed
	 */
	public void setMapSpeedUp(int time, int speed) {
		mapSpeed = speed;
		// Clamped to 1, so a time of 0 or less sets the speed in one frame, and updateGame never
		// divides by zero.
		mapSpeedTime = Math.max(time, 1);
	}

	public void setMapEffect(int type) {
		sceneEffect.setMapEffect(type);
	}

	public void setState(byte state) {
		this.state = state;
	}

	private void pauseGame() {
		setState(STATE_PAUSE);
		// each pause builds its menu anew; the one before lets its stage go
		if (ui_GamePause != null) {
			ui_GamePause.dispose();
		}
		ui_GamePause = new GamePause(this);
		Media.pauseMusic();
	}

	/**
	 * 复活：补一条命，继续游戏
	 */
	public void relive() {
		// One life is given back; newPlayer then brings the player back onto the stage.
		player.life = 1;
		player.newPlayer(false);
		setState(STATE_GAME);
		setInputEnabled(true);
	}

	/**
	 * 过关：记下成就，显示结算界面
	 */
	private void rankClear() {
		// The high score and achievement are saved before the clear screen appears.
		saveHighScore();
		GameRecord.saveAch(GameData.gameRank, true);
		stopEnemySound();
		setState(STATE_RANKCLEAR);
		ui_RankClear.RankClearInit();
		// The clear screen takes input; update then hangs this scene behind it.
		Gdx.input.setInputProcessor(ui_RankClear.stage);
	}

	public void stopEnemySound() {
		for (int j = 0; j < enemyGroups.length; j++) {
			for (int k = 0; k < enemyGroups[j].getActors().size(); k++) {
				((Enemy) enemyGroups[j].getActors().get(k)).stopSound();
			}
		}
	}

	private void saveHighScore() {
		// Writes only a score higher than the stored one.
		if (gameScore > GameRecord.readHighScore()) {
			GameRecord.saveHighScore(gameScore);
		}
	}

	public void returnMainMenu() {
		saveHighScore();
		Media.stopMusic();
		Media.loadMusic(GameData.TITLE_MUSIC_NAME);
		startScreen(new MainMenu(getGame()), FadeOut.$(0.3f));
	}

	@Override
	public void render(float dt) {
		clear();
		stage.act(dt);
		stage.draw();
		// Messages are drawn after the stage and before the overlays, so overlays cover them.
		messageManager.render();
		switch (state) {
		// These overlay fields are read only in their own states, after pauseGame or updateGame
		// has created them.
		case STATE_PAUSE:
			ui_GamePause.render();
			break;
		case STATE_COUNTDOWN:
			ui_Countdown.render();
			break;
		case STATE_GAMEOVER:
			ui_GameOver.render();
			break;
		case STATE_RANKCLEAR:
			ui_RankClear.render();
			break;
		case STATE_BUYRANK:
			ui_BuyRank.render();
			break;
		}
	}

	@Override
	protected void onBackPressed() {
		// Back does nothing in the countdown and stage-clear states.
		switch (state) {
		case STATE_GAME:
			pauseGame();
			break;
		case STATE_PAUSE:
			ui_GamePause.onBackPressed();
			break;
		case STATE_GAMEOVER:
			ui_GameOver.onBackPressed();
			break;
		case STATE_BUYRANK:
			ui_BuyRank.onBackPressed();
			break;
		}
	}

	/**
	 * 切到后台时暂停；离开场景时 startScreen 已关了输入，不再打开暂停界面
	 */
	@Override
	public void pause() {
		if (state == STATE_GAME && Gdx.input.getInputProcessor() == getMultiplexer()) {
			pauseGame();
		}
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		stopEnemySound();
		sceneEffect.dispose();
		messageManager.dispose();
		ui_Countdown.dispose();
		ui_GameOver.dispose();
		ui_RankClear.dispose();
		if (ui_GamePause != null) {
			ui_GamePause.dispose();
		}
		atlas_player.dispose();
		atlas_hud.dispose();
		// The map was loaded as a single region, so its texture is released through that region.
		tr_map.getTexture().dispose();
	}
}
