/*
 * Drives the game inside Robolectric. The constructor registers a shadow accelerometer and builds
 * the activity through setup. Each input method dispatches Android events to that activity, then
 * advances the main looper so the resulting frames run before it returns. Event coordinates are
 * Android's, with y measured down from the top.
 */
package game.cyvidex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.GLFrame;

import java.io.File;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import zenrelio.space.ch.CyvidexAndroid;

/**
 * Plays the host's part for tests and the start: launches the activity through its real
 * lifecycle and hands it what a user does, in pixels of its 480 x 800 screen.
 */
public class Driver {

	public final ActivityController<CyvidexAndroid> controller;
	public final CyvidexAndroid activity;
	private final Sensor accelerometer;

	private Driver() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// Added before the activity is built, so the sensor is already listed when the activity's
		// lifecycle runs; tilt later sends events for this same sensor.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		controller = Robolectric.buildActivity(CyvidexAndroid.class).setup();
		activity = controller.get();
		// Lets the first frames after setup run.
		idle(100);
	}

	public static Driver launch() {
		return new Driver();
	}

	/** Runs the frames that fall in the next ms milliseconds. */
	public void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public Screen screen() {
		// Casts the application listener to Game; a listener of another type throws
		// ClassCastException.
		return ((Game) activity.getApplicationListener()).screen;
	}

	/** Runs frames until a screen of that class shows; false when maxMs pass first. */
	public boolean until(Class<?> screenClass, long maxMs) {
		// Checks before each 50 ms step, so a screen that is already showing returns without
		// running frames; with maxMs 100 it checks at 0, 50 and 100, then once more after 150 ms.
		for (long t = 0; t <= maxMs; t += 50) {
			if (screenClass.isInstance(screen())) {
				return true;
			}
			idle(50);
		}
		return screenClass.isInstance(screen());
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		// The event goes back to the MotionEvent pool only after dispatch has returned.
		event.recycle();
		idle(50);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(100);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			// Ten evenly spaced moves end on the target; drag(240, 560, 120, 460) passes (180,
			// 510) at i = 5.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		idle(100);
	}

	private void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		idle(50);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		idle(100);
	}

	public void back() {
		key(KeyEvent.KEYCODE_BACK);
	}

	public void menu() {
		key(KeyEvent.KEYCODE_MENU);
	}

	public void tilt(float x, float y, float z) {
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {x, y, z})
				.setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
		idle(50);
	}

	/** Saves the last frame drawn as a PNG. */
	public void shot(File file) {
		// Taking the absolute file first gives a bare name such as hud.png a parent directory to
		// create.
		file.getAbsoluteFile().getParentFile().mkdirs();
		GLFrame.current.save(file);
	}
}
