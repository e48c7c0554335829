// Stands in for libGDX's SpriteBatch: between begin and end it paints texture regions into the
// frame in memory (GLFrame.current), placed, scaled, rotated about their origin, flipped and tinted
// as asked. It works in stage units with y up; the stage sets how they map to screen pixels.
package com.badlogic.gdx.graphics.g2d;

import java.awt.geom.AffineTransform;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GLFrame;

public class SpriteBatch {
	private final Color color = new Color(1, 1, 1, 1);
	private float screenScaleX = 1, screenScaleY = 1;
	private boolean drawing;

	/** Screen pixels per stage unit. */
	public void setScreenScale(float sx, float sy) {
		screenScaleX = sx;
		screenScaleY = sy;
	}

	public void begin() {
		if (drawing) {
			throw new IllegalStateException("SpriteBatch.end must be called before begin.");
		}
		drawing = true;
	}

	public void end() {
		if (!drawing) {
			throw new IllegalStateException("SpriteBatch.begin must be called before end.");
		}
		drawing = false;
	}

	/** The tint of the regions drawn next. */
	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	/** The colour packed as in libGDX: bits 0xAABBGGRR of an int read as float bits. */
	public void setColor(float packedColor) {
		int c = Float.floatToRawIntBits(packedColor);
		// libGDX packs alpha in 7 bits (254 for opaque).
		color.set((c & 0xff) / 255f, ((c >>> 8) & 0xff) / 255f, ((c >>> 16) & 0xff) / 255f,
				((c >>> 24) & 0xfe) / 254f);
	}

	public void draw(TextureRegion region, float x, float y) {
		draw(region, x, y, region.getRegionWidth(), region.getRegionHeight());
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
		paint(region, x, y, 0, 0, width, height, 1, 1, 0, color);
	}

	public void draw(TextureRegion region, float x, float y, float originX, float originY,
			float width, float height, float scaleX, float scaleY, float rotation) {
		paint(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation, color);
	}

	/**
	 * Paints the region over the rectangle x, y, width, height (stage units, y up), scaled and
	 * rotated (degrees, counter-clockwise) about x + originX, y + originY.
	 */
	void paint(TextureRegion region, float x, float y, float originX, float originY, float width,
			float height, float scaleX, float scaleY, float rotation, Color tint) {
		if (!drawing) {
			throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
		}
		GLFrame frame = GLFrame.current;
		int srcWidth = region.getRegionWidth(), srcHeight = region.getRegionHeight();
		if (frame == null || srcWidth == 0 || srcHeight == 0) {
			return;
		}
		AffineTransform at = new AffineTransform();
		// Stage units, y up, to frame pixels, y down.
		at.translate(0, frame.getHeight());
		at.scale(screenScaleX, -screenScaleY);
		at.translate(x + originX, y + originY);
		at.rotate(Math.toRadians(rotation));
		at.scale(scaleX, scaleY);
		at.translate(-originX, -originY);
		// Region pixels, y down, onto the rectangle 0, 0, width, height, y up.
		at.translate(0, height);
		at.scale(width / srcWidth, -height / srcHeight);
		if (region.u > region.u2) {
			at.translate(srcWidth, 0);
			at.scale(-1, 1);
		}
		if (region.v > region.v2) {
			at.translate(0, srcHeight);
			at.scale(1, -1);
		}
		frame.paint(region.texture, Math.min(region.u, region.u2), Math.min(region.v, region.v2),
				srcWidth, srcHeight, at, tint);
	}
}
