// Stands in for libGDX's Input: touch state (screen pixels, y down), accelerometer, catching of
// the BACK and MENU keys, vibration, and the processor that receives input events.
package com.badlogic.gdx;

public interface Input {

	/** Key codes, the same numbers as Android's KeyEvent codes. */
	public static class Keys {
		public static final int BACK = 4;
		public static final int MENU = 82;
	}

	public float getAccelerometerX();

	public float getAccelerometerY();

	public int getX();

	public int getY();

	public int getDeltaX();

	public int getDeltaY();

	public boolean isTouched();

	/** Whether a finger went down since the last frame. */
	public boolean justTouched();

	public void vibrate(int milliseconds);

	public void setCatchBackKey(boolean catchBack);

	public void setCatchMenuKey(boolean catchMenu);

	public void setInputProcessor(InputProcessor processor);

	public InputProcessor getInputProcessor();
}
