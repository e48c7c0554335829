/*
 * Builds and plays the stage-clear results panel for a game scene. The constructor only makes the
 * stage and loads the star sound, so the owning GameScene must call RankClearInit before update
 * and render. update advances a frame-counted state machine. It adds the rank number, then the
 * kill percentage, boss time and score, each with a star sound. Last come the continue button and
 * the star rating. Continue either loads the next rank or, past the last rank, shows GameEnding.
 */
package game.cyvidex.ui;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.cyvidex.Config;
import game.cyvidex.GameData;
import game.cyvidex.GameRecord;
import game.cyvidex.GameScene;
import game.cyvidex.NumberFont;
import game.cyvidex.com.Media;
import game.cyvidex.ui.mainmenu.Assets;
import game.cyvidex.ui.mainmenu.Loading;

public class RankClear {
	public Stage stage;
	private NumberFont numFontRank;
	private NumberFont numFontPercent;
	private NumberFont numFontSecond;
	private NumberFont numFontScore;
	private Image imgPercent;
	private Image imgSecond;
	private Image imgScore;
	private Image btnUpload;
	private Image btnContinue;
	private Image imgRank;
	private Image imgKill;
	private Image imgBossdown;
	private Image imgClear;
	private Image imgBoard;
	private Image[] imgStarBg;
	private Image[] imgStar;
	/**
	 * The owning scene supplies kill counts, boss time, score and player life, and switches
	 * screens for continue.
	 */
	private GameScene gs;
	private int state;
	/**
	 * Updates since the current state began; reset by setState.
	 */
	private int delay;
	
	int titleH =600;
	int space1 = 160;
	int space2 = 60;
	
	/**
	 * States 0, 2 and 3 leave on the 7th update, state 1 on the 22nd (more than 20), and state 4
	 * on the 4th, since 5 / 2 is 2.
	 */
	private int NEXTTIME = 5;
	
	private Sound sound_star;
	
	public RankClear(GameScene gs) {
		this.gs = gs;
		init();
	}
	
	private void init() {
		stage = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		
		sound_star = Media.loadSound("star.ogg");
	}
	
	public void RankClearInit() {	
		TextureRegion tr_bg = Assets.getInstance().atlas_pauseBg.findRegion("pauseBg");
		TextureRegion tr_num06 = Assets.getInstance().atlas_num06.findRegion("num06");
		TextureRegion tr_num07 = Assets.getInstance().atlas_num07.findRegion("num07");
		
		TextureRegion tr_Board = Assets.getInstance().atlas_rankClear.findRegion("board");
		
		Image img = new Image(tr_bg, Scaling.none, 1, "bg");
		img.x = 0;
		img.y = 0;
		// The background is drawn at 70 percent opacity.
		img.color.a = 0.7f;
		stage.addActor(img);
		
		numFontRank = new NumberFont(tr_num06, 1, "numFontRank");
		if(Config.language.equals("en")){
			numFontRank.x = 383;
			numFontRank.y = titleH -45;
		}else{
			numFontRank.x = 383;
			numFontRank.y = titleH -45;
		}
		
		numFontRank.color.a = 0;
		numFontRank.action(FadeIn.$(1.0f));
		numFontRank.setNumberValue(GameData.gameRank);
		
		numFontPercent = new NumberFont(tr_num07, 16, "numFontPercent");
		numFontPercent.x = 330;
		// With titleH 600 and spaces 160 and 60 this is 500. The seconds and score rows below come
		// to 445 and 400.
		numFontPercent.y = titleH -(space1 + space2) +3 +117;
		// Integer percentage: 45 kills out of 50 gives 90. totalEnemyNumber must be nonzero, since
		// integer division by zero throws.
		numFontPercent.setNumberValue(gs.killedEnemyNumber * 100 / gs.totalEnemyNumber);
		Log.e("RankClear","杀敌百分比:"+ gs.killedEnemyNumber * 100 / gs.totalEnemyNumber);
		
		numFontSecond = new NumberFont(tr_num07, 16, "numFontSecond");
		numFontSecond.x = 330;
		numFontSecond.y = titleH -(space2+100)*2 -10 +175;
		// bossDownTime is in milliseconds and is truncated to whole seconds here.
		numFontSecond.setNumberValue((int) (gs.bossDownTime / 1000));
		Log.e("RankClear","BOSS击杀时间:"+ gs.bossDownTime / 1000);
		
		numFontScore = new NumberFont(tr_num07, 16, "numFontScore");
		numFontScore.x = 330;
		numFontScore.y = titleH -417 +217;
		numFontScore.setNumberValue(gs.gameScore);
		Log.e("RankClear","得分:"+ gs.gameScore);

		img = new Image(tr_Board, Scaling.none, 1, "bg");
		img.x = 50;
		img.y = 150;
		stage.addActor(img);
		
		// Star slots form a row at y 315 and x 165, 215, 265 and 315.
		int starY = titleH - 165;
		int starX = 165;
		
		imgStarBg = new Image[4];
		for (int i = 0; i < 4; i++) {
			TextureRegion tr = Assets.getInstance().atlas_rankClear.findRegion("starBg");
			imgStarBg[i] = new Image(tr, Scaling.none, 1, "starBg");
			imgStarBg[i].x = starX + i * 50;
			imgStarBg[i].y = starY - 120;
		}
		
		// One star always, plus one each for over 80 percent kills, a boss kill under 45 seconds,
		// and life of at least maxLife - 1. Example: 90 percent, 40 seconds and two lives lost
		// gives 3 of the 4 slots.
		int starNum = 1;
		if (gs.killedEnemyNumber * 100 / gs.totalEnemyNumber > 80) {
			starNum++;
		}
		if (gs.bossDownTime / 1000 < 45) {//45秒
			starNum++;
		}
		if (gs.player.life >= GameData.maxLife - 1) {
			starNum++;
		}
		// Filled stars reuse the first starNum slot positions and are added after the backgrounds
		// in state 5, so they draw on top.
		imgStar = new Image[starNum];
		for (int i = 0; i < imgStar.length; i++) {
			TextureRegion tr = Assets.getInstance().atlas_rankClear.findRegion("star");
			imgStar[i] = new Image(tr, Scaling.none, 1, "star");
			imgStar[i].x = starX + i * 50;
			imgStar[i].y = starY - 120;
		}
		
		TextureRegion tr = Assets.getInstance().atlas_label.findRegion("btnUpload");
		btnUpload = new Image(tr, Scaling.none, 1, "btnUpload") {
			@Override
			public boolean touchDown(float potX, float potY, int pointer) {
				return false;
			}
		};
		
		btnUpload.x = 120 - tr.getRegionWidth() / 2;
		btnUpload.y = 50;
		
		tr = Assets.getInstance().atlas_label.findRegion("btnContinue");
		btnContinue = new Image(tr, Scaling.none, 1, "btnContinue") {
			@Override
			public boolean touchDown(float potX, float potY, int pointer) {
				// The rank is advanced first and saved only while it is at most maxRank. Past
				// maxRank it resets to 1 and GameEnding starts instead of a new GameScene.
				GameData.gameRank++;
				if (GameData.gameRank <= GameData.maxRank) {
					GameRecord.saveRankRecord();
				}
				if (GameData.gameRank > GameData.maxRank) {
					GameData.gameRank = 1;
					gs.startScreen(new GameEnding(gs.getGame()), FadeOut.$(0.3f));
				} else {
					gs.startScreen(new Loading(gs.getGame(), new GameScene(gs.getGame())), FadeOut.$(0.3f));
				}
				
				return false;
			}
		};
		
		btnContinue.x = 240 - tr.getRegionWidth() / 2 - 5;
		btnContinue.y = 248;
		
		setState(0);
	}
	
	private void setState(int state) {
		delay = 0;
		this.state = state;
		switch (state) {
		case 1:
			stage.addActor(numFontRank);
			break;
		case 2:
			Media.playSound(sound_star);
			
			stage.addActor(numFontPercent);
			break;
		case 3:
			Media.playSound(sound_star);
			
			stage.addActor(numFontSecond);
			break;
		case 4:
			Media.playSound(sound_star);
			
			stage.addActor(numFontScore);
			break;
		case 5:
			stage.addActor(btnContinue);
			
			for (int i = 0; i < imgStarBg.length; i++) {
				stage.addActor(imgStarBg[i]);
			}
			for (int i = 0; i < imgStar.length; i++) {
				stage.addActor(imgStar[i]);
			}
			break;
		}
	}
	
	public void update() {
		switch (state) {
		case 0:
			if (delay > NEXTTIME) {
				setState(1);
			}
			break;
		case 1:
			if (delay > NEXTTIME * 4) {
				setState(2);
			}
			break;
		case 2:
			if (delay > NEXTTIME) {
				setState(3);
			}
			break;
		case 3:
			if (delay > NEXTTIME) {
				setState(4);
			}
			break;
		case 4:
			if (delay > NEXTTIME / 2) {
				setState(5);
			}
			break;
		}
		
		delay++;
	}
	
	public void render() {
		// Draws before acting, so each frame shows actors as they were before this frame's delta.
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
	}
	
	public void dispose() {
		stage.dispose();
		sound_star.dispose();
	}
}
