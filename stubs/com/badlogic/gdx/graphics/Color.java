// Stands in for libGDX's Color: an RGBA colour with components from 0 to 1, as actors, sprites,
// the batch and the clear colour use it.
package com.badlogic.gdx.graphics;

public class Color {
	public static final Color BLACK = new Color(0, 0, 0, 1);
	public static final Color WHITE = new Color(1, 1, 1, 1);

	public float r, g, b, a;

	public Color(float r, float g, float b, float a) {
		set(r, g, b, a);
	}

	/** Sets the components, each clamped to 0..1. */
	public Color set(float r, float g, float b, float a) {
		this.r = clamp(r);
		this.g = clamp(g);
		this.b = clamp(b);
		this.a = clamp(a);
		return this;
	}

	private static float clamp(float value) {
		return value < 0 ? 0 : value > 1 ? 1 : value;
	}
}
