// Stands in for libGDX's FadeOut action (old API): lowers the actor's alpha from its current value
// to 0 over the duration.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.AnimationAction;

public class FadeOut extends AnimationAction {
	private float startAlpha;

	public static FadeOut $(float duration) {
		FadeOut action = new FadeOut();
		action.duration = duration;
		return action;
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		startAlpha = actor.color.a;
	}

	@Override
	public void act(float delta) {
		float alpha = createInterpolatedAlpha(delta);
		target.color.a = done ? 0 : startAlpha * (1 - alpha);
	}
}
