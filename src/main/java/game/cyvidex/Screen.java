package game.cyvidex;

/**
 * One screen of the game. Game.setScreen calls init once, then show; each frame it calls update
 * and render.
 */
public interface Screen {

	void init();

	boolean isInitialized();

	void show();

	void hide();

	void update(float dt);

	void render(float dt);

	void resize(int width, int height);

	void pause();

	void resume();

	void dispose();
}
