/*
 * Builds the in-game pause menu as its own scene2d stage: a dimmed background and five
 * horizontally centred image buttons. The byte field state routes each render and back-key call
 * either to that stage or to one sub-screen object (Option, Help or ReturnConfirm). Opening a
 * sub-screen sets state and creates a fresh object, whose constructor takes over Gdx input. The
 * Option, Help and ReturnConfirm-cancel paths later write STATE_SUBMENU back into state and point
 * input at this stage again. Resume hands control back to the scene, and Retry records a high
 * score and restarts through a loading screen.
 */
package game.cyvidex.ui.pause;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.cyvidex.GameData;
import game.cyvidex.GameRecord;
import game.cyvidex.GameScene;
import game.cyvidex.com.Media;
import game.cyvidex.ui.mainmenu.Assets;
import game.cyvidex.ui.mainmenu.Loading;

public class GamePause {

	/**
	 * Starts at 0, which is STATE_SUBMENU, so a new menu shows its buttons; the sub-screens also
	 * write this field directly when they close.
	 */
	public byte state;
	// state
	public final byte STATE_SUBMENU = 0;
	/**
	 * These are instance fields, but being final with constant initialisers they are compile-time
	 * constants, so they can be case labels in render and onBackPressed.
	 */
	public final byte STATE_OPTION = 1;
	public final byte STATE_HELP = 2;
	public final byte STATE_QUIT = 3;
	// buttons texture resource
	private TextureRegion tr_buttonResume, tr_buttonOption, tr_buttonHelp;
	private TextureRegion tr_buttonQuit;
	private TextureRegion tr_buttonRetry;
	private TextureRegion tr_bg;

	public GameScene scene;
	public Stage stage;

	private Option option;

	private ReturnConfirm returnConfirm;

	public GamePause(GameScene scene) {
		this.scene = scene;
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		tr_bg = Assets.getInstance().atlas_pauseBg.findRegion("pauseBg");
		tr_buttonResume = Assets.getInstance().atlas_button.findRegion("buttonResume");
		tr_buttonOption = Assets.getInstance().atlas_button.findRegion("buttonOption");
		tr_buttonHelp = Assets.getInstance().atlas_button.findRegion("buttonHelp");
		tr_buttonQuit = Assets.getInstance().atlas_button.findRegion("buttonQuit");
		tr_buttonRetry = Assets.getInstance().atlas_button.findRegion("buttonRetry");
		stage = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		// bg
		Image img = new Image(tr_bg, Scaling.none, 1, "bg");
		img.x = 0;
		img.y = 0;
		img.color.a = 0.7f;
		stage.addActor(img);
		// Only the resume button uses offY; the rest use literal heights 430, 340, 250 and 160, so
		// the gap is 120 below resume and 90 between the others.
		int offY = 550;
		// resume button
		Image btnResume = new Image(tr_buttonResume, Scaling.none, 1, "btnResume") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Puts the scene back in its playing state and re-enables its input before
				// resuming the music; returning false leaves the touch unclaimed.
				scene.setState(scene.STATE_GAME);
				scene.setInputEnabled(true);
				Media.resumeMusic();
				return false;
			}
		};
		// Centres by region width, with integer division on the width: on a 480-wide stage a
		// 200-wide region gives x = 240 - 100 = 140.
		btnResume.x = stage.width() / 2 - tr_buttonResume.getRegionWidth() / 2;
		btnResume.y = offY;
		stage.addActor(btnResume);
		// option button
		Image btnOption = new Image(tr_buttonOption, Scaling.none, 1, "btnOption") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Media.playSound(sound_click);
				state = STATE_OPTION;
				// A new Option is built on every press, and its constructor moves input to its own
				// stage.
				option = new Option(GamePause.this);
				return false;
			}
		};
		btnOption.x = stage.width() / 2 - tr_buttonOption.getRegionWidth() / 2;
		btnOption.y = 430;
		stage.addActor(btnOption);
		// help button
		Image btnHelp = new Image(tr_buttonHelp, Scaling.none, 1, "btnHelp") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Media.playSound(sound_click);
				state = STATE_HELP;
				help = new Help(GamePause.this);
				return false;
			}
		};
		btnHelp.x = stage.width() / 2 - tr_buttonHelp.getRegionWidth() / 2;
		btnHelp.y = 340;
		stage.addActor(btnHelp);
		// retry button
		Image btnRetry = new Image(tr_buttonRetry, Scaling.none, 1, "btnQuit") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// The score is saved only when it is strictly higher than the stored one, so a tie
				// leaves the record unchanged.
				if (scene.gameScore > GameRecord.readHighScore()) {
					GameRecord.saveHighScore(scene.gameScore);
				}
				Media.stopMusic();
				// Retrying builds a fresh GameScene behind a Loading screen and leaves the current
				// scene with a 0.3 second fade-out.
				scene.startScreen(new Loading(scene.getGame(), new GameScene(scene.getGame())), FadeOut.$(0.3f));
				return false;
			}
		};
		btnRetry.x = stage.width() / 2 - tr_buttonRetry.getRegionWidth() / 2;
		btnRetry.y = 250;
		stage.addActor(btnRetry);
		// quit button
		Image btnQuit = new Image(tr_buttonQuit, Scaling.none, 1, "btnQuit") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				quitButton();
				return false;
			}
		};
		btnQuit.x = stage.width() / 2 - tr_buttonQuit.getRegionWidth() / 2;
		btnQuit.y = 160;
		stage.addActor(btnQuit);

		// From here touches go to this menu until a sub-screen redirects input and later restores
		// it.
		Gdx.input.setInputProcessor(stage);

		// Loaded after the handlers are built; they read the field only when touched, which
		// happens after init returns.
		sound_click = Media.loadSound("click1.ogg");
	}

	/**
	 * 渲染
	 */
	public void render() {
		// In the submenu state the stage is drawn and then advanced. The other states delegate to
		// the object that the matching button created just before setting state.
		switch (state) {
		case STATE_SUBMENU:
			stage.draw();
			stage.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_OPTION:
			option.render();
			break;
		case STATE_HELP:
			help.render();// 点击了游戏帮助
			break;
		case STATE_QUIT:
			returnConfirm.render();
			break;
		}
	}

	private Help help;
	private Sound sound_click;

	// ///////////////////////////////////////////Life////////////////////////////
	private void quitButton() {
		// Shared by the Quit button and by the back key on the main submenu, so both open the same
		// confirmation.
		Media.playSound(sound_click);
		state = STATE_QUIT;
		returnConfirm = new ReturnConfirm(scene);
	}

	public void onBackPressed() {
		switch (state) {
		case STATE_SUBMENU:
			quitButton();
			break;
		case STATE_OPTION:
			option.onBackPressed();
			break;
		case STATE_HELP:
			help.onBackPressed();
			break;
		case STATE_QUIT:
			returnConfirm.onBackPressed();
			break;
		}
	}

	/**
	 * 资源释放
	 */
	public void dispose() {
		// The stage is this menu's own; the regions come from the shared atlases, so only the
		// references are dropped.
		stage.dispose();
		tr_bg = null;
		tr_buttonResume = null;
		tr_buttonOption = null;
		tr_buttonHelp = null;
		tr_buttonQuit = null;
	}
}
