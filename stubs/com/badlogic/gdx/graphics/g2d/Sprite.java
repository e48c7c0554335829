// Stands in for libGDX's Sprite: a texture region with its own position, size, origin, scale,
// rotation and colour, which draw(batch) paints with.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class Sprite extends TextureRegion {
	private float x, y, width, height, originX, originY, rotation;
	private float scaleX = 1, scaleY = 1;
	private final Color color = new Color(1, 1, 1, 1);

	/** Sized as the region, with the origin at its centre. */
	public Sprite(TextureRegion region) {
		super(region);
		setSize(region.getRegionWidth(), region.getRegionHeight());
		setOrigin(width / 2, height / 2);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setOrigin(float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
	}

	/** Degrees, counter-clockwise. */
	public void setRotation(float degrees) {
		rotation = degrees;
	}

	/** Adds to the rotation. */
	public void rotate(float degrees) {
		rotation += degrees;
	}

	public void setScale(float scaleXY) {
		setScale(scaleXY, scaleXY);
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	/** Adds the amount to both scales. */
	public void scale(float amount) {
		scaleX += amount;
		scaleY += amount;
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	public Color getColor() {
		return color;
	}

	/** Paints with the sprite's own colour; the batch colour does not apply. */
	public void draw(SpriteBatch batch) {
		batch.paint(this, x, y, originX, originY, width, height, scaleX, scaleY, rotation, color);
	}
}
