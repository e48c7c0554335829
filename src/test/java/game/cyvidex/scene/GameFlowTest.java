package game.cyvidex.scene;

import static game.cyvidex.scene.GameSceneTest.enemyBullet;
import static game.cyvidex.scene.GameSceneTest.play;
import static game.cyvidex.scene.GameSceneTest.tap;
import static game.cyvidex.scene.GameSceneTest.unshield;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.cyvidex.Config;
import game.cyvidex.Driver;
import game.cyvidex.GameData;
import game.cyvidex.GameRecord;
import game.cyvidex.GameScene;
import game.cyvidex.Props;
import game.cyvidex.spx.sprite.Bullet;
import game.cyvidex.spx.sprite.Enemy;
import game.cyvidex.ui.GameEnding;
import game.cyvidex.ui.gameover.Countdown;
import game.cyvidex.ui.mainmenu.MainMenu;
import game.cyvidex.ui.pause.GamePause;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;

import zenrelio.space.ch.CyvidexAndroid;

/**
 * The scene's flows from the start of a stage: pause, revive and game over, stage clear and
 * ending, teaching, and the activation gate.
 */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {
	// ReturnConfirm and BuyRank: OK 160 x 64 at the lower left, Cancel at the lower right
	static final float OK_X = 85, CANCEL_X = 395, LOWER_Y = 800 - 45;

	@After
	public void fresh() {
		new GameSceneTest().fresh();
	}

	/** Runs frames until the scene showing is another GameScene than gs. */
	static GameScene next(Driver d, GameScene gs) {
		for (int i = 0; i < 40 && (d.screen() == gs || !(d.screen() instanceof GameScene)); i++) {
			d.idle(50);
		}
		assertNotSame(gs, d.screen());
		d.idle(400);
		return (GameScene) d.screen();
	}

	/** Loses the last life to an enemy bullet. */
	static void die(Driver d, GameScene gs) {
		gs.gameIndex = GameSceneTest.QUIET;
		unshield(d, gs);
		gs.player.life = 1;
		gs.player.hp = 1;
		enemyBullet(gs.player.x, gs.player.y);
		d.idle(20);
	}

	/** Brings on the boss of the stage, onto the screen. */
	static Enemy boss(Driver d, GameScene gs, int bossIndex) {
		gs.gameIndex = bossIndex - 5;
		Enemy boss = null;
		for (int i = 0; i < 40 && (boss == null || boss.y >= 780); i++) {
			d.idle(50);
			for (Actor a : GameData.g5_skyEnemy.getActors()) {
				if (((Enemy) a).isBoss) {
					boss = (Enemy) a;
				}
			}
		}
		assertTrue(boss != null && boss.y < 780);
		return boss;
	}

	/** Brings on the boss of the stage and bombs it down. */
	static void clear(Driver d, GameScene gs, int bossIndex) {
		Enemy boss = boss(d, gs, bossIndex);
		gs.player.bombNum = 1;
		tap(d, gs.stage, "buttonBomb");
		assertEquals(gs.STATE_RANKCLEAR, gs.state);
		assertTrue(boss.isDead);
		d.idle(1000);
	}

	/** The yellow pixels of the score's first digit, at (10, 770) of the stage. */
	static int scoreInk(Driver d) throws IOException {
		File file = File.createTempFile("hud", ".png");
		d.shot(file);
		BufferedImage frame = ImageIO.read(file);
		file.delete();
		int ink = 0;
		for (int x = 10; x < 24; x++) {
			for (int y = 10; y < 30; y++) {
				Color c = new Color(frame.getRGB(x, y));
				ink += c.getRed() > 180 && c.getGreen() > 150 && c.getBlue() < 120 ? 1 : 0;
			}
		}
		return ink;
	}

	@Test
	public void pauseByButtonBackAndAppThenQuitKeepsBetterScore() throws IOException {
		Driver d = Driver.launch();
		GameScene gs = play(d, 1);
		tap(d, gs.stage, "btnPause");
		assertEquals(gs.STATE_PAUSE, gs.state);
		int index = gs.gameIndex;
		d.idle(300);
		assertEquals(index, gs.gameIndex);

		GamePause pause = gs.ui_GamePause;
		tap(d, pause.stage, "btnOption");
		assertEquals(pause.STATE_OPTION, pause.state);
		d.back();
		assertEquals(pause.STATE_SUBMENU, pause.state);
		tap(d, pause.stage, "btnHelp");
		assertEquals(pause.STATE_HELP, pause.state);
		d.back();
		assertEquals(pause.STATE_SUBMENU, pause.state);
		tap(d, pause.stage, "btnResume");
		assertEquals(gs.STATE_GAME, gs.state);
		d.idle(100);
		assertTrue(gs.gameIndex > index);

		d.back();
		assertEquals(gs.STATE_PAUSE, gs.state);
		tap(d, gs.ui_GamePause.stage, "btnResume");
		d.controller.pause();
		assertEquals(gs.STATE_PAUSE, gs.state);
		d.controller.resume();

		// retry starts the stage again, its HUD numbers drawn as in the first
		d.tap(240, 800 - 285);
		gs = next(d, gs);
		assertEquals(gs.STATE_GAME, gs.state);
		assertTrue(scoreInk(d) > 20);

		// Back: the pause, its quit confirmation, then the main menu; the better score is kept
		GameRecord.saveHighScore(1000);
		gs.gameScore = 1234;
		d.back();
		d.back();
		assertEquals(gs.ui_GamePause.STATE_QUIT, gs.ui_GamePause.state);
		d.back();
		assertTrue(d.until(MainMenu.class, 2000));
		assertEquals(1234, GameRecord.readHighScore());
	}

	/** What the radio reports for the SMS: its sent broadcast with that result. */
	static void sent(Driver d, TextSmsParams sms, int result) {
		Intent intent = shadowOf(sms.getSentIntent()).getSavedIntent();
		d.activity.sendOrderedBroadcast(intent, null, null, null, result, null, null);
		d.idle(50);
	}

	@Test
	public void reviveSpendsTenCoinsOnlyWhenThere() {
		Driver d = Driver.launch();
		GameScene gs = play(d, 1);
		die(d, gs);
		assertEquals(gs.STATE_COUNTDOWN, gs.state);
		assertFalse(gs.player.IsVisible());
		Countdown countdown = gs.ui_Countdown;

		Props.coinNum = 9;
		tap(d, countdown.stage_countdown, "btnCoin");
		assertEquals(countdown.STATE_NOTENOUGH, countdown.state);
		assertEquals(9, Props.coinNum);
		tap(d, countdown.stage_notenough, "trGetcoin");
		assertEquals(countdown.STATE_BUYGOLD, countdown.state);

		// one tap on a pack (the 100 coins) places one order, with the wait dialog; it comes back
		// unpaid
		ShadowLog.clear();
		tap(d, countdown.buyGold.stage_gold, "btnPrice");
		int orders = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("mm_test")) {
			orders += item.msg.equals("into order.......") ? 1 : 0;
		}
		assertEquals(1, orders);
		assertSame(CyvidexAndroid.mProgressDialog, ShadowDialog.getLatestDialog());
		assertFalse(CyvidexAndroid.mProgressDialog.isShowing());
		assertEquals(9, Props.coinNum);
		// paid, as only a real purchase could answer: the pack's coins, kept
		CyvidexAndroid.listener.onBillingFinish(102, null);
		Props.readData();
		assertEquals(109, Props.coinNum);

		tap(d, countdown.buyGold.stage_gold, "btnCancel");
		assertEquals(countdown.STATE_COUNTDOWN, countdown.state);

		Props.coinNum = 10;
		tap(d, countdown.stage_countdown, "btnCoin");
		assertEquals(gs.STATE_GAME, gs.state);
		assertEquals(0, Props.coinNum);
		Props.readData();
		assertEquals(0, Props.coinNum);
		assertTrue(gs.player.IsVisible());
		assertEquals(1, gs.player.life, 0);
	}

	@Test
	public void countdownEndsInGameOverThenRetryKeepsHigherRecord() {
		Driver d = Driver.launch();
		GameScene gs = play(d, 1);
		die(d, gs);
		// 10 steps of 1200 ms of real time
		for (int i = 0; i < 300 && gs.state != gs.STATE_GAMEOVER; i++) {
			d.idle(100);
		}
		assertEquals(gs.STATE_GAMEOVER, gs.state);

		d.back();
		assertEquals(gs.ui_GameOver.STATE_QUIT, gs.ui_GameOver.state);
		d.tap(CANCEL_X, LOWER_Y);
		assertEquals(gs.ui_GameOver.STATE_GAMEOVER, gs.ui_GameOver.state);

		GameRecord.saveHighScore(1000);
		gs.gameScore = 500;
		tap(d, gs.ui_GameOver.stage, "btnResume");
		next(d, gs);
		assertEquals(1000, GameRecord.readHighScore());
	}

	@Test
	public void bossDownClearsTheStageAndContinueSavesTheNextRank() {
		Driver d = Driver.launch();
		GameScene gs = play(d, 1);
		gs.gameIndex = GameSceneTest.QUIET;
		unshield(d, gs);
		Enemy boss = boss(d, gs, 860);
		// the shot that downs the boss ends that frame's play: a bullet at the player does no harm
		boss.hp = 1;
		gs.player.life = 1;
		gs.player.hp = 1;
		GameData.g6_bulletPlayer.addActor(Bullet.newObject(0, 0, boss.x, boss.y, 90, 0, 0, 0));
		enemyBullet(gs.player.x, gs.player.y);
		d.idle(20);
		assertEquals(gs.STATE_RANKCLEAR, gs.state);
		assertTrue(boss.isDead);
		assertEquals(1, gs.player.hp, 0);
		d.idle(1000);
		assertTrue(gs.bossDownTime > 0);
		assertTrue(GameRecord.readAch(1));
		assertFalse(GameRecord.readAch(2));
		assertEquals(gs.gameScore, GameRecord.readHighScore());

		tap(d, gs.ui_RankClear.stage, "btnContinue");
		gs = next(d, gs);
		assertEquals(2, GameData.gameRank);
		assertEquals(2, GameRecord.getPreferences(GameRecord.RECORD_RANK).getInteger("rank"));
	}

	@Test
	public void lastRankEndsInTheEndingAndTheMenu() {
		Driver d = Driver.launch();
		Config.isGameActivating = true;
		GameRecord.saveActivationRecord();
		GameScene gs = play(d, GameData.maxRank);
		clear(d, gs, 800);
		tap(d, gs.ui_RankClear.stage, "btnContinue");
		assertTrue(d.until(GameEnding.class, 2000));
		assertEquals(1, GameData.gameRank);
		assertTrue(d.until(MainMenu.class, 30000));
	}

	@Test
	public void firstStartTeachesThenPlaysRankOne() {
		// what a fresh process holds; with no record kept, the launch turns teaching on
		Config.isGameFirstStart = true;
		GameData.isTeaching = false;
		Driver d = Driver.launch();
		assertTrue(d.until(MainMenu.class, 10000));
		d.idle(500);
		tap(d, ((MainMenu) d.screen()).stage, "btn2");
		assertTrue(d.until(GameScene.class, 5000));
		GameScene gs = (GameScene) d.screen();
		assertEquals(0, GameData.gameRank);
		Config.isGameFirstStart = true;
		GameRecord.readFirstStartRecord();
		assertFalse(Config.isGameFirstStart);

		// its end (command 8 at 820) starts rank 1
		gs.gameIndex = 815;
		gs = next(d, gs);
		assertEquals(1, GameData.gameRank);
		assertFalse(GameData.isTeaching);
	}

	@Test
	public void activationGateSendsTheSmsAndOnlyAConfirmedSendUnlocks() {
		Driver d = Driver.launch();
		GameScene gs = play(d, Config.gameActivating[0]);
		gs.gameIndex = Config.gameActivating[1] - 5;
		d.idle(300);
		assertEquals(gs.STATE_BUYRANK, gs.state);
		assertEquals(Config.gameActivating[1], gs.gameIndex);

		// OK sends the activation SMS; a failed send keeps play stopped
		d.tap(OK_X, LOWER_Y);
		TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("YOUR_SMS_NUMBER", sms.getDestinationAddress());
		sent(d, sms, SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		d.idle(300);
		assertEquals(gs.STATE_BUYRANK, gs.state);
		assertEquals(Config.gameActivating[1], gs.gameIndex);
		assertFalse(Config.isGameActivating);

		// Cancel restarts the stage, which stops at the gate again
		d.tap(CANCEL_X, LOWER_Y);
		gs = next(d, gs);
		gs.gameIndex = Config.gameActivating[1] - 5;
		d.idle(300);
		assertEquals(gs.STATE_BUYRANK, gs.state);

		// a confirmed send goes on past the gate, and the record keeps it
		d.tap(OK_X, LOWER_Y);
		sent(d, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams(), Activity.RESULT_OK);
		d.idle(300);
		assertEquals(gs.STATE_GAME, gs.state);
		assertTrue(gs.gameIndex > Config.gameActivating[1]);
		Config.isGameActivating = false;
		GameRecord.readActivationRecord();
		assertTrue(Config.isGameActivating);
	}
}
