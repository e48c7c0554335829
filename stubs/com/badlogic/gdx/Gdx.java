// Stands in for libGDX's Gdx: the static handles to the running application's parts. The Android
// backend (AndroidApplication.initialize) sets them.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static Audio audio;
	public static GL10 gl;
}
