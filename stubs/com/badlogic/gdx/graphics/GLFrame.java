// Stands in for the GL surface of libGDX: the frame is an image of the screen in memory, which
// glClear fills with the clear colour and SpriteBatch paints into; it can be saved as PNG. Nothing
// reaches a real screen.
package com.badlogic.gdx.graphics;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public class GLFrame implements GL10 {
	/** The frame made last: the one SpriteBatch paints into. */
	public static GLFrame current;

	private final BufferedImage image;
	private final Graphics2D graphics;
	private final Color clearColor = new Color(0, 0, 0, 0);

	public GLFrame(int width, int height) {
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		graphics = image.createGraphics();
		current = this;
	}

	public int getHeight() {
		return image.getHeight();
	}

	@Override
	public void glClearColor(float red, float green, float blue, float alpha) {
		clearColor.set(red, green, blue, alpha);
	}

	@Override
	public void glClear(int mask) {
		if ((mask & GL_COLOR_BUFFER_BIT) != 0) {
			graphics.setTransform(new AffineTransform());
			graphics.setComposite(AlphaComposite.Src);
			graphics.setColor(new java.awt.Color(clearColor.r, clearColor.g, clearColor.b, clearColor.a));
			graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		}
	}

	/**
	 * Paints the pixels srcX, srcY, srcWidth, srcHeight (y down) of the texture through the
	 * transform (from those pixels to frame pixels), its colour multiplied by the tint.
	 */
	public void paint(Texture texture, int srcX, int srcY, int srcWidth, int srcHeight,
			AffineTransform transform, Color tint) {
		// Only the part inside the texture shows.
		int x1 = Math.max(srcX, 0), y1 = Math.max(srcY, 0);
		int x2 = Math.min(srcX + srcWidth, texture.image.getWidth());
		int y2 = Math.min(srcY + srcHeight, texture.image.getHeight());
		if (x2 <= x1 || y2 <= y1 || tint.a <= 0) {
			return;
		}
		BufferedImage part = texture.image.getSubimage(x1, y1, x2 - x1, y2 - y1);
		if (tint.r < 1 || tint.g < 1 || tint.b < 1) {
			part = new RescaleOp(new float[] {tint.r, tint.g, tint.b, 1}, new float[4], null).filter(part, null);
		}
		AffineTransform at = new AffineTransform(transform);
		at.translate(x1 - srcX, y1 - srcY);
		graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, tint.a));
		graphics.drawImage(part, at, null);
	}

	/** Writes the frame as a PNG file. */
	public void save(File png) {
		try {
			ImageIO.write(image, "png", png);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
