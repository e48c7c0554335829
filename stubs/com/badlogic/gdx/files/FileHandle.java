// Stands in for libGDX's FileHandle of an internal file: a path in the application's assets
// (src/main/assets), read through Android's AssetManager.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileHandle {
	private final AssetManager assets;
	private final String path;

	public FileHandle(AssetManager assets, String path) {
		this.assets = assets;
		this.path = path;
	}

	public String path() {
		return path;
	}

	public FileHandle child(String name) {
		if (path.length() == 0) return new FileHandle(assets, name);
		return new FileHandle(assets, path.endsWith("/") ? path + name : path + "/" + name);
	}

	/** A new stream of the file; fails with a RuntimeException when it is missing. */
	public InputStream read() {
		try {
			return assets.open(path);
		} catch (IOException e) {
			throw new RuntimeException("File not found: " + path, e);
		}
	}

	/** The whole file as UTF-8 text. */
	public String readString() {
		InputStream in = read();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
			return out.toString("UTF-8");
		} catch (IOException e) {
			throw new RuntimeException("Error reading file: " + path, e);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
}
