// Stands in for libGDX's Android backend AndroidApplication: an Activity showing one fullscreen
// view without a title. It sets Gdx.app, graphics, input, files, audio and gl, calls the
// listener's create() and resize() once the size is known, then render() about every 16 ms on
// the main looper; pause() and resume() follow the activity. The view's touches and keys go to
// Gdx.input.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GLFrame;

public class AndroidApplication extends Activity implements Application {
	private static final long FRAME_MILLIS = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private ApplicationListener listener;
	private AndroidGraphics graphics;
	private AndroidInput input;
	private View view;
	private boolean created;
	private boolean running;
	private long lastFrameTime;

	private final Runnable frame = new Runnable() {
		public void run() {
			if (!running) return;
			long now = SystemClock.uptimeMillis();
			int width = view.getWidth(), height = view.getHeight();
			if (width == 0 || height == 0) {
				DisplayMetrics metrics = getResources().getDisplayMetrics();
				width = created ? graphics.width : metrics.widthPixels;
				height = created ? graphics.height : metrics.heightPixels;
			}
			boolean sized = width != graphics.width || height != graphics.height;
			if (sized) {
				graphics.width = width;
				graphics.height = height;
				Gdx.gl = new GLFrame(width, height);
			}
			if (!created) {
				created = true;
				listener.create();
			}
			if (sized) listener.resize(width, height);
			graphics.deltaTime = (now - lastFrameTime) / 1000f;
			lastFrameTime = now;
			input.processEvents();
			listener.render();
			if (running) handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	/** Shows the view and starts the listener's life cycle (create comes with the first frame). */
	public void initialize(ApplicationListener listener, boolean useGL20) {
		this.listener = listener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		graphics = new AndroidGraphics();
		input = new AndroidInput(this);
		view = new View(this);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.setOnTouchListener(input);
		view.setOnKeyListener(input);
		setContentView(view);
		view.requestFocus();
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.input = input;
		Gdx.files = new AndroidFiles(getAssets());
		Gdx.audio = new AndroidAudio();
	}

	public ApplicationListener getApplicationListener() {
		return listener;
	}

	@Override
	protected void onResume() {
		super.onResume();
		input.registerSensorListener();
		if (created) listener.resume();
		running = true;
		lastFrameTime = SystemClock.uptimeMillis();
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	@Override
	protected void onPause() {
		running = false;
		handler.removeCallbacks(frame);
		input.unregisterSensorListener();
		if (created) listener.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (created) {
			created = false;
			listener.dispose();
		}
		super.onDestroy();
	}

	public ApplicationType getType() {
		return ApplicationType.Android;
	}

	public void log(String tag, String message) {
		Log.i(tag, message);
	}

	public Preferences getPreferences(String name) {
		return new AndroidPreferences(getSharedPreferences(name, Context.MODE_PRIVATE));
	}
}
