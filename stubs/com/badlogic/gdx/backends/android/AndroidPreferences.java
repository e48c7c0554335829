// Stands in for libGDX's AndroidPreferences: values in Android's SharedPreferences. Changes are
// gathered in an editor and stored by flush(); reads see what is stored.
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

class AndroidPreferences implements Preferences {
	private final SharedPreferences sharedPrefs;
	private SharedPreferences.Editor editor;

	AndroidPreferences(SharedPreferences sharedPrefs) {
		this.sharedPrefs = sharedPrefs;
	}

	private SharedPreferences.Editor edit() {
		if (editor == null) editor = sharedPrefs.edit();
		return editor;
	}

	public void putBoolean(String key, boolean val) {
		edit().putBoolean(key, val);
	}

	public void putInteger(String key, int val) {
		edit().putInt(key, val);
	}

	public void putFloat(String key, float val) {
		edit().putFloat(key, val);
	}

	public boolean getBoolean(String key) {
		return sharedPrefs.getBoolean(key, false);
	}

	public int getInteger(String key) {
		return sharedPrefs.getInt(key, 0);
	}

	public float getFloat(String key) {
		return sharedPrefs.getFloat(key, 0);
	}

	public boolean contains(String key) {
		return sharedPrefs.contains(key);
	}

	public void clear() {
		edit().clear();
	}

	public void flush() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}
}
