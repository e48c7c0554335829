/*
 * Asks whether to quit, over a dimmed background with ads shown. The OK button at the left edge
 * ends the process at once through System.exit. The cancel button at the right edge fades out to a
 * new main menu. The back key also exits, so pressing back on the menu and then again here quits
 * the game.
 */
package game.cyvidex.ui.mainmenu;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.cyvidex.Game;
import game.cyvidex.GameData;
import game.cyvidex.Scene;
import game.cyvidex.com.MediaManager;

import zenrelio.space.ch.CyvidexAndroid;

/** 
 * 退出确认界面，取消回到主菜单界面，确定退出游戏
 *
 */
public class QuitConfirm extends Scene {
	
	private Assets assets;
	
	public QuitConfirm(Game _game) {
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true),
				_game, new MediaManager());
		assets = Assets.getInstance();
		this.setBackEnabled(true);
	}
	
	@Override
	public void init() {
		CyvidexAndroid.showAds(true);
		
		Image img = new Image(assets.tr_background, Scaling.none, 1, "actor");
		img.color.set(0.5f, 0.5f, 0.5f, 1);
		img.x = 0;
		img.y = 0;
		this.stage.addActor(img);
		
		img = new Image(assets.tr_quitTip, Scaling.none, 1, "actor");
		// The tip is centred horizontally, and its bottom edge sits 30 units above the middle of
		// the stage.
		img.x = this.stage.width() / 2 - assets.tr_quitTip.getRegionWidth() / 2;
		img.y = this.stage.height() / 2 + 30;
		this.stage.addActor(img);
		
		Image btnOk = new Image(assets.tr_buttonOk, Scaling.none, 1, "btnCancel") {
			
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				//stop all threads
				System.exit(0);
				// Never reached, since System.exit does not return; it is there only because the
				// method must return a value.
				return false;
			}
		};
		btnOk.x = 0;
		btnOk.y = 30;
		this.stage.addActor(btnOk);
		
		
		Image btnCancel = new Image(assets.tr_buttonCancel, Scaling.none, 1, "btnCancel") {
			
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				startScreen(new MainMenu(getGame()),FadeOut.$(0.3f));
				return false;
			}
		};
		// Right-aligned by using the button's preferred width, measured from the fixed stage width
		// constant rather than the stage object.
		btnCancel.x = GameData.STAGE_WIDTH - btnCancel.getPrefWidth();
		btnCancel.y = 30;
		this.stage.addActor(btnCancel);
	}

	public void update() {

	}
	
	@Override
	public void show() {
		stage.getRoot().color.a = 0;
		showScreen(FadeIn.$(0.3f));
	}
	
	@Override
	public void hide() {
		
	}

	@Override
	public void dispose() {
		
	}
	
	@Override
	public void onBackPressed() {
		System.exit(0);
	}
}
