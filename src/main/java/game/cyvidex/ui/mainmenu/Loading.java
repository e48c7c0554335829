/*
 * Shows a loading background with a label, then hands control to a screen that was built before
 * this one. The caller passes that next screen in, and update switches to it on the second call,
 * so the loading image stays on stage for one update first. Ads are turned on while it shows, and
 * the back key does nothing here.
 */
package game.cyvidex.ui.mainmenu;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.cyvidex.Game;
import game.cyvidex.GameData;
import game.cyvidex.Scene;
import game.cyvidex.Screen;
import game.cyvidex.com.MediaManager;

import zenrelio.space.ch.CyvidexAndroid;

/** 
 * 加载过渡界面，显示加载背景和提示后切换到下一个界面
 * 
 */
public class Loading extends Scene {

	private byte ticker;
	private Assets assets = Assets.getInstance();
	private Screen nextScreen;

	public Loading(Game _game, Screen _nextScreen) {
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true), _game, new MediaManager());
		this.setBackEnabled(true);
		this.nextScreen = _nextScreen;
	}

	@Override
	public void init() {
		CyvidexAndroid.showAds(true);
		
		Image bg = new Image(assets.tr_loadingBg, Scaling.none, 1, "loadingBg");
		bg.x = 0;
		bg.y = 0;
		this.stage.addActor(bg);

		Image loading = new Image(assets.tr_labelLoading, Scaling.none, 1, "labelLoading");
		// Centred on the label's region width, then moved 20 units right; y stays fixed at 650
		// whatever the stage height.
		loading.x = this.stage.width() / 2
				- assets.tr_labelLoading.getRegionWidth() / 2 + 20;
		loading.y = 650;
		this.stage.addActor(loading);
	}

	@Override
	public void update(float _dt) {
		// 第二次更新时切换到下一个界面
		if (ticker >= 1) {
			this.getGame().setScreen(nextScreen);
		}
		ticker++;
	}


	@Override
	public void pause() {
		
	}
	
	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void onBackPressed() {
		
	}

}
