/*
 * Base screen that owns a Stage, clears the screen each frame, and then updates and draws the
 * stage. Input goes through a multiplexer that gives events to the stage first and then to this
 * scene, where key-up of the menu or back key calls overridable hooks. Screen changes run as an
 * action on the stage root: input is turned off, and the game switches screens only when the
 * action completes. showScreen turns input back on when its action ends.
 */
package game.cyvidex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.cyvidex.com.MediaManager;

public abstract class Scene extends InputAdapter implements Screen {

	protected Color color;
	public Stage stage;
	protected boolean initialized;
	private MediaManager mMedia;
	private Game mGame;
	/**
	 * This stays null until setPreferences is called.
	 */
	private Preferences mPreferences;
	private InputMultiplexer mMultiplexer;
	private boolean mBackEnabled;
	private boolean mMenuEnabled;

	public Scene(int width, int height, Game game, MediaManager media) {
		this(new Stage(width, height, true), game, media);
	}

	public Scene(Stage stage, Game game, MediaManager media) {
		initialize(stage, game, media);
	}

	/**
	 * Catching of the back and menu keys starts off; subclasses turn it on with setBackEnabled or
	 * setMenuEnabled.
	 */
	protected void initialize(Stage stage, Game game, MediaManager media) {
		color = Color.BLACK;
		setGame(game);
		this.stage = stage;
		// An InputMultiplexer stops at the first processor that handles an event, so the stage's
		// actors get events before this scene's keyUp.
		mMultiplexer = new InputMultiplexer(stage, this);
		mMedia = media;
		Gdx.input.setCatchBackKey(false);
		Gdx.input.setCatchMenuKey(false);
	}

	@Override
	public void init() {
		initialized = true;
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	@Override
	public void update(float dt) {
	}

	@Override
	public void render(final float dt) {
		clear();
		stage.act(dt);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		// The stored flags are applied again, so key catching is restored after the app resumes.
		Gdx.input.setCatchBackKey(mBackEnabled);
		Gdx.input.setCatchMenuKey(mMenuEnabled);
	}

	@Override
	public boolean keyUp(int keycode) {
		switch (keycode) {
		case Keys.MENU:
			onCreateMenu();
			break;
		case Keys.BACK:
			onBackPressed();
			break;
		}
		return super.keyUp(keycode);
	}

	public Preferences getPreferences() {
		return mPreferences;
	}

	public void setPreferences(Preferences preferences) {
		mPreferences = preferences;
	}

	public MediaManager getMedia() {
		return mMedia;
	}

	public void setMedia(MediaManager media) {
		mMedia = media;
	}

	public Game getGame() {
		return mGame;
	}

	public void setGame(Game game) {
		mGame = game;
	}

	/**
	 * Input stays off while the action runs, so no events arrive during the transition; the next
	 * screen is set only when the action completes.
	 */
	public void startScreen(final Screen screen, Action action) {
		setInputEnabled(false);
		stage.getRoot().action(
				action.setCompletionListener(
						new OnActionCompleted() {
							@Override
							public void completed(Action action) {
								getGame().setScreen(screen);
							}
						}));
	}

	public void setInputEnabled(boolean enabled) {
		// A null processor means no input is handled at all.
		Gdx.input.setInputProcessor(enabled ? getMultiplexer() : null);
	}

	public void clear() {
		clear(color);
	}

	public void clear(Color color) {
		Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}

	/**
	 * Input is turned on only after the entry action finishes.
	 */
	public void showScreen(Action action) {
		stage.getRoot().action(
				action.setCompletionListener(
						new OnActionCompleted() {
							@Override
							public void completed(Action action) {
								setInputEnabled(true);
							}
						}));
	}

	public void hideScreen(Action action) {
		// Input is turned off but no screen follows, so showScreen or setInputEnabled must turn it
		// back on.
		setInputEnabled(false);
		stage.getRoot().action(action);
	}

	/**
	 * Hook that subclasses override to respond to the menu key.
	 */
	protected void onCreateMenu() {
	}

	protected void onBackPressed() {
	}

	protected InputMultiplexer getMultiplexer() {
		return mMultiplexer;
	}

	protected void setBackEnabled(boolean enabled) {
		mBackEnabled = enabled;
		Gdx.input.setCatchBackKey(mBackEnabled);
	}

	protected void setMenuEnabled(boolean enabled) {
		mMenuEnabled = enabled;
		Gdx.input.setCatchMenuKey(mMenuEnabled);
	}

}
