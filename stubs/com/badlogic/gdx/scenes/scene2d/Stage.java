// Stands in for libGDX's scene2d Stage (old API): a root group shown on the whole screen in stage
// units (y up), stretched to the screen (the game asks for stretch on every stage). As an
// InputProcessor it turns screen touches into stage units and offers them to the actors under the
// point; the actor that takes a touchDown gets that pointer's drags.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.List;

public class Stage implements InputProcessor {

	private final float width;
	private final float height;
	private final Group root;
	private final SpriteBatch batch;
	private final Vector2 coords = new Vector2();
	private final Actor[] touchFocus = new Actor[20];

	public Stage(float width, float height, boolean stretch) {
		this.width = width;
		this.height = height;
		root = new Group("root");
		root.width = width;
		root.height = height;
		root.stage = this;
		batch = new SpriteBatch();
	}

	public float width() {
		return width;
	}

	public float height() {
		return height;
	}

	public Group getRoot() {
		return root;
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	public void removeActor(Actor actor) {
		root.removeActor(actor);
	}

	public Actor findActor(String name) {
		return root.findActor(name);
	}

	public List<Actor> getActors() {
		return root.getActors();
	}

	public void clear() {
		root.clear();
	}

	public void act(float delta) {
		root.act(delta);
	}

	/** Draws the visible actors, stage units mapped onto the whole screen. */
	public void draw() {
		if (!root.visible) return;
		batch.setScreenScale(Gdx.graphics.getWidth() / width, Gdx.graphics.getHeight() / height);
		batch.begin();
		root.draw(batch, 1);
		batch.end();
	}

	/** Nothing native to free: the batch paints into the in-memory frame. */
	public void dispose() {
	}

	/** Screen pixels (y down) to stage units (y up). */
	public void toStageCoordinates(int x, int y, Vector2 out) {
		float screenW = Gdx.graphics.getWidth(), screenH = Gdx.graphics.getHeight();
		out.x = x * width / screenW;
		out.y = (screenH - y - 1) * height / screenH;
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		toStageCoordinates(x, y, coords);
		Actor taker = root.touched(coords.x - root.x, coords.y - root.y, pointer);
		touchFocus[pointer] = taker;
		return taker != null;
	}

	public boolean touchDragged(int x, int y, int pointer) {
		Actor actor = touchFocus[pointer];
		if (actor == null) return false;
		toLocal(actor, x, y);
		actor.touchDragged(coords.x, coords.y, pointer);
		return true;
	}

	public boolean keyUp(int keycode) {
		return false;
	}

	/** Screen pixels to the actor's own coordinates, into coords. */
	private void toLocal(Actor actor, int x, int y) {
		toStageCoordinates(x, y, coords);
		for (Actor a = actor; a != null; a = a.parent) {
			coords.x -= a.x;
			coords.y -= a.y;
		}
	}
}
