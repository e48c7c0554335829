// Stands in for libGDX's Graphics: the screen's size in pixels and the time between frames.
package com.badlogic.gdx;

public interface Graphics {
	public int getWidth();

	public int getHeight();

	/** Seconds since the last frame. */
	public float getDeltaTime();
}
