// Stands in for libGDX's scene2d.ui Label (old API): one line of text in a bitmap font, sized by
// the font's measure of the text, drawn in the style's colour times the actor's colour.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
	private final LabelStyle style;
	private final String text;

	public Label(String text, LabelStyle style, String name) {
		super(name);
		this.text = text;
		this.style = style;
		width = getPrefWidth();
		height = getPrefHeight();
	}

	public float getPrefWidth() {
		return style.font.getBounds(text).width;
	}

	public float getPrefHeight() {
		return style.font.getBounds(text).height;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color c = style.fontColor;
		style.font.setColor(c.r * color.r, c.g * color.g, c.b * color.b, c.a * color.a * parentAlpha);
		// The font draws from the top of the text down.
		style.font.draw(batch, text, x, y + height);
	}

	/** Stands in for libGDX's LabelStyle: the font and its colour. */
	public static class LabelStyle {
		public BitmapFont font;
		public Color fontColor;

		public LabelStyle(BitmapFont font, Color fontColor) {
			this.font = font;
			this.fontColor = fontColor;
		}
	}
}
