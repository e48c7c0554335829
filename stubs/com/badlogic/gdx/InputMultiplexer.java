// Stands in for libGDX's InputMultiplexer: hands each event to its processors in order until one
// reports it handled.
package com.badlogic.gdx;

public class InputMultiplexer implements InputProcessor {
	private final InputProcessor[] processors;

	public InputMultiplexer(InputProcessor... processors) {
		this.processors = processors;
	}

	public boolean keyUp(int keycode) {
		for (InputProcessor p : processors)
			if (p.keyUp(keycode)) return true;
		return false;
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		for (InputProcessor p : processors)
			if (p.touchDown(x, y, pointer, button)) return true;
		return false;
	}

	public boolean touchDragged(int x, int y, int pointer) {
		for (InputProcessor p : processors)
			if (p.touchDragged(x, y, pointer)) return true;
		return false;
	}
}
