// Stands in for libGDX's Texture: the pixels of an image file, decoded with ImageIO, that regions
// and sprites are cut from.
package com.badlogic.gdx.graphics;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import com.badlogic.gdx.files.FileHandle;

public class Texture {
	final BufferedImage image;

	public Texture(FileHandle file) {
		BufferedImage read;
		try (InputStream in = file.read()) {
			read = ImageIO.read(in);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture: " + file.path(), e);
		}
		if (read == null) {
			throw new RuntimeException("Not an image: " + file.path());
		}
		// One pixel layout for every file, so that painting and tinting work alike.
		image = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
		image.createGraphics().drawImage(read, 0, 0, null);
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	/** Nothing to free here: the pixels go with the object. */
	public void dispose() {
	}
}
