/*
 * Shows the game-over menu with retry and quit buttons. On quit it replaces its own stage with a
 * ReturnConfirm dialog. The state byte decides which stage render draws and what onBackPressed
 * does. quitButton creates the dialog and enters STATE_QUIT in one step, so the dialog exists
 * whenever that state is reached through it. gameOverInit starts the game-over music and resets
 * the state when the screen opens.
 */
package game.cyvidex.ui.gameover;

import com.badlogic.gdx.Gdx;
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

/**
 * 游戏结束界面类
 */
public class GameOver {
	//游戏场景引用
	public GameScene scene;	
	public Stage stage;	
	
	public byte state;
	public final byte STATE_GAMEOVER = 0;
	public final byte STATE_QUIT = 1;
	
	//退出确认
	private ReturnConfirm returnConfirm;
	
	public GameOver(GameScene scene) {
		this.scene = scene;
		
		init();
	}
	
	public void dispose() {
		stage.dispose();
	}
	
	private void init() {
		TextureRegion tr_bg = Assets.getInstance().atlas_pauseBg.findRegion("pauseBg");
		TextureRegion tr_buttonRetry = Assets.getInstance().atlas_button.findRegion("buttonRetry");
		TextureRegion tr_buttonQuit = Assets.getInstance().atlas_button.findRegion("buttonQuit");
		
		stage = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		
		Image img = new Image(tr_bg, Scaling.none, 1, "bg");
		img.x = 0;
		img.y = 0;
		img.color.a = 0.7f;
		stage.addActor(img);
		
		//重新开始
		Image btnRetry = new Image(tr_buttonRetry, Scaling.none, 1, "btnResume") {
			public boolean touchDown(float x, float y, int pointer) {
				//保存最高记录
				if (scene.gameScore > GameRecord.readHighScore()) {
					GameRecord.saveHighScore(scene.gameScore);
				}
				//停止游戏音乐
				Media.stopMusic();
						
				//重新开始游戏
				scene.startScreen(new Loading(scene.getGame(), new GameScene(scene.getGame())), FadeOut.$(0.3f));
				return false;
			}
		};
		btnRetry.x = stage.width() / 2 - tr_buttonRetry.getRegionWidth() / 2;
		btnRetry.y = stage.height() * 3 / 6 + tr_buttonRetry.getRegionHeight();
		stage.addActor(btnRetry);
		
		//返回主菜单
		Image btnQuit = new Image(tr_buttonQuit, Scaling.none, 1, "btnOption") {

			@Override
			public boolean touchDown(float x, float y, int pointer) {
				quitButton();
				return false;
			}
		};
		btnQuit.x = stage.width() / 2 - tr_buttonQuit.getRegionWidth() / 2;
		btnQuit.y = stage.height() * 2 / 6 + tr_buttonQuit.getRegionHeight();
		stage.addActor(btnQuit);
	}
	
	public void gameOverInit() {
		playOverMusic();
		
		state = STATE_GAMEOVER;
	}

	/**
	 * 播放游戏结束音乐
	 */
	private void playOverMusic() {
		Media.stopMusic();
		Media.loadMusic("gameover.ogg");
		Media.playMusic(false);
		scene.stopEnemySound();
	}
	
	/**
	 * 渲染
	 */
	public void render() {
		switch (state) {
			case STATE_GAMEOVER:
				//渲染舞台
				stage.draw();
				stage.act(Gdx.graphics.getDeltaTime());
				break;
				
			case STATE_QUIT:
				//渲染舞台
				returnConfirm.stage.draw();
				returnConfirm.stage.act(Gdx.graphics.getDeltaTime());
				break;
		}
	}
	
	/**
	 * 退出按钮
	 */
	private void quitButton() {
		state = STATE_QUIT;
		
		// A new dialog is built on every quit, because the dialog's cancel button disposes its
		// stage.
		returnConfirm = new ReturnConfirm(scene);
		Gdx.input.setInputProcessor(returnConfirm.stage);
	}
	
	/**
	 * 返回键处理
	 */
	public void onBackPressed() {
		// The first back press opens the confirmation. A second press while it is showing returns
		// to the main menu through the dialog.
		switch (state) {
			case STATE_GAMEOVER:
				quitButton();
				break;
				
			case STATE_QUIT:
				returnConfirm.onBackPressed();
				break;
		}
	}
}
