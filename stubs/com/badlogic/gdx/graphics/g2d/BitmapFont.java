// Stands in for libGDX's BitmapFont: reads an AngelCode text .fnt (the base line and the
// glyphs' places in the page image) and draws text glyph by glyph through the batch, in its own
// colour.
package com.badlogic.gdx.graphics.g2d;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;

public class BitmapFont {
	private static final String CAP_CHARS = "MNBDCEFKAGHIJLOPQRSTUVWXYZ";

	/** Width and height of a text: height is the cap height. */
	public static class TextBounds {
		public float width, height;
	}

	private static class Glyph {
		int x, y, width, height, xoffset, yoffset, xadvance;
	}

	private final TextureRegion page;
	private final Map<Integer, Glyph> glyphs = new HashMap<Integer, Glyph>();
	private final Color color = new Color(1, 1, 1, 1);
	private final TextBounds bounds = new TextBounds();
	private final TextureRegion glyphRegion;
	private float base, capHeight;

	/** The page image is the region given; a flipped font (y down) is not read. */
	public BitmapFont(FileHandle fontFile, TextureRegion region, boolean flip) {
		page = region;
		glyphRegion = new TextureRegion(region);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(fontFile.read(), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("common ")) {
					base = value(line, "base");
				} else if (line.startsWith("char ")) {
					Glyph glyph = new Glyph();
					glyph.x = value(line, "x");
					glyph.y = value(line, "y");
					glyph.width = value(line, "width");
					glyph.height = value(line, "height");
					glyph.xoffset = value(line, "xoffset");
					glyph.yoffset = value(line, "yoffset");
					glyph.xadvance = value(line, "xadvance");
					glyphs.put(value(line, "id"), glyph);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Couldn't read font: " + fontFile.path(), e);
		}
		// The height of the first capital the font has, else of its tallest glyph.
		for (int i = 0; i < CAP_CHARS.length() && capHeight == 0; i++) {
			Glyph glyph = glyphs.get((int) CAP_CHARS.charAt(i));
			if (glyph != null) {
				capHeight = glyph.height;
			}
		}
		if (capHeight == 0) {
			for (Glyph glyph : glyphs.values()) {
				capHeight = Math.max(capHeight, glyph.height);
			}
		}
	}

	private static int value(String line, String key) {
		int start = line.indexOf(" " + key + "=") + key.length() + 2;
		int end = line.indexOf(' ', start);
		return Integer.parseInt(line.substring(start, end < 0 ? line.length() : end).trim());
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	public TextBounds getBounds(CharSequence str) {
		int width = 0;
		for (int i = 0; i < str.length(); i++) {
			Glyph glyph = glyphs.get((int) str.charAt(i));
			if (glyph != null) {
				width += glyph.xadvance;
			}
		}
		bounds.width = width;
		bounds.height = capHeight;
		return bounds;
	}

	/** Draws the text with its left at x and the top of its capitals at y. */
	public TextBounds draw(SpriteBatch batch, CharSequence str, float x, float y) {
		float penX = x;
		float top = y - capHeight + base;
		for (int i = 0; i < str.length(); i++) {
			Glyph glyph = glyphs.get((int) str.charAt(i));
			if (glyph == null) {
				continue;
			}
			if (glyph.width > 0 && glyph.height > 0) {
				glyphRegion.setRegion(page, glyph.x, glyph.y, glyph.width, glyph.height);
				batch.paint(glyphRegion, penX + glyph.xoffset, top - glyph.yoffset - glyph.height, 0, 0,
						glyph.width, glyph.height, 1, 1, 0, color);
			}
			penX += glyph.xadvance;
		}
		return getBounds(str);
	}

	/** Frees the page's texture. */
	public void dispose() {
		page.getTexture().dispose();
	}
}
