package game.cyvidex.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.cyvidex.Config;
import game.cyvidex.Driver;
import game.cyvidex.GameData;
import game.cyvidex.GameScene;
import game.cyvidex.Props;
import game.cyvidex.script.Const;
import game.cyvidex.spx.sprite.Bullet;
import game.cyvidex.spx.sprite.Effect;
import game.cyvidex.spx.sprite.Enemy;
import game.cyvidex.spx.sprite.Item;
import game.cyvidex.ui.mainmenu.MainMenu;

import cyvidex.com.sms.SMSUtil;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Playing a stage: from New game through the first enemies, then the rules of hits, shield,
 * skills and items. A frame is 16 ms of the looper; tests that need a quiet stage move the
 * script's index past its last command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {
	static final int QUIET = 100000;

	/** Leaves the settings these tests change as a fresh process holds them. */
	@After
	public void fresh() {
		Config.initRank = 1;
		Config.isGameFirstStart = true;
		Config.isGameActivating = false;
	}

	/** Taps the middle of the named actor of a 480 x 800 stage (y up). */
	static void tap(Driver d, Stage stage, String name) {
		Actor a = stage.findActor(name);
		d.tap(a.x + a.width / 2, 800 - (a.y + a.height / 2));
	}

	/** From the launch through New game into the stage of that rank, the player in control. */
	public static GameScene play(Driver d, int rank) {
		assertTrue(d.until(MainMenu.class, 10000));
		d.idle(500);
		Config.isGameFirstStart = false;
		GameData.isTeaching = false;
		Config.initRank = rank;
		Props.coinNum = Props.bombNum = Props.bombScoreNum = Props.bombTimeNum = Props.shieldNum = 0;
		// no billing answer pending
		SMSUtil.state = -1;
		tap(d, ((MainMenu) d.screen()).stage, "btn2");
		assertTrue(d.until(GameScene.class, 5000));
		d.idle(400);
		return (GameScene) d.screen();
	}

	/** Waits for the shield the player starts with to run out. */
	static void unshield(Driver d, GameScene gs) {
		for (int i = 0; i < 60 && gs.player.isUseShield; i++) {
			d.idle(100);
		}
		assertFalse(gs.player.isUseShield);
	}

	/** An enemy bullet (id 1) standing at that point. */
	static Bullet enemyBullet(float x, float y) {
		Bullet bullet = Bullet.newObject(0, 1, x, y, 90, 0, 1, 0);
		GameData.g6_bulletEnemy.addActor(bullet);
		return bullet;
	}

	static int size(Group group) {
		return group.getActors().size();
	}

	/** The effect shown last, on top. */
	static Effect lastEffect() {
		List<Actor> effects = GameData.g9_skyEffect.getActors();
		return (Effect) effects.get(effects.size() - 1);
	}

	/** How far the map has scrolled. */
	static float mapY(GameScene gs) throws Exception {
		Field mapY = GameScene.class.getDeclaredField("mapY");
		mapY.setAccessible(true);
		return mapY.getFloat(gs);
	}

	/**
	 * The first wave of rank 1 (index 60), moved onto the screen; the script stops after it, the
	 * wave and the player hold their fire.
	 */
	static Enemy firstWave(Driver d, GameScene gs) {
		gs.player.setFire(false);
		d.idle(500);
		gs.gameIndex = 60;
		d.idle(40);
		gs.gameIndex = QUIET;
		assertEquals(3, size(GameData.g5_skyEnemy));
		for (Actor a : GameData.g5_skyEnemy.getActors()) {
			a.y = 600;
			((Enemy) a).shotIndex = 99;
		}
		return (Enemy) GameData.g5_skyEnemy.getActors().get(0);
	}

	@Test
	public void newGamePlaysRankOneThroughItsFirstEnemies() {
		Driver d = Driver.launch();
		GameScene gs = play(d, 1);
		assertEquals(1, GameData.gameRank);
		assertEquals(gs.STATE_GAME, gs.state);
		// flown in from the bottom, then the player's
		assertTrue(gs.player.isMoveControl && gs.player.isFire);
		assertTrue(gs.player.y >= 200);
		assertTrue(size(GameData.g6_bulletPlayer) > 0);

		d.drag(240, 560, 120, 460);
		assertTrue(gs.player.x < 180);
		assertTrue(gs.player.y > 300);

		// the first wave comes down, fires and falls to the player's fire
		int fired = 0;
		for (int i = 0; i < 80 && (gs.killedEnemyNumber == 0 || fired == 0); i++) {
			d.idle(100);
			fired = Math.max(fired, size(GameData.g6_bulletEnemy));
		}
		assertTrue(gs.totalEnemyNumber >= 3);
		assertTrue(fired > 0);
		assertTrue(gs.killedEnemyNumber > 0);
		assertTrue(gs.gameScore >= 100);
	}

	@Test
	public void aTankOnTheScreenHumsInOneLoop() throws Exception {
		Driver d = Driver.launch();
		GameScene gs = play(d, 2);
		// rank 2's first tanks come at index 150
		gs.gameIndex = 145;
		Enemy tank = null;
		for (int i = 0; i < 60 && (tank == null || tank.y > 840); i++) {
			d.idle(100);
			for (Actor a : GameData.g1_groundEnemy.getActors()) {
				tank = ((Enemy) a).sfx != null ? (Enemy) a : tank;
			}
		}
		assertTrue(tank.y <= 840);
		Field playing = tank.sfx.getClass().getDeclaredField("instances");
		playing.setAccessible(true);
		assertEquals(1, ((Map<?, ?>) playing.get(tank.sfx)).size());
	}

	@Test
	public void hitLowersHpAndKillScoresAndCounts() {
		Driver d = Driver.launch();
		GameScene gs = play(d, 1);
		Enemy enemy = firstWave(d, gs);
		int hp = enemy.hp;

		// the hit sparks where the bullet was, in the spark of the player's bullet type
		gs.player.bulletType = 2;
		Bullet bullet = Bullet.newObject(0, 0, enemy.x, enemy.y, 90, 0, 0, 0);
		GameData.g6_bulletPlayer.addActor(bullet);
		d.idle(20);
		assertEquals(hp - GameData.dataBullet[0].damage, enemy.hp);
		assertFalse(bullet.IsVisible());
		assertEquals(0, gs.gameScore);
		assertSame(GameData.dataEffect[Const.EFFECT_SPARKS3].spx, lastEffect().spx);
		assertEquals(bullet.x, lastEffect().x, 0);
		assertEquals(bullet.y, lastEffect().y, 0);

		enemy.hp = 1;
		GameData.g6_bulletPlayer.addActor(Bullet.newObject(0, 0, enemy.x, enemy.y, 90, 0, 0, 0));
		d.idle(20);
		assertTrue(enemy.isDead);
		assertEquals(enemy.score, gs.gameScore);
		assertEquals(1, gs.killedEnemyNumber);
		assertEquals(3, gs.totalEnemyNumber);
		// its explosion, by aniExplosionId
		assertSame(GameData.dataEffect[enemy.aniExplosionId].spx, lastEffect().spx);
	}

	@Test
	public void enemyBulletHurtsOnlyWithoutShield() {
		Driver d = Driver.launch();
		GameScene gs = play(d, 1);
		gs.gameIndex = QUIET;
		// a new plane comes with its shield up
		assertTrue(gs.player.isUseShield);
		enemyBullet(gs.player.x, gs.player.y);
		d.idle(20);
		assertEquals(0, size(GameData.g6_bulletEnemy));
		assertEquals(GameData.maxHp, gs.player.hp, 0);

		unshield(d, gs);
		enemyBullet(gs.player.x, gs.player.y);
		d.idle(20);
		assertEquals(0, size(GameData.g6_bulletEnemy));
		assertEquals(GameData.maxHp - GameData.dataBullet[1].damage, gs.player.hp, 0);

		// a hp at 0 costs a life; the new plane flies in again, shielded
		float life = gs.player.life;
		gs.player.hp = 1;
		enemyBullet(gs.player.x, gs.player.y);
		d.idle(20);
		assertEquals(life - 1, gs.player.life, 0);
		assertEquals(GameData.maxHp, gs.player.hp, 0);
		assertTrue(gs.player.isUseShield);
		assertEquals(gs.STATE_GAME, gs.state);
	}

	@Test
	public void skillsWorkOnlyWithStock() throws Exception {
		Driver d = Driver.launch();
		GameScene gs = play(d, 1);
		firstWave(d, gs);
		gs.player.bombNum = 0;
		enemyBullet(100, 300);
		enemyBullet(380, 300);

		// no stock: the buttons do nothing
		tap(d, gs.stage, "buttonBomb");
		tap(d, gs.stage, "buttonScoreBomb");
		tap(d, gs.stage, "buttonTimeBomb");
		assertEquals(2, size(GameData.g6_bulletEnemy));
		assertEquals(0, gs.killedEnemyNumber);
		assertEquals(0, gs.gameScore);

		// score bomb: the enemy bullets become score
		Props.bombScoreNum = 1;
		tap(d, gs.stage, "buttonScoreBomb");
		assertEquals(0, Props.bombScoreNum);
		assertEquals(0, size(GameData.g6_bulletEnemy));
		int score = gs.gameScore;
		assertTrue(score > 0);

		// bomb: the enemies on the screen take its power, the bullets go, the screen shakes
		Props.bombNum = 1;
		enemyBullet(100, 300);
		tap(d, gs.stage, "buttonBomb");
		assertEquals(0, Props.bombNum);
		assertEquals(3, gs.killedEnemyNumber);
		assertTrue(gs.gameScore > score);
		d.idle(20);
		assertEquals(0, size(GameData.g6_bulletEnemy));
		boolean shaken = false;
		for (int i = 0; i < 5; i++) {
			shaken |= GameData.shakeOffset != 0;
			d.idle(16);
		}
		assertTrue(shaken);

		// time warp: enemy bullets move on every other frame; a ground enemy that stands still
		// stays where it is on the map
		Bullet bullet = Bullet.newObject(0, 1, 240, 700, 90, 4, 1, 0);
		GameData.g6_bulletEnemy.addActor(bullet);
		Enemy ground = (Enemy) GameData.dataRole.get("enemy01").clone();
		Vector<int[]> still = new Vector<int[]>();
		still.add(new int[] { 0, 0, 1000, 0, 0 });
		ground.setScript(still);
		ground.level = 0;
		ground.SetPosition(240, 600);
		GameData.g1_groundEnemy.addActor(ground);
		d.idle(160);
		float normal = 700 - bullet.y;
		float onMap = ground.y + mapY(gs);
		Props.bombTimeNum = 1;
		tap(d, gs.stage, "buttonTimeBomb");
		assertEquals(0, Props.bombTimeNum);
		float y = bullet.y, map = mapY(gs);
		d.idle(160);
		assertEquals(normal / 2, y - bullet.y, normal / 5);
		assertTrue(mapY(gs) > map);
		assertEquals(onMap, ground.y + mapY(gs), 0.01f);

		// shield
		unshield(d, gs);
		tap(d, gs.stage, "buttonShield");
		assertFalse(gs.player.isUseShield);
		Props.shieldNum = 1;
		tap(d, gs.stage, "buttonShield");
		assertTrue(gs.player.isUseShield);
		assertEquals(0, Props.shieldNum);
	}

	@Test
	public void itemsApplyTheirType() {
		Driver d = Driver.launch();
		GameScene gs = play(d, 1);
		gs.gameIndex = QUIET;
		int bombs = gs.player.bombNum;
		int[] ids = { Const.ITEM_BOMB, Const.ITEM_SHIELD, Const.ITEM_MISSILE, Const.ITEM_SCORE_GETLARGE,
				Const.ITEM_POWER };
		for (int i = 0; i < ids.length; i++) {
			GameData.g10_item.addActor(Item.newObject(ids[i], gs.player.x, gs.player.y));
		}
		Item power = (Item) GameData.g10_item.getActors().get(4);
		d.idle(20);
		assertEquals(0, size(GameData.g10_item));
		assertEquals(bombs + 1, gs.player.bombNum);
		assertEquals(1, gs.player.shieldNum);
		assertTrue(gs.player.isUseMissile);
		assertTrue(gs.gameScore > 0);
		// power: another bullet type, or the same one a level up
		assertTrue(power.powerType == 0 ? gs.player.powerLevel == 1
				: gs.player.bulletType == power.powerType);
	}
}
