/*
 * Help screen with its own stage that shows help pages one at a time, each with a shared continue
 * button. The constructor points Gdx input at this stage before init builds the actors, and init
 * opens on the first page. Continue goes from page one to page two, and from page two back to the
 * pause menu. Leaving sets the pause menu's state to STATE_SUBMENU, returns input to its stage and
 * disposes this stage.
 */
package game.cyvidex.ui.pause;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.cyvidex.GameData;
import game.cyvidex.com.Media;
import game.cyvidex.ui.mainmenu.Assets;

public class Help {

	private GamePause gamePause;
	private Stage stage;

	private Assets assets;
	private Image btnContinue;
	private Image imgBg;
	private Image imgHelp1, imgHelp2, imgHelp3;

	private byte state;
	private final byte STATE_HELP1 = 0;
	private final byte STATE_HELP2 = 1;
	private final byte STATE_HELP3 = 2;

	public Help(GamePause gamePause) {
		assets = Assets.getInstance();

		this.gamePause = gamePause;
		stage = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		// Input is redirected before any actor exists, so the pause menu's buttons stop reacting
		// as soon as help opens.
		Gdx.input.setInputProcessor(stage);

		init();
	}

	public void init() {
		imgBg = new Image(assets.tr_background, Scaling.none, 1, "actor");
		imgBg.x = 0;
		imgBg.y = 0;
		imgBg.color.set(0.5f, 0.5f, 0.5f, 1);

		imgHelp1 = new Image(assets.tr_imgHelp1, Scaling.none, 1, "actor");
		imgHelp1.x = 0;
		imgHelp1.y = 0;
		imgHelp2 = new Image(assets.tr_imgHelp2, Scaling.none, 1, "actor");
		imgHelp2.x = 0;
		imgHelp2.y = 0;
		imgHelp3 = new Image(assets.tr_imgHelp3, Scaling.none, 1, "actor");
		imgHelp3.x = 0;
		imgHelp3.y = 0;

		btnContinue = new Image(assets.tr_btnContinue, Scaling.none, 1, "btnCancel") {

			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Media.playSound(assets.sound_click1);
				// Only the first two pages are handled here, so from page two continue leaves help
				// instead of advancing.
				switch (state) {
				case STATE_HELP1:
					setState(STATE_HELP2);
					break;
				case STATE_HELP2:
					backButton();
					break;
				}
				return false;
			}
		};

		btnContinue.x = stage.width() / 2 - assets.tr_btnContinue.getRegionWidth() / 2;
		btnContinue.y = 10;
		setState(STATE_HELP1);
	}

	private void setState(byte state) {
		this.state = state;
		// Clearing first means the stage holds only the actors added for the chosen page.
		stage.clear();
		switch (state) {
		case STATE_HELP1:
			stage.addActor(imgHelp1);
			stage.addActor(btnContinue);
			break;
		case STATE_HELP2:
			stage.removeActor(imgHelp1);
			stage.removeActor(btnContinue);
			stage.addActor(imgHelp2);
			stage.addActor(btnContinue);
			break;
		case STATE_HELP3:
			stage.removeActor(imgHelp2);
			stage.removeActor(btnContinue);
			stage.addActor(imgBg);
			stage.addActor(imgHelp3);
			stage.addActor(btnContinue);
			break;
		}
	}

	public void update() {

	}

	public void render() {
		update();
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
	}

	// =========================Life=========================

	public void backButton() {
		// On the next frame GamePause.render draws its own stage again because state is back to
		// the submenu value.
		gamePause.state = gamePause.STATE_SUBMENU;
		Gdx.input.setInputProcessor(gamePause.stage);
		// the next entry builds its own stage
		stage.dispose();
	}

	public void onBackPressed() {
		// The back key leaves help from any page, like finishing it.
		backButton();
	}
}
