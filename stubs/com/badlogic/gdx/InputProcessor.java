// Stands in for libGDX's InputProcessor: receives key-ups, touch-downs and drags (screen pixels,
// y down). Each method returns whether the event was handled.
package com.badlogic.gdx;

public interface InputProcessor {
	public boolean keyUp(int keycode);

	public boolean touchDown(int x, int y, int pointer, int button);

	public boolean touchDragged(int x, int y, int pointer);
}
