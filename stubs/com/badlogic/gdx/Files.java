// Stands in for libGDX's Files: internal files are the application's assets.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	public FileHandle internal(String path);
}
