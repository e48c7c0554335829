package game.cyvidex.ui.mainmenu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;

import game.cyvidex.Config;
import game.cyvidex.Game;
import game.cyvidex.GameData;
import game.cyvidex.GameRecord;
import game.cyvidex.GameScene;
import game.cyvidex.Scene;
import game.cyvidex.com.Media;
import game.cyvidex.com.MediaManager;
import game.cyvidex.com.Tools;

import zenrelio.space.ch.CyvidexAndroid;

/** 主菜单界面 */
public class MainMenu extends Scene {

	public byte state;
	public final byte STATE_MAINMENU = 0;
	public final byte STATE_START = 1;
	public final byte STATE_OPTION = 2;
	public final byte STATE_HELP = 3;
	public final byte STATE_ABOUT = 4;
	public final byte STATE_QUIT = 5;

	private Assets assets;
	// the copyright line's font, loaded by each menu and freed with it
	private BitmapFont font;

	public MainMenu(Game _game) {
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true),
				_game, new MediaManager());
		assets = Assets.getInstance();
		this.setBackEnabled(true);
	}

	@Override
	public void init() {
		// The flag makes the third asset batch load only on the first menu built after it is set;
		// clearing it here makes later returns to the menu skip the load.
		if (GameData.isStartGame) {
			GameData.isStartGame = false;
			Assets.getInstance().loadAssets3();
		}
		// Ads are hidden on the menu; the loading and quit screens turn them back on.
		CyvidexAndroid.showAds(false);
		GameRecord.readRankRecord();
		Tools.log("gameRank="+GameData.gameRank);

		// Each button sits at topY minus space times its slot. With a 720-high stage, space is 80,
		// so continue lands at 530, start at 450, options at 370, achievements at 290, more games
		// at 210 and quit at 130. Slot 5 stays empty when more games is off.
		float topY = 610;
		float space = this.stage.height() / 9f;

		Image img = new Image(assets.tr_background, Scaling.none, 1, "bg");
		img.x = 0;
		img.y = 0;
		img.color.a = 0.95f;
		this.stage.addActor(img);

		// 标题
		Image title = new Image(assets.tr_title, Scaling.none, 1, "title");
		title.x = this.stage.width() / 2 - assets.tr_title.getRegionWidth() / 2;
		title.y = topY + 30;
		this.stage.addActor(title);

		// 继续游戏button
		Image continueBtn = new Image(assets.tr_continue, Scaling.none, 1, "btn1"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Taps do nothing, not even a sound, while the rank is 1 or less, which matches
				// the grey tint set below; music stops before the game is loaded.
				if (GameData.gameRank > 1) {
					Media.playSound(assets.sound_click2);
					Media.stopMusic();
					startScreen(new Loading(getGame(), new GameScene(getGame())),FadeOut.$(0.3f));
				}
				return false;
			}
		};
		continueBtn.x = this.stage.width() / 2 - continueBtn.getPrefWidth() / 2;
		continueBtn.y = topY - space * 1;
		if (GameData.gameRank > 1) {
			continueBtn.color.set(1, 1, 1, 1);
		} else {
			continueBtn.color.set(0.5f, 0.5f, 0.5f, 1);
		}
		this.stage.addActor(continueBtn);

		// 新的游戏button
		Image startBtn = new Image(assets.tr_start, Scaling.none, 1, "btn2") {

			public boolean touchDown(float x, float y, int pointer) {
				// A new game starts at rank 1 on a first start and otherwise at the configured
				// initial rank. It is saved before leaving so that continue later resumes from it.
				// The byte cast wraps any initial rank above 127.
				if (Config.isGameFirstStart) {
					GameData.gameRank = 1;
				} else {
					GameData.gameRank = (byte) Config.initRank;
				}
				GameRecord.saveRankRecord();
				Media.playSound(assets.sound_click2);
				Media.stopMusic();
				startScreen(new Loading(getGame(), new GameScene(getGame())),FadeOut.$(0.3f));
				return false;
			}
		};
		startBtn.x = this.stage.width() / 2 - startBtn.getPrefWidth() / 2;
		startBtn.y = topY - space * 2;
		this.stage.addActor(startBtn);

		// 设置button
		Image settingBtn = new Image(assets.tr_option, Scaling.none, 1, "btn3") {

			@Override
			public boolean touchDown(float x, float y, int pointer) {

				Media.playSound(assets.sound_click1);
				startScreen(new Option(getGame()), FadeOut.$(0.3f));
				return false;
			}
		};
		settingBtn.x = this.stage.width() / 2 - settingBtn.getPrefWidth() / 2;
		settingBtn.y = topY - space * 3;
		this.stage.addActor(settingBtn);

		// 成就button
		Image achievementBtn = new Image(assets.tr_achievement, Scaling.none, 1, "btn4") {

			public boolean touchDown(float x, float y, int pointer) {

				Media.playSound(assets.sound_click1);
				startScreen(new Achievement(getGame()), FadeOut.$(0.3f));
				return false;
			}
		};
		achievementBtn.x = this.stage.width() / 2 - achievementBtn.getPrefWidth() / 2;
		achievementBtn.y = topY - space * 4;
		this.stage.addActor(achievementBtn);

		// 更多游戏
		if (Config.isMoreGame) {
			Image moreGameBtn = new Image(assets.tr_moreGame, Scaling.none, 1, "btn7") {

				public boolean touchDown(float x, float y, int pointer) {

					Media.playSound(assets.sound_click1);
					Intent it = new Intent("android.intent.action.VIEW",
							Uri.parse("http://www.games.example/more/new.html"));
					// The intent targets the stock browser; where there is none, the system picks
					// one for the page.
					it.setClassName("com.android.browser",
							"com.android.browser.BrowserActivity");
					try {
						CyvidexAndroid.act.startActivity(it);
					} catch (ActivityNotFoundException e) {
						// Clearing the component turns the explicit intent into an implicit one
						// for the retry; if no activity can show the page at all, the second call
						// throws.
						it.setComponent(null);
						CyvidexAndroid.act.startActivity(it);
					}
					return false;
				}
			};
			moreGameBtn.x = this.stage.width() / 2 - moreGameBtn.getPrefWidth() / 2;
			moreGameBtn.y = topY - space * 5;
			this.stage.addActor(moreGameBtn);
		}

		// 帮助游戏
		Image helpBtn = new Image(assets.tr_help, Scaling.none, 1, "btn5") {

			@Override
			public boolean touchDown(float x, float y, int pointer) {

				Media.playSound(assets.sound_click1);
				startScreen(new Help(getGame()), FadeOut.$(0.3f));
				return false;
			}
		};
		// The help button is placed at a fixed corner position, outside the button column.
		helpBtn.x = 25;
		helpBtn.y = 35;
		this.stage.addActor(helpBtn);

		// 退出游戏button
		Image quitBtn = new Image(assets.tr_quit, Scaling.none, 1, "btn6") {

			@Override
			public boolean touchDown(float x, float y, int pointer) {

				Media.playSound(assets.sound_click1);
				startScreen(new QuitConfirm(getGame()), FadeOut.$(0.3f));
				return false;
			}
		};
		quitBtn.x = this.stage.width() / 2 - quitBtn.getPrefWidth() / 2;
		quitBtn.y = topY - space * 6;
		this.stage.addActor(quitBtn);

		// The assignment inside the call keeps the font in the field so dispose can free it.
		Label.LabelStyle style = new Label.LabelStyle(
				font = new BitmapFont(
						Gdx.files.internal("data/fonts/arial-15.fnt"), 
						Tools.loadTextureRegion("data/fonts/arial-15.png"), 
						false), 
				Color.WHITE);

		Label  copyLabel = new Label("Copyright © 2014 Example Games Co. Ltd.", style, "title");
		copyLabel.x = this.stage.width() / 2 - copyLabel.getPrefWidth() / 2;
		copyLabel.y = 15;
		this.stage.addActor(copyLabel);
	}

	@Override
	public void update(float _dt) {

	}
	
	@Override
	public void show() {
		
		// Music starts on every show; the root begins fully transparent so the 0.3-second fade-in
		// is visible.
		Media.playMusic(true);
		stage.getRoot().color.a = 0;
		showScreen(FadeIn.$(0.3f));
	}

	@Override
	public void pause() {
		
	}
	
	@Override
	public void resume() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void dispose() {
		// init must have run first, since font stays null until then.
		font.dispose();
	}
	
	@Override
	public void onBackPressed() {
		
		// Back does not exit directly; it opens the quit prompt, whose own back key ends the
		// process.
		startScreen(new QuitConfirm(getGame()), FadeOut.$(0.3f));
	}

}
