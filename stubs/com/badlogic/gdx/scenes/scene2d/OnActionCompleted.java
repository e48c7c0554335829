// Stands in for libGDX's scene2d OnActionCompleted (old API): told when an action is done.
package com.badlogic.gdx.scenes.scene2d;

public interface OnActionCompleted {
	public void completed(Action action);
}
