/*
 * Shows one centered logo and fades the stage in over 1.5 seconds. About 1.6 seconds after init,
 * when Config.logoPage is 2, it moves to Logo2 with a 1.5 second fade, loading the first asset set
 * beforehand on Android. On desktop a touch skips straight to the Loading screen for the main
 * menu. isShowOver limits these requests to a single pass.
 */
package game.cyvidex.ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.cyvidex.Config;
import game.cyvidex.Game;
import game.cyvidex.GameData;
import game.cyvidex.Scene;
import game.cyvidex.com.MediaManager;
import game.cyvidex.ui.mainmenu.Assets;
import game.cyvidex.ui.mainmenu.Loading;
import game.cyvidex.ui.mainmenu.MainMenu;

public class Logo1 extends Scene {
	private TextureAtlas atlas_bg;
	private TextureRegion logo;
	private long startTime;
	
	boolean isShowOver;
	
	public Logo1(Game game) {
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true), 
				game, new MediaManager());
		setBackEnabled(true);
	}
	
	@Override
	public void init() {
		atlas_bg = new TextureAtlas(Gdx.files.internal(GameData.PATH_LOGO + "logo1"), Gdx.files.internal(GameData.PATH_LOGO));
		logo = atlas_bg.findRegion("channel");
		
		Image img = new Image(logo, Scaling.none, 1, "logo");
		// Centers the region on the point (240, 400) using integer halves of its size.
		img.x = 240 - logo.getRegionWidth() / 2;
		img.y = 400 - logo.getRegionHeight() / 2;
		stage.addActor(img);

		startTime = System.currentTimeMillis();
	}
	
	@Override
	public void update(float dt) {
		if (!isShowOver) {
			if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
				if (Gdx.input.justTouched()) {
					startScreen(new Loading(getGame(), new MainMenu(getGame())), FadeOut.$(0.3f));
					
					isShowOver = true;
				}
			}
			
			// Measured in wall-clock milliseconds from init, not from frame time. isShowOver is
			// set whatever logoPage holds, so this branch runs once.
			if (System.currentTimeMillis() - startTime >= 1600) {
				switch (Config.logoPage) {
				case 2:
					if (Gdx.app.getType() == Application.ApplicationType.Android) {
						Assets.getInstance().loadAssets1();
					}
					
					startScreen(new Logo2(getGame()), FadeOut.$(1.5f));
					break;
				}
				
				isShowOver = true;
			}
		}
	}
	
	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
		// Releases both the atlas and the logo region's texture.
		atlas_bg.dispose();
		logo.getTexture().dispose();
	}
	
	public void show() {
		stage.getRoot().color.a = 0.0f;
		showScreen(FadeIn.$(1.5f));
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void onBackPressed() {
	}
}
