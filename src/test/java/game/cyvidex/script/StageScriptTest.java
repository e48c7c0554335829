package game.cyvidex.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.cyvidex.Config;
import game.cyvidex.Driver;
import game.cyvidex.GameData;
import game.cyvidex.GameScene;
import game.cyvidex.RunScript;
import game.cyvidex.scene.GameSceneTest;
import game.cyvidex.spx.sprite.Bullet;
import game.cyvidex.spx.sprite.Enemy;
import game.cyvidex.ui.mainmenu.Assets;
import game.cyvidex.ui.mainmenu.MainMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stage scripts as RunScript reads them, the enemies it builds from the templates, and how
 * those enemies move and fire their barrages in play.
 */
@RunWith(RobolectricTestRunner.class)
public class StageScriptTest {
	/** Bullets added to the enemy bullet layer since the last call. */
	private int seen;

	private List<Bullet> fired() {
		List<Actor> actors = GameData.g6_bulletEnemy.getActors();
		List<Bullet> bullets = new ArrayList<Bullet>();
		for (int i = seen; i < actors.size(); i++) {
			bullets.add((Bullet) actors.get(i));
		}
		seen = actors.size();
		return bullets;
	}

	@Test
	public void barrageFiresTheBulletsItsRowsSay() {
		Driver d = Driver.launch();
		GameScene gs = GameSceneTest.play(d, 1);
		GameData.nodes_bullet = new Bullet[8];
		Enemy enemy = (Enemy) GameData.dataRole.get("enemy02").clone();
		enemy.SetPosition(240, 600);
		Vector<int[]> script = new Vector<int[]>();
		script.add(new int[] { 0, 0, 100, 0, 0 });
		// bullet 2, barrage 4 (three aimed rows, 6 frames apart), speed 5, shot point 1
		script.add(new int[] { 1, 1, 2, 4, 5, 1 });
		// then, 2 frames on, bullet 1 in barrage 5: a ring of twelve
		script.add(new int[] { 1, 2, 1, 5, 4, 0 });
		enemy.setScript(script);
		fired();

		enemy.fire(gs);
		List<Bullet> row = fired();
		assertEquals(1, row.size());
		assertEquals(Const.ANGLE_AIM, row.get(0).moveType);
		assertEquals(GameData.dataBullet[2].damage, row.get(0).damage);
		assertEquals(240 - 20, row.get(0).initX, 0);
		assertEquals(600 - 16, row.get(0).initY, 0);
		int count = 0;
		for (int call = 2; call <= 15; call++) {
			enemy.fire(gs);
			row = fired();
			count += row.size();
			// rows two and three, each six frames after the one before
			assertEquals(call == 8 || call == 15 ? 1 : 0, row.size());
		}
		assertEquals(2, count);
		enemy.fire(gs);
		assertEquals(0, fired().size());
		enemy.fire(gs);
		row = fired();
		assertEquals(12, row.size());
		for (int i = 0; i < 12; i++) {
			assertEquals(i * 30, row.get(i).bulletAngle, 0);
			assertEquals(600 - 24, row.get(i).initY, 0);
		}

		// the list is spent; only a boss starts it again
		enemy.fire(gs);
		assertEquals(0, fired().size());
		enemy.isBoss = true;
		enemy.fire(gs);
		enemy.fire(gs);
		assertEquals(1, fired().size());

		// dying fires the first row of the dead bullet's barrage, only when the script says so
		enemy.dead();
		assertEquals(0, fired().size());
		enemy.isDeadFire = true;
		enemy.dead();
		row = fired();
		assertEquals(GameData.dataBarrage[enemy.deadBullet[1]].barrageData[0].length - 1, row.size());
		assertEquals(GameData.dataBullet[enemy.deadBullet[0]].damage, row.get(0).damage);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void everyStageScriptBuildsItsEnemiesFromTheTemplates() throws Exception {
		assertTrue(Driver.launch().until(MainMenu.class, 10000));
		Field built = RunScript.class.getDeclaredField("stageEnemy");
		built.setAccessible(true);
		Set<Class<?>> classes = new HashSet<Class<?>>();
		for (byte rank = 0; rank <= GameData.maxRank; rank++) {
			ScriptData.dispose();
			RunScript runScript = new RunScript();
			runScript.loadMapScript(rank);
			runScript.loadStageEnemy();
			Vector<Enemy> enemies = (Vector<Enemy>) built.get(runScript);

			Set<String> roles = new HashSet<String>();
			Set<Integer> types = new HashSet<Integer>();
			int last = 0, bosses = 0, bossIndex = 0, e = 0;
			for (ScriptModule sm : ScriptData.vScript) {
				types.add(sm.type);
				last = Math.max(last, sm.index);
				switch (sm.type) {
				case ScriptData.ADDENEMY:
					Enemy enemy = enemies.elementAt(e++);
					String role = ScriptData.getString(sm.parameter[1]);
					roles.add(role);
					Enemy template = GameData.dataRole.get(role);
					assertNotSame(template, enemy);
					assertEquals(template.getClass(), enemy.getClass());
					assertEquals(ScriptData.getInt(sm.parameter[0]), enemy.index);
					assertEquals(ScriptData.getInt(sm.parameter[2]), enemy.x, 0);
					assertEquals(ScriptData.getInt(sm.parameter[3]), enemy.y, 0);
					assertEquals(ScriptData.getInt(sm.parameter[6]), enemy.level);
					assertEquals(ScriptData.getInt(sm.parameter[5]), enemy.itemFallType);
					assertTrue(enemy.itemFallType < GameData.dataItem.length);
					// Enemy.move reads a move on every frame
					assertFalse(role, enemy.moveData.isEmpty());
					for (int[] shot : enemy.shotData) {
						assertNotNull(GameData.dataBullet[shot[2]]);
						assertTrue(shot[3] >= Const.BULLET_RANDOM3 || GameData.dataBarrage[shot[3]] != null);
						assertTrue(shot[5] < enemy.shotPointData.length);
					}
					classes.add(enemy.getClass());
					if (enemy.isBoss) {
						bosses++;
						bossIndex = enemy.index;
					}
					break;
				case ScriptData.SETMESSAGE:
					String message = ScriptData.getString(sm.parameter[0]);
					assertNotNull(message, Assets.getInstance().atlas_message.findRegion(message));
					break;
				case ScriptData.SETSOUND:
					assertNotNull(GameData.dataSfx.get(ScriptData.getString(sm.parameter[0])));
					break;
				}
			}
			assertEquals(e, enemies.size());
			assertEquals(roles, new HashSet<String>(ScriptData.vRankRole));
			if (rank == 0) {
				// the teaching stage moves, fires and uses skills for the player, then ends
				assertEquals(0, bosses);
				assertTrue(types.contains(ScriptData.MOVEPLAYER) && types.contains(ScriptData.USESKILL)
						&& types.contains(ScriptData.SETPLAYERFIRE));
				assertEquals(ScriptData.TEACHINGEND, ScriptData.vScript.lastElement().type);
			} else {
				// one boss, within about 40 s of 27 ms frames
				assertEquals(1, bosses);
				assertTrue(bossIndex < 1000);
				assertTrue(types.contains(ScriptData.MAPSPEEDUP) && types.contains(ScriptData.SETMAPEFFECT)
						&& types.contains(ScriptData.SETMUSIC));
			}
			if (rank == Config.gameActivating[0]) {
				assertTrue(last > Config.gameActivating[1]);
			}
		}
		// every Enemy class is in some stage: EnemyCommon, EnemyAuto, EnemyTank, EnemyBunker,
		// EnemyLarge, EnemyTrain, EnemyShip and the five bosses
		assertEquals(12, classes.size());
	}
}
