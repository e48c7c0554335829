// Stands in for libGDX's scene2d.ui Image (old API): an actor showing a texture region, sized from
// the region; the region keeps its size (Scaling.none) and is centred in the actor's bounds (the
// game passes align 1, centre, on every image). It takes no touch by itself.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Scaling;

public class Image extends Actor {
	private final TextureRegion region;

	public Image(TextureRegion region, Scaling scaling, int align, String name) {
		super(name);
		this.region = region;
		width = getPrefWidth();
		height = getPrefHeight();
	}

	public float getPrefWidth() {
		return region.getRegionWidth();
	}

	public float getPrefHeight() {
		return region.getRegionHeight();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		float w = getPrefWidth(), h = getPrefHeight();
		float ix = (width - w) / 2;
		float iy = (height - h) / 2;
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, x + ix, y + iy, originX - ix, originY - iy, w, h, scaleX, scaleY, rotation);
	}
}
