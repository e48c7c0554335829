// Stands in for libGDX's scene2d Action (old API): changes its target actor over the delta times
// given to act(); once done the actor drops it and its completion listener is told, once.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
	protected OnActionCompleted listener;

	public Action setCompletionListener(OnActionCompleted listener) {
		this.listener = listener;
		return this;
	}

	/** Called when the action is given to an actor; starts from the actor's current state. */
	public abstract void setTarget(Actor actor);

	public abstract void act(float delta);

	public abstract boolean isDone();

	/** Tells the completion listener; the actor calls it once, when the action is done. */
	public void finish() {
		if (listener != null) listener.completed(this);
	}
}
