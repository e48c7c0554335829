// Stands in for libGDX's ScaleTo action (old API): moves the actor's scale from its current value
// to the given one over the duration.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.AnimationAction;

public class ScaleTo extends AnimationAction {
	private float scaleX, scaleY, startScaleX, startScaleY;

	public static ScaleTo $(float scaleX, float scaleY, float duration) {
		ScaleTo action = new ScaleTo();
		action.scaleX = scaleX;
		action.scaleY = scaleY;
		action.duration = duration;
		return action;
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		startScaleX = actor.scaleX;
		startScaleY = actor.scaleY;
	}

	@Override
	public void act(float delta) {
		float alpha = createInterpolatedAlpha(delta);
		target.scaleX = startScaleX + (scaleX - startScaleX) * alpha;
		target.scaleY = startScaleY + (scaleY - startScaleY) * alpha;
	}
}
