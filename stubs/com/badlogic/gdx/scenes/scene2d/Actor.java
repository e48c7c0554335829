// Stands in for libGDX's scene2d Actor (old API): public position, size, origin, scale, rotation,
// colour, visibility, a name and its parent group; the actions it runs; touch-down and drag
// callbacks in its own coordinates (origin at its lower left corner, y up). stage is the stage
// it is shown on (through its groups), or null.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class Actor {
	public Group parent;
	public Stage stage;
	public final String name;
	public float x;
	public float y;
	public float width;
	public float height;
	public float originX;
	public float originY;
	public float scaleX = 1;
	public float scaleY = 1;
	public float rotation;
	public final Color color = new Color(1, 1, 1, 1);
	public boolean visible = true;
	protected final List<Action> actions = new ArrayList<Action>();

	public Actor() {
		this(null);
	}

	public Actor(String name) {
		this.name = name;
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	/** This actor when the point (in its coordinates) lies in its bounds, else null. */
	public Actor hit(float x, float y) {
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}

	/** Returning true makes this actor take the drags of that pointer. */
	public boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	public void touchDragged(float x, float y, int pointer) {
	}

	/**
	 * Runs the actions over delta seconds. A finished action is removed and then tells its
	 * completion listener.
	 */
	public void act(float delta) {
		if (actions.isEmpty()) return;
		for (Action action : actions.toArray(new Action[actions.size()])) {
			action.act(delta);
			if (action.isDone()) {
				actions.remove(action);
				action.finish();
			}
		}
	}

	public void action(Action action) {
		action.setTarget(this);
		actions.add(action);
	}

	/** Takes this actor out of its group. */
	public void remove() {
		if (parent != null) parent.removeActor(this);
	}
}
