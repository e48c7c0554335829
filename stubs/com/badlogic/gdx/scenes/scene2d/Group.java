// Stands in for libGDX's scene2d Group (old API): an actor holding children in draw order (the
// last added is drawn last, on top). Children are placed relative to the group's position; the
// group's alpha fades them. Touches go to the top-most child under the point first.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Group extends Actor {
	protected final List<Actor> children = new ArrayList<Actor>();

	public Group() {
	}

	public Group(String name) {
		super(name);
	}

	/** Acts the group's actions, then every child. */
	@Override
	public void act(float delta) {
		super.act(delta);
		for (Actor child : children.toArray(new Actor[children.size()]))
			child.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		parentAlpha *= color.a;
		for (Actor child : children.toArray(new Actor[children.size()])) {
			if (!child.visible) continue;
			child.x += x;
			child.y += y;
			child.draw(batch, parentAlpha);
			child.x -= x;
			child.y -= y;
		}
	}

	/** The top-most visible actor under the point (group coordinates), or null. */
	@Override
	public Actor hit(float x, float y) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			if (!child.visible) continue;
			Actor hit = child.hit(x - child.x, y - child.y);
			if (hit != null) return hit;
		}
		return null;
	}

	/**
	 * Offers the touch to the visible actors under the point (group coordinates),
	 * top-most first, until one takes it (its touchDown returns true); that one is returned.
	 */
	Actor touched(float x, float y, int pointer) {
		for (int i = children.size() - 1; i >= 0; i--) {
			if (i >= children.size()) continue;
			Actor child = children.get(i);
			if (!child.visible) continue;
			float cx = x - child.x, cy = y - child.y;
			if (child.hit(cx, cy) == null) continue;
			if (child instanceof Group) {
				Actor taker = ((Group)child).touched(cx, cy, pointer);
				if (taker != null) return taker;
			} else if (child.touchDown(cx, cy, pointer)) {
				return child;
			}
		}
		return null;
	}

	/** Adds the actor on top, taking it out of the group it was in. */
	public void addActor(Actor actor) {
		actor.remove();
		children.add(actor);
		actor.parent = this;
		setStage(actor, stage);
	}

	public void removeActor(Actor actor) {
		if (children.remove(actor)) {
			actor.parent = null;
			setStage(actor, null);
		}
	}

	/** Sets the stage of the actor and, for a group, of everything in it. */
	static void setStage(Actor actor, Stage stage) {
		actor.stage = stage;
		if (actor instanceof Group)
			for (Actor child : ((Group)actor).children)
				setStage(child, stage);
	}

	/** The last added actor of that name, here or in a child group, or null. */
	public Actor findActor(String name) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			if (name.equals(child.name)) return child;
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			if (child instanceof Group) {
				Actor found = ((Group)child).findActor(name);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The children in draw order (read only). */
	public List<Actor> getActors() {
		return Collections.unmodifiableList(children);
	}

	public void clear() {
		for (Actor child : children) {
			child.parent = null;
			setStage(child, null);
		}
		children.clear();
	}
}
