// Stands in for libGDX's Preferences: named values kept between runs (on Android in the
// SharedPreferences of the same name). Changes are stored on flush().
package com.badlogic.gdx;

public interface Preferences {
	public void putBoolean(String key, boolean val);

	public void putInteger(String key, int val);

	public void putFloat(String key, float val);

	/** false when the key is missing. */
	public boolean getBoolean(String key);

	/** 0 when the key is missing. */
	public int getInteger(String key);

	/** 0 when the key is missing. */
	public float getFloat(String key);

	public boolean contains(String key);

	public void clear();

	public void flush();
}
