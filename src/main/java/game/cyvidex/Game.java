/*
 * Drives the LibGDX application lifecycle by forwarding each callback to the current Screen.
 * create picks the first screen from Config.logoPage. setScreen swaps screens by pausing and
 * disposing the old one, then initialising the new one if needed and showing it. Each render runs
 * update then render, counts the frame in gameTicker and sleeps to pad the frame toward SLEEPTIME
 * milliseconds. Resume and pause also report to the analytics agent.
 */
package game.cyvidex;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.umeng.analytics.MobclickAgent;

import game.cyvidex.ui.Logo1;
import game.cyvidex.ui.Logo2;
import game.cyvidex.ui.mainmenu.MainMenu;

import zenrelio.space.ch.CyvidexAndroid;

/**
 * LibGDX中游戏的启动类
 * 
 * 
 */
public abstract class Game implements ApplicationListener {

	/**
	 * Current screen, set first by create; setScreen dereferences it, so create must run before
	 * any setScreen call.
	 */
	Screen screen;
	/**
	 * Frame counter shared through a static field, raised once per render.
	 */
	public static int gameTicker;
	/**
	 * Target frame time in milliseconds; 27 ms is about 37 frames per second.
	 */
	long SLEEPTIME = 27;

	public void setScreen(Screen screen) {
		this.screen.pause();
		this.screen.dispose();
		this.screen = screen;
		// Only a screen not yet initialised gets init, so a screen object shown again keeps its
		// earlier setup.
		if (!this.screen.isInitialized()) {
			this.screen.init();
		}
		this.screen.show();
	}

	/**
	 * 初始化游戏
	 */
	@Override
	public void create() {
		// logoPage 0 opens the main menu directly, 1 opens Logo2, and 2 or any other value opens
		// Logo1.
		switch (Config.logoPage) {
		case 0:
			screen = new MainMenu(this);
			break;
		case 1:
			screen = new Logo2(this);
			break;
		case 2:
			screen = new Logo1(this);
			break;
		default:
			screen = new Logo1(this);
			break;
		}
		if (!screen.isInitialized()) {
			screen.init();
		}
		screen.show();
	}

	@Override
	public void resume() {
		MobclickAgent.onResume(CyvidexAndroid.act);
		screen.resume();
	}

	/**
	 * 渲染游戏 每帧至少间隔SLEEPTIME毫秒
	 */
	@Override
	public void render() {
		long start = System.currentTimeMillis();
		screen.update(Gdx.graphics.getDeltaTime());
		screen.render(Gdx.graphics.getDeltaTime());
		gameTicker++;
		long cost = System.currentTimeMillis() - start;
		// A 10 ms frame sleeps 17 ms. A 30 ms frame gives -3, which is raised to 1, so every frame
		// sleeps at least 1 ms.
		long sleep_time = SLEEPTIME - cost;
		if (sleep_time < 1) {
			sleep_time = 1;
		}
		if (sleep_time > 0) {
			try {
				Thread.sleep(sleep_time);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void resize(int width, int height) {
		screen.resize(width, height);
	}

	@Override
	public void pause() {
		screen.pause();
		MobclickAgent.onPause(CyvidexAndroid.act);
	}

	@Override
	public void dispose() {
		screen.dispose();
	}
}
