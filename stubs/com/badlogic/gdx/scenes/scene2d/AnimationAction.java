// Stands in for libGDX's scene2d AnimationAction (old API): an action that runs for a duration,
// measured by the delta times given to act().
package com.badlogic.gdx.scenes.scene2d;

public abstract class AnimationAction extends Action {
	protected float duration;
	protected float taken;
	protected boolean done;
	protected Actor target;

	/** Starts the run over on this actor; subclasses then take the actor's start values. */
	@Override
	public void setTarget(Actor actor) {
		target = actor;
		taken = 0;
		done = false;
	}

	/** The share of the duration taken so far, after adding delta (1 when done). */
	protected float createInterpolatedAlpha(float delta) {
		taken += delta;
		if (taken >= duration) {
			taken = duration;
			done = true;
			return 1;
		}
		return taken / duration;
	}

	@Override
	public boolean isDone() {
		return done;
	}
}
