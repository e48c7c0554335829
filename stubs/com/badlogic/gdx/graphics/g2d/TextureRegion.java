// Stands in for libGDX's TextureRegion: a rectangle of a texture in pixels (y down from the top of
// the image). A corner pair in reverse order (after flip or a negative size) shows it mirrored.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
	Texture texture;
	// Corners in texture pixels: (u, v) is drawn at the top left, (u2, v2) at the bottom right.
	int u, v, u2, v2;

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		setRegion(texture, x, y, width, height);
	}

	public TextureRegion(TextureRegion region) {
		texture = region.texture;
		u = region.u;
		v = region.v;
		u2 = region.u2;
		v2 = region.v2;
	}

	public void setRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		setRegion(x, y, width, height);
	}

	public void setRegion(int x, int y, int width, int height) {
		u = x;
		v = y;
		u2 = x + width;
		v2 = y + height;
	}

	/** x and y are relative to the given region's corner. */
	public void setRegion(TextureRegion region, int x, int y, int width, int height) {
		setRegion(region.texture, region.getRegionX() + x, region.getRegionY() + y, width, height);
	}

	public Texture getTexture() {
		return texture;
	}

	public int getRegionX() {
		return u;
	}

	public int getRegionY() {
		return v;
	}

	public int getRegionWidth() {
		return Math.abs(u2 - u);
	}

	public int getRegionHeight() {
		return Math.abs(v2 - v);
	}

	public void setRegionWidth(int width) {
		u2 = u + width;
	}

	public void flip(boolean x, boolean y) {
		if (x) {
			int t = u;
			u = u2;
			u2 = t;
		}
		if (y) {
			int t = v;
			v = v2;
			v2 = t;
		}
	}
}
