// Stands in for libGDX's AndroidGraphics: the view's size in pixels and the time between frames,
// set by AndroidApplication each frame.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Graphics;

class AndroidGraphics implements Graphics {
	int width;
	int height;
	float deltaTime;

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public float getDeltaTime() {
		return deltaTime;
	}
}
