/*
 * Checks the data the main menu leaves loaded and the node pools that newObject fills. Before each
 * test a Driver runs until MainMenu shows. The first test walks every enemy template and fixed
 * lists of bullets, items, effects and sounds. The second swaps in small static pools and checks
 * cloning, reuse of hidden nodes and growth of a full pool.
 */
package game.cyvidex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.cyvidex.Driver;
import game.cyvidex.Game;
import game.cyvidex.GameData;
import game.cyvidex.script.Const;
import game.cyvidex.spx.SpxSprite;
import game.cyvidex.spx.sprite.Bullet;
import game.cyvidex.spx.sprite.Effect;
import game.cyvidex.spx.sprite.Enemy;
import game.cyvidex.spx.sprite.EnemyAuto;
import game.cyvidex.spx.sprite.EnemyBoss1;
import game.cyvidex.spx.sprite.EnemyBoss2;
import game.cyvidex.spx.sprite.EnemyBoss3;
import game.cyvidex.spx.sprite.EnemyBoss4;
import game.cyvidex.spx.sprite.EnemyBoss5;
import game.cyvidex.spx.sprite.EnemyBunker;
import game.cyvidex.spx.sprite.EnemyCommon;
import game.cyvidex.spx.sprite.EnemyLarge;
import game.cyvidex.spx.sprite.EnemyShip;
import game.cyvidex.spx.sprite.EnemyTank;
import game.cyvidex.spx.sprite.EnemyTrain;
import game.cyvidex.spx.sprite.Item;
import game.cyvidex.ui.mainmenu.MainMenu;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The templates that the first main menu loads (Assets.loadAssets3 -> GameData.loadData) and the
 * node pools their newObject methods fill.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

	@Before
	public void toMenu() {
		assertTrue(Driver.launch().until(MainMenu.class, 10000));
	}

	/** Every sprite has its image and as many actions as its class indexes. */
	private static void assertSprite(SpxSprite sprite, int actions) {
		// The sprite's name is the assertion message, so a failure names the template; image index
		// 0 must resolve.
		assertNotNull(sprite.name, sprite.spx.GetImageFromIndex(0));
		assertEquals(sprite.name, actions, sprite.GetActionCount());
	}

	@Test
	public void menuLoadsEveryTemplateWithTheActionsItsClassUses() {
		// Expected action counts by exact class. A subclass needs its own entry, and a template
		// whose class is absent fails with a NullPointerException when the null count is unboxed.
		Map<Class<?>, Integer> actions = new HashMap<Class<?>, Integer>();
		actions.put(EnemyBoss1.class, 6);
		actions.put(EnemyBoss2.class, 4);
		actions.put(EnemyBoss3.class, 6);
		actions.put(EnemyBoss4.class, 4);
		actions.put(EnemyBoss5.class, 4);
		actions.put(EnemyBunker.class, 2);
		actions.put(EnemyLarge.class, 5);
		actions.put(EnemyTrain.class, 8);
		actions.put(EnemyCommon.class, 5);
		actions.put(EnemyTank.class, 12);
		actions.put(EnemyShip.class, 12);
		actions.put(EnemyAuto.class, 12);
		for (Enemy enemy : GameData.dataRole.values()) {
			assertSprite(enemy, actions.get(enemy.getClass()));
			// Each template must have hp above zero, three dead-bullet entries and a loaded effect
			// at its explosion id.
			assertTrue(enemy.name, enemy.hp > 0);
			assertEquals(enemy.name, 3, enemy.deadBullet.length);
			assertNotNull(GameData.dataEffect[enemy.aniExplosionId]);
			// the boss classes read up to shot point 6
			if (enemy.isBoss) {
				assertEquals(7, enemy.shotPointData.length);
			}
		}
		// Name lookups pin single templates: tank01 must be an EnemyTank carrying its sound file,
		// and enemy01 must have an empty sound name.
		assertTrue(GameData.dataRole.get("tank01") instanceof EnemyTank);
		assertTrue(GameData.dataRole.get("boss5").isBoss);
		assertEquals("enemy_tank.ogg", GameData.dataRole.get("tank01").sfxFileName);
		assertEquals("", GameData.dataRole.get("enemy01").sfxFileName);

		// the ids Player fires
		int[] playerBullets = { 0, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40 };
		for (int id : playerBullets) {
			assertSprite(GameData.dataBullet[id], 1);
		}
		for (int type = Const.ITEM_POWER; type <= Const.ITEM_SCORE_GETSMALL; type++) {
			// Each item template sits at the index equal to its type, across the whole range from
			// ITEM_POWER to ITEM_SCORE_GETSMALL.
			assertEquals(type, GameData.dataItem[type].type);
			// the power item shows one action per power type
			assertSprite(GameData.dataItem[type], type == Const.ITEM_POWER ? 3 : 1);
		}
		int[] effects = { Const.EFFECT_PLAYER_BOMB, Const.EFFECT_PLAYER_BLAST, Const.EFFECT_SPARKS1,
				Const.EFFECT_SPARKS2, Const.EFFECT_SPARKS3, Const.EFFECT_PLAYER_SCOREBOMB };
		for (int id : effects) {
			assertSprite(GameData.dataEffect[id], 1);
		}
		// The last two names are read from bullet 4 and item 0, so the files those templates refer
		// to must also be in dataSfx.
		String[] sounds = { "message.mp3", "player_jetfly.ogg", "player_shot_nomral.ogg", "player_shot_helix.ogg",
				"player_shot_laser.ogg", "useskill_shield.ogg", "pickup_shield.ogg", "warning2.ogg",
				"enemy_transformer.ogg", "enemy_machinegun_01.ogg", "enemy_machinegun_02.ogg", "enemy_tank.ogg",
				"enemy_robot.ogg", GameData.dataBullet[4].soundFileID, GameData.dataItem[0].soundFileID };
		for (String sound : sounds) {
			assertNotNull(sound, GameData.dataSfx.get(sound));
		}
	}

	@Test
	public void templateClonesIntoNodesThatKeepTheirOwnPosition() {
		// even ticks scan the pools from the front
		Game.gameTicker = 0;
		// Fresh four-slot pools, so nodes left by the launch hold no slots and the first newObject
		// calls take known ones.
		GameData.nodes_effect = new Effect[4];
		GameData.nodes_bullet = new Bullet[4];
		Effect template = GameData.dataEffect[1];
		Effect a = Effect.newObject(1, 100, 200);
		Effect b = Effect.newObject(1, 300, 400);
		assertNotSame(template, a);
		assertNotSame(a, b);
		// The clone is a new node but shares the template's spx object.
		assertSame(template.spx, a.spx);
		assertEquals(100, a.x, 0);
		assertEquals(200, a.y, 0);
		assertEquals(300, b.x, 0);
		// Setting positions on clones leaves the template at its loaded x of 0.
		assertEquals(0, template.x, 0);

		// a hidden node is reused, and takes the look of the id it now serves
		a.SetVisible(false);
		Effect c = Effect.newObject(2, 50, 60);
		assertSame(a, c);
		assertSame(GameData.dataEffect[2].spx, c.spx);
		assertEquals(50, c.x, 0);
		// Reusing a leaves b, the other live node, where it was.
		assertEquals(400, b.y, 0);

		// The second argument is the template id: the hidden id-0 node is handed out again for id
		// 40, takes that template's damage, and gets initX 30 from the x argument.
		Bullet shot = Bullet.newObject(-1, 0, 10, 20, 270, 50, 0, 0);
		shot.SetVisible(false);
		Bullet missile = Bullet.newObject(-1, 40, 30, 40, 180, 5, 0, -2);
		assertSame(shot, missile);
		assertEquals(GameData.dataBullet[40].damage, missile.damage);
		assertEquals(30, missile.initX, 0);

		// a full pool doubles
		GameData.nodes_item = new Item[1];
		// With one slot, the second item finds the pool full; after growth to two slots the first
		// node keeps its type and x.
		Item first = Item.newObject(Const.ITEM_SHIELD, 10, 10);
		Item second = Item.newObject(Const.ITEM_BOMB, 20, 20);
		assertEquals(2, GameData.nodes_item.length);
		assertEquals(Const.ITEM_SHIELD, first.type);
		assertEquals(Const.ITEM_BOMB, second.type);
		assertEquals(10, first.x, 0);
	}
}
