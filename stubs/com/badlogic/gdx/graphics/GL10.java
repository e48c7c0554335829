// Stands in for libGDX's GL10, the OpenGL ES 1.0 interface behind Gdx.gl: only the calls the game
// makes. GLFrame carries them out on an image in memory.
package com.badlogic.gdx.graphics;

public interface GL10 {
	int GL_COLOR_BUFFER_BIT = 0x00004000;

	void glClear(int mask);

	void glClearColor(float red, float green, float blue, float alpha);
}
