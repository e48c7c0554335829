/*
 * Builds a full-screen quit confirmation over a darkened background. OK and the back key both send
 * the scene to the main menu. Cancel returns the game-over screen to its normal state, gives that
 * screen's stage input again, and disposes this dialog's stage, so each instance serves a single
 * use.
 */
package game.cyvidex.ui.gameover;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.cyvidex.GameData;
import game.cyvidex.GameScene;
import game.cyvidex.ui.mainmenu.Assets;

/**
 * 退出确认界面类
 */
public class ReturnConfirm {
	//引入主界面资源
	private Assets assets = Assets.getInstance();
	
	//场景引用
	public GameScene scene;
	
	//舞台
	public Stage stage;
	
	//初始背景
	private TextureRegion trbg;
	private TextureRegion trTips;
	private TextureRegion trButtonOk;
	private TextureRegion trButtonCancel;
	
	public ReturnConfirm(GameScene scene) {
		this.scene = scene;
		
		init();
	}
	
	public void init() {
		stage = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		
		//初始背景
		trbg = assets.tr_loadingBg;
		trTips = Assets.getInstance().atlas_menuTips.findRegion("labelReturn");
		trButtonOk = Assets.getInstance().atlas_button.findRegion("buttonOk");
		trButtonCancel = Assets.getInstance().atlas_button.findRegion("buttonCancel");
		
		Image img = new Image(trbg, Scaling.none, 1, "actor");
		img.x = 0;
		img.y = 0;
		// Halving red, green and blue darkens the loading background while alpha stays at 1.
		img.color.set(img.color.r / 2.0f, img.color.g / 2.0f, img.color.b / 2.0f, 1);
		stage.addActor(img);
		
		Image img1 = new Image(trTips, Scaling.none, 1, "actor");
		img1.x = stage.width() / 2 - trTips.getRegionWidth() / 2;
		img1.y = stage.height() / 2 + 30;
		stage.addActor(img1);
		
		Image btnOk = new Image(trButtonOk, Scaling.none, 1, "btnCancel") {

			@Override
			public boolean touchDown(float x, float y, int pointer) {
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
				scene.ui_GameOver.state = scene.ui_GameOver.STATE_GAMEOVER;
				Gdx.input.setInputProcessor(scene.ui_GameOver.stage);
				// the next quit press builds its own confirmation
				stage.dispose();
				return false;
			}
		};
		// Right-aligns Cancel against the stage edge, while OK sits at the left edge; both are 30
		// units up.
		btnCancel.x = GameData.STAGE_WIDTH - btnCancel.getPrefWidth();
		btnCancel.y = 30;
		stage.addActor(btnCancel);
	}
	
	/**
	 * 返回键：返回主菜单
	 */
	public void onBackPressed() {
		scene.returnMainMenu();
	}
}
