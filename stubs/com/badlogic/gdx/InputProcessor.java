// Stands in for libGDX's InputProcessor: receives key and touch events (screen pixels, y down).
// Each method returns whether the event was handled.
package com.badlogic.gdx;

public interface InputProcessor {
	public boolean keyDown(int keycode);

	public boolean keyUp(int keycode);

	public boolean touchDown(int x, int y, int pointer, int button);

	public boolean touchUp(int x, int y, int pointer, int button);

	public boolean touchDragged(int x, int y, int pointer);
}
