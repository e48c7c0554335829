// Stands in for libGDX's Vector2: a 2D point, here the result of Stage.toStageCoordinates.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x;
	public float y;

	public Vector2() {
	}
}
