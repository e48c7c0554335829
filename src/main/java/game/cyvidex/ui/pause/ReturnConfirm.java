/*
 * Quit confirmation shown from the pause menu, with its own stage built in init: a darkened
 * background, a prompt, an OK button at the bottom left and Cancel at the bottom right. OK and the
 * back key both call scene.returnMainMenu. Cancel reaches the pause menu through
 * scene.ui_GamePause, sets its state to STATE_SUBMENU, gives input back to its stage and disposes
 * this stage. Input is redirected as soon as the object is built, so the pause buttons stop
 * responding while this is open.
 */
package game.cyvidex.ui.pause;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.cyvidex.GameData;
import game.cyvidex.GameScene;
import game.cyvidex.ui.mainmenu.Assets;

public class ReturnConfirm {

	private Assets assets = Assets.getInstance();
	private GameScene scene;
	private Stage stage;

	private TextureRegion trbg, trTips, trButtonOk, trButtonCancel;

	public ReturnConfirm(GameScene scene) {
		this.scene = scene;
		init();
	}

	public void init() {
		stage = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		Gdx.input.setInputProcessor(stage);

		// -----------------bgs--------------------------

		trbg = assets.tr_loadingBg;
		trTips = Assets.getInstance().atlas_menuTips.findRegion("labelReturn");
		trButtonOk = Assets.getInstance().atlas_button.findRegion("buttonOk");
		trButtonCancel = Assets.getInstance().atlas_button.findRegion("buttonCancel");

		// -----------------actors-----------------------

		Image img = new Image(trbg, Scaling.none, 1, "actor");
		img.x = 0;
		img.y = 0;
		// Halves the actor's current tint and keeps full opacity; from a white tint that gives the
		// same 0.5 grey the other sub-screens set directly.
		img.color.set(img.color.r / 2, img.color.g / 2, img.color.b / 2, 1);
		stage.addActor(img);

		// 退出提示
		Image img1 = new Image(trTips, Scaling.none, 1, "actor");
		img1.x = stage.width() / 2 - trTips.getRegionWidth() / 2;
		img1.y = stage.height() / 2 + 30;
		stage.addActor(img1);

		Image btnOk = new Image(trButtonOk, Scaling.none, 1, "btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Confirming leaves for the main menu through the scene; nothing is disposed here.
				scene.returnMainMenu();
				return false;
			}
		};
		btnOk.x = 0;
		btnOk.y = 30;
		stage.addActor(btnOk);

		Image btnCancel = new Image(trButtonCancel, Scaling.none, 1, "btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				scene.ui_GamePause.state = scene.ui_GamePause.STATE_SUBMENU;
				Gdx.input.setInputProcessor(scene.ui_GamePause.stage);
				// the next quit press builds its own confirmation
				stage.dispose();
				return false;
			}
		};
		// Right-aligned by the button's preferred width, mirroring OK at x = 0.
		btnCancel.x = GameData.STAGE_WIDTH - btnCancel.getPrefWidth();
		btnCancel.y = 30;
		stage.addActor(btnCancel);

	}

	public void render() {
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
	}

	/**
	 * back键
	 */
	public void onBackPressed() {
		// The back key confirms the quit rather than cancelling it.
		scene.returnMainMenu();
	}
}
