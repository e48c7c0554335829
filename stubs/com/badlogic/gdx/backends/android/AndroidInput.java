// Stands in for libGDX's AndroidInput: the view's touches and key-ups are queued as they come and
// handed to the input processor (touch-downs, drags and key-ups) at the start of the next frame,
// which also updates the polled touch state (justTouched holds for that one frame; the deltas are
// the moves of that frame). BACK and MENU are kept from Android only while caught. The
// accelerometer comes from Android's sensor, vibration goes to Android's Vibrator.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;

class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener, SensorEventListener {
	private static final int MAX_POINTERS = 20;
	private static final int KEY_UP = 1, TOUCH_DOWN = 2, TOUCH_DRAGGED = 3, TOUCH_UP = 4;

	private final Context context;
	private final ArrayList<int[]> events = new ArrayList<int[]>();
	private final int[] touchX = new int[MAX_POINTERS];
	private final int[] touchY = new int[MAX_POINTERS];
	private final boolean[] touched = new boolean[MAX_POINTERS];
	private int deltaX, deltaY;
	private boolean justTouched;
	private final float[] accelerometer = new float[3];
	private boolean catchBack, catchMenu;
	private InputProcessor processor;

	AndroidInput(Context context) {
		this.context = context;
	}

	void registerSensorListener() {
		SensorManager manager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	void unregisterSensorListener() {
		((SensorManager)context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent event) {
		if (event.sensor == null || event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
			System.arraycopy(event.values, 0, accelerometer, 0, 3);
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getActionMasked();
		int index = event.getActionIndex();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			queue(TOUCH_DOWN, event, index);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			queue(TOUCH_UP, event, index);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++)
				queue(TOUCH_DRAGGED, event, i);
			break;
		}
		return true;
	}

	private void queue(int type, MotionEvent event, int index) {
		int pointer = event.getPointerId(index);
		if (pointer >= MAX_POINTERS) return;
		events.add(new int[] {type, (int)event.getX(index), (int)event.getY(index), pointer});
	}

	/** Queues the release of BACK and MENU for the processor; Android gets them unless caught. */
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (keyCode != Keys.BACK && keyCode != Keys.MENU) return false;
		if (event.getAction() == KeyEvent.ACTION_UP) events.add(new int[] {KEY_UP, keyCode});
		return keyCode == Keys.BACK ? catchBack : catchMenu;
	}

	/** Hands the queued events to the processor and updates the touch state; called each frame. */
	void processEvents() {
		justTouched = false;
		deltaX = 0;
		deltaY = 0;
		while (!events.isEmpty()) {
			int[] e = events.remove(0);
			InputProcessor p = processor;
			switch (e[0]) {
			case KEY_UP:
				if (p != null) p.keyUp(e[1]);
				break;
			case TOUCH_DOWN:
				touchX[e[3]] = e[1];
				touchY[e[3]] = e[2];
				touched[e[3]] = true;
				justTouched = true;
				if (p != null) p.touchDown(e[1], e[2], e[3], 0);
				break;
			case TOUCH_DRAGGED:
				if (e[3] == 0) {
					deltaX += e[1] - touchX[0];
					deltaY += e[2] - touchY[0];
				}
				touchX[e[3]] = e[1];
				touchY[e[3]] = e[2];
				if (p != null) p.touchDragged(e[1], e[2], e[3]);
				break;
			case TOUCH_UP:
				touchX[e[3]] = e[1];
				touchY[e[3]] = e[2];
				touched[e[3]] = false;
				break;
			}
		}
	}

	public float getAccelerometerX() {
		return accelerometer[0];
	}

	public float getAccelerometerY() {
		return accelerometer[1];
	}

	public int getX() {
		return touchX[0];
	}

	public int getY() {
		return touchY[0];
	}

	public int getDeltaX() {
		return deltaX;
	}

	public int getDeltaY() {
		return deltaY;
	}

	public boolean isTouched() {
		return touched[0];
	}

	public boolean justTouched() {
		return justTouched;
	}

	public void vibrate(int milliseconds) {
		((Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
	}

	public void setCatchBackKey(boolean catchBack) {
		this.catchBack = catchBack;
	}

	public void setCatchMenuKey(boolean catchMenu) {
		this.catchMenu = catchMenu;
	}

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	public InputProcessor getInputProcessor() {
		return processor;
	}
}
