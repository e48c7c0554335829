package game.cyvidex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import game.cyvidex.Config;
import game.cyvidex.Driver;
import game.cyvidex.GameData;
import game.cyvidex.GameRecord;
import game.cyvidex.GameScene;
import game.cyvidex.Scene;
import game.cyvidex.com.Media;
import game.cyvidex.ui.mainmenu.Help;
import game.cyvidex.ui.mainmenu.MainMenu;
import game.cyvidex.ui.mainmenu.Option;
import game.cyvidex.ui.mainmenu.QuitConfirm;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main menu and its screens as a user reaches them. Taps go to the middle of each control as
 * the screens lay them out on the 480 x 800 stage (y up), in screen pixels (y down).
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	// MainMenu: 260 x 70 buttons centred, row n at y = 610 - 800 / 9 * n
	static float row(int n) {
		return 800 - (610 - 800 / 9f * n + 35);
	}

	static final float CONTINUE = row(1), OPTIONS = row(3), MORE_GAMES = row(5), QUIT = row(6);
	// Option: boxes 44 x 44 at x 160 / 360, rows at y 425, 285, 145; Cancel 160 x 64 at (165, 30);
	// the slider (300 wide, knob 24) in the table's top row, 569..605
	static final float LEFT = 182, RIGHT = 382, CONTROL = 800 - 447, VIBRATE = 800 - 307,
			PARTICLE = 800 - 167, SLIDER = 800 - 587;

	@Before
	public void defaults() {
		// What a fresh process holds before it reads the records.
		GameData.gameRank = 1;
		Config.controlType = Config.TOUCH;
		Config.isOpenVibrate = true;
		Config.isOpenParticle = true;
		Media.volume = 1;
	}

	static Driver toMenu(Driver d) {
		assertTrue(d.until(MainMenu.class, 10000));
		// input comes back when the fade-in ends
		d.idle(500);
		return d;
	}

	static Scene scene(Driver d) {
		return (Scene) d.screen();
	}

	@Test
	public void launchShowsLogoThenMenuWithMusic() {
		Driver d = Driver.launch();
		assertTrue(d.screen() instanceof Logo2);
		toMenu(d);
		assertTrue(Media.isMusicPlaying());

		d.tap(240, MORE_GAMES);
		Intent it = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertEquals("com.android.browser", it.getComponent().getPackageName());
		assertEquals("http://www.games.example/more/new.html", it.getDataString());

		// with no stock browser the system picks one for the page
		shadowOf(d.activity.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "org.example.browser";
		browser.activityInfo.name = "org.example.browser.Browse";
		shadowOf(d.activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, it.getData()), browser);
		d.tap(240, MORE_GAMES);
		it = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(null, it.getComponent());
		assertEquals("http://www.games.example/more/new.html", it.getDataString());
	}

	@Test
	public void continueWorksOnlyAboveRankOne() {
		Driver d = toMenu(Driver.launch());
		assertEquals(0.5f, scene(d).stage.findActor("btn1").color.r, 0);
		d.tap(240, CONTINUE);
		d.idle(500);
		assertTrue(d.screen() instanceof MainMenu);

		// a saved rank 2: the next menu reads it
		GameData.gameRank = 2;
		GameRecord.saveRankRecord();
		GameData.gameRank = 1;
		d.tap(240, OPTIONS);
		assertTrue(d.until(Option.class, 2000));
		d.idle(500);
		d.back();
		toMenu(d);
		assertEquals(1f, scene(d).stage.findActor("btn1").color.r, 0);
		d.tap(240, CONTINUE);
		assertTrue(d.until(GameScene.class, 3000));
	}

	static Driver toOptions(Driver d) {
		d.tap(240, OPTIONS);
		assertTrue(d.until(Option.class, 2000));
		d.idle(500);
		return d;
	}

	static void assertHooks(Driver d, float control, float vibrate, float particle) {
		d.idle(100);
		assertEquals(control, scene(d).stage.findActor("controlHook").x, 0);
		assertEquals(vibrate, scene(d).stage.findActor("vibrateHook").x, 0);
		assertEquals(particle, scene(d).stage.findActor("particleHook").x, 0);
	}

	@Test
	public void optionsCancelSavesForTheNextLaunch() throws Exception {
		Driver d = toOptions(toMenu(Driver.launch()));
		assertHooks(d, 166, 366, 366);
		d.tap(RIGHT, CONTROL);
		d.tap(LEFT, VIBRATE);
		d.tap(LEFT, PARTICLE);
		// the knob's middle at the bar's middle: half volume
		d.tap(240, SLIDER);
		assertEquals(0.5f, Media.volume, 0.001f);
		// the playing music at 80% of it, as playMusic starts it
		Field music = Media.class.getDeclaredField("music");
		music.setAccessible(true);
		Object playing = music.get(null);
		Field volume = playing.getClass().getDeclaredField("volume");
		volume.setAccessible(true);
		assertEquals(0.4f, volume.getFloat(playing), 0.001f);
		assertHooks(d, 366, 166, 166);
		d.tap(245, 800 - 62);
		toMenu(d);

		d.controller.pause().stop().destroy();
		defaults();
		d = toOptions(toMenu(Driver.launch()));
		assertEquals(Config.ACCEL, Config.controlType);
		assertFalse(Config.isOpenVibrate);
		assertFalse(Config.isOpenParticle);
		assertEquals(0.5f, Media.volume, 0.001f);
		assertHooks(d, 366, 166, 166);
	}

	@Test
	public void optionsBackKeepsTheOldRecord() {
		Driver d = toOptions(toMenu(Driver.launch()));
		d.tap(RIGHT, CONTROL);
		d.tap(LEFT, VIBRATE);
		assertHooks(d, 366, 166, 366);
		d.back();
		toMenu(d);

		defaults();
		GameRecord.readOptionRecord();
		assertEquals(Config.TOUCH, Config.controlType);
		assertTrue(Config.isOpenVibrate);
	}

	@Test
	public void helpPagesLeadBackToTheMenu() {
		Driver d = toMenu(Driver.launch());
		// Help: 90 x 40 at (25, 35); its Continue 200 x 64 centred at y 10
		d.tap(70, 800 - 55);
		assertTrue(d.until(Help.class, 2000));
		d.idle(500);
		d.tap(240, 800 - 42);
		d.idle(500);
		assertTrue(d.screen() instanceof Help);
		d.tap(240, 800 - 42);
		toMenu(d);
	}

	@Test
	public void quitCancelAndBackKey() {
		Driver d = toMenu(Driver.launch());
		d.tap(240, QUIT);
		assertTrue(d.until(QuitConfirm.class, 2000));
		d.idle(500);
		// Cancel: 160 x 64 at the right edge, y 30
		d.tap(400, 800 - 62);
		toMenu(d);
		d.back();
		assertTrue(d.until(QuitConfirm.class, 2000));
	}
}
