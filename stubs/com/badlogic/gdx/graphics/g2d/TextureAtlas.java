// Stands in for libGDX's TextureAtlas: reads a text .pack file (a page image name, its format,
// filter and repeat lines, then each region's name with rotate, xy, size, orig, offset and index)
// into named regions of the page textures. Rotated packing is not read.
package com.badlogic.gdx.graphics.g2d;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

public class TextureAtlas {
	private final List<AtlasRegion> regions = new ArrayList<AtlasRegion>();

	/** A region of a page, with its name and its index among regions of that name (-1 for none). */
	public static class AtlasRegion extends TextureRegion {
		public final String name;
		public int index = -1;

		AtlasRegion(String name, Texture texture) {
			super(texture, 0, 0, 0, 0);
			this.name = name;
		}
	}

	/** Page images are read from imagesDir. */
	public TextureAtlas(FileHandle packFile, FileHandle imagesDir) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.read(), StandardCharsets.UTF_8))) {
			Texture page = null;
			AtlasRegion region = null;
			String line;
			while ((line = reader.readLine()) != null) {
				String trimmed = line.trim();
				if (trimmed.isEmpty()) {
					// A blank line ends a page; the next line names the next one.
					page = null;
					region = null;
				} else if (page == null) {
					page = new Texture(imagesDir.child(trimmed));
				} else if (region != null && Character.isWhitespace(line.charAt(0))) {
					int colon = trimmed.indexOf(':');
					String key = trimmed.substring(0, colon).trim();
					String[] values = trimmed.substring(colon + 1).split(",");
					if (key.equals("xy")) {
						int w = region.getRegionWidth(), h = region.getRegionHeight();
						region.setRegion(Integer.parseInt(values[0].trim()), Integer.parseInt(values[1].trim()), w, h);
					} else if (key.equals("size")) {
						region.setRegion(region.getRegionX(), region.getRegionY(),
								Integer.parseInt(values[0].trim()), Integer.parseInt(values[1].trim()));
					} else if (key.equals("index")) {
						region.index = Integer.parseInt(values[0].trim());
					}
				} else if (region == null && trimmed.indexOf(':') > 0) {
					// format, filter and repeat of the page: the frame in memory needs none of them.
				} else {
					region = new AtlasRegion(trimmed, page);
					regions.add(region);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Couldn't read atlas: " + packFile.path(), e);
		}
	}

	/** The first region of that name, or null. */
	public AtlasRegion findRegion(String name) {
		for (AtlasRegion region : regions) {
			if (region.name.equals(name)) {
				return region;
			}
		}
		return null;
	}

	/** The region of that name and index, or null. */
	public AtlasRegion findRegion(String name, int index) {
		for (AtlasRegion region : regions) {
			if (region.name.equals(name) && region.index == index) {
				return region;
			}
		}
		return null;
	}

	/** Nothing to free here: the pages go with the object. */
	public void dispose() {
	}
}
