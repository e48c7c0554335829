/*
 * Shows a centered logo, fades the stage in, and after 1.6 seconds moves through the Loading
 * screen to the main menu. On Android, Config.logoPage picks which asset set Assets loads first:
 * loadAssets for 1 and loadAssets2 for 2. On desktop a touch skips ahead to the same Loading
 * screen. isShowOver keeps either transition to one request.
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
import game.cyvidex.com.Tools;
import game.cyvidex.ui.mainmenu.Assets;
import game.cyvidex.ui.mainmenu.Loading;
import game.cyvidex.ui.mainmenu.MainMenu;

public class Logo2 extends Scene {
	private TextureAtlas atlas_bg;
	private TextureRegion logo;
	private long startTime;
	
	boolean isShowOver;
	
	public Logo2(Game game) {
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true), 
				game, new MediaManager());
		setBackEnabled(true);
	}
	
	@Override
	public void init() {
		// Loads the atlas named logo2 from the shared logo path.
		atlas_bg = Tools.loadTextureAtlas(GameData.PATH_LOGO, "logo2", true);
		logo = atlas_bg.findRegion("cp");
		
		Image img = new Image(logo, Scaling.none, 1, "logo2");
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
			
			// Wall-clock milliseconds since init; frame time plays no part.
			if (System.currentTimeMillis() - startTime >= 1600) {
				switch (Config.logoPage) {
				case 1:
					if (Gdx.app.getType() == Application.ApplicationType.Android) {
						Assets.getInstance().loadAssets();
					}
					
					startScreen(new Loading(getGame(), new MainMenu(getGame())), FadeOut.$(0.3f));
					break;
				case 2:
					if (Gdx.app.getType() == Application.ApplicationType.Android) {
						Assets.getInstance().loadAssets2();
					}
					
					startScreen(new Loading(getGame(), new MainMenu(getGame())), FadeOut.$(0.3f));
					break;
				}
				
				// Set for any logoPage value, including ones other than 1 and 2, so the timed
				// branch never repeats.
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
