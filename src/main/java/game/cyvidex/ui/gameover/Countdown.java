/*
 * Runs the revive countdown shown before game over. A counter ticks down from ten, and when it
 * reaches zero the scene moves to game over. Touching the coin button either spends coins to
 * revive or leaves payment to the SMS flow. The state byte chooses which screen render draws and
 * which stage setState gives input to: the countdown, the not-enough-coins window, or the BuyGold
 * store. render runs every frame; it advances the timer only in the countdown state and polls the
 * shared SMSUtil.state on every call.
 */
package game.cyvidex.ui.gameover;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.cyvidex.Config;
import game.cyvidex.GameData;
import game.cyvidex.GameScene;
import game.cyvidex.NumberFont;
import game.cyvidex.Props;
import game.cyvidex.com.Media;
import game.cyvidex.ui.mainmenu.Assets;
import game.cyvidex.ui.store.BuyGold;

import cyvidex.com.sms.SMSUtil;

/**
 * 复活倒计时界面类
 */
public class Countdown {
	/**
	 * Coin cost of one revive. With 25 coins the coin button revives and leaves 15; with 7 coins
	 * it opens the not-enough window instead.
	 */
	private final byte PRICE_RELIVE = 10;
	
	public BuyGold buyGold;
	
	//音频
    private Sound sound_countdown;
    private Sound sound_coin;
	
	//游戏场景引用
	public GameScene scene;
	
	public Stage stage_countdown;
	public Stage stage_notenough;
	
	//倒计时时间记录
	private long time;
	
	//引用界面图片资源
	TextureRegion trbuttonTipwindows;
	TextureRegion trButtonX;
	TextureRegion trCoin;
	TextureRegion trCoinBg;
	TextureRegion trGetcoin;
	TextureRegion trFreecoin;
	TextureRegion trNotEnough;
	
	/**
	 * Current screen, which render and setState switch on. setState has no case for STATE_FEE, so
	 * entering it keeps the current input processor, and render shows the countdown with the
	 * counter paused.
	 */
	public byte state;
	public final byte STATE_COUNTDOWN = 0;
	public final byte STATE_FEE = 4;
	public final byte STATE_NOTENOUGH = 1;
	public final byte STATE_BUYGOLD = 3;
	
	/**
	 * Remaining count shown on screen. update lowers it by one each time more than 1200 ms have
	 * passed, so from 10 it reaches 0 after about 12 seconds.
	 */
	private int countdownIndex = 10;
	
	public Countdown(GameScene scene) {
		this.scene = scene;
		init();
	}
	
	private void init() {
		TextureRegion tr_bg = Assets.getInstance().atlas_pauseBg.findRegion("pauseBg");
		TextureRegion tr_coin = Assets.getInstance().atlasCountdown.findRegion("coin");
		TextureRegion tr_countDownTip = Assets.getInstance().atlasTips.findRegion("countDownTip");
		
		trbuttonTipwindows = Assets.getInstance().atlas_store.findRegion("button-tipwindows");
		trButtonX = Assets.getInstance().atlas_store.findRegion("button-x");
		trCoin = Assets.getInstance().atlas_store.findRegion("coin");
		trCoinBg = Assets.getInstance().atlas_store.findRegion("coinBg");
		trGetcoin = Assets.getInstance().atlas_storeLabel.findRegion("button-getcoin");
		trFreecoin = Assets.getInstance().atlas_storeLabel.findRegion("button-freecoin");
		trNotEnough = Assets.getInstance().atlas_storeLabel.findRegion("label-notenough");
		
		if (buyGold == null) {
			buyGold = new BuyGold(this);
		}
		
		stage_countdown = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		
		Image img = new Image(tr_bg, Scaling.none, 1, "bg");
		img.x = 0;
		img.y = 0;
		img.color.a = 0.8f;
		stage_countdown.addActor(img);
		
		Image img1 = new Image(tr_countDownTip, Scaling.none, 1, "bg");
		img1.x = stage_countdown.width() / 2 - tr_countDownTip.getRegionWidth() / 2;
		img1.y = stage_countdown.height() * 7 / 10 + 40;
		stage_countdown.addActor(img1);
		
		TextureRegion textureRegion = Assets.getInstance().atlas_num04.findRegion("num04");
		// update and drawCountdown look up this actor and numCoin by name through findActor, so
		// these names must match those lookups.
		NumberFont numFontCountdown = new NumberFont(textureRegion, 1, "numFontCountdown");
		numFontCountdown.x = 240;
		numFontCountdown.y = 350;
		numFontCountdown.setNumberValue(10);
		stage_countdown.addActor(numFontCountdown);
		
		Image coin = new Image(tr_coin, Scaling.none, 1, "btnCoin") {
			public boolean touchDown(float x, float y, int pointer) {
				// Entering STATE_FEE first means that for fee types other than 2 and 3 the screen
				// waits with the counter paused until checkSms sees an SMS result.
				setState(STATE_FEE);
				
				switch (Config.feeType) {
					case 2:
					case 3:
						if (Props.coinNum >= PRICE_RELIVE) {
							// Coin payment revives the player, then deducts the price and saves
							// the new balance.
							relive();
							Props.coinNum -= PRICE_RELIVE;
							Props.saveData();
						} else {
							setState(STATE_NOTENOUGH);
						}
						break;
				}
				
				return false;
			}
		};
		coin.x = stage_countdown.width() / 2 - tr_coin.getRegionWidth() / 2;
		coin.y = stage_countdown.height() * 2 / 10 - 50;
		stage_countdown.addActor(coin);
		
		//金币
		Image imgCoinBg = new Image(trCoinBg, Scaling.none, 1, "imgCoinBg");
		imgCoinBg.x = stage_countdown.width() / 2 - trCoinBg.getRegionWidth() / 2 + 215;
		imgCoinBg.y = 5;
		stage_countdown.addActor(imgCoinBg);

		Image imgCoin = new Image(trCoin, Scaling.none, 1, "imgCoin");
		imgCoin.x = 375;
		imgCoin.y = 10;
		stage_countdown.addActor(imgCoin);
		
		TextureRegion tr_num05 = Assets.getInstance().atlas_num05.findRegion("num05");
		NumberFont numCoin = new NumberFont(tr_num05, 8, "numCoin");
		numCoin.x = 425;
		numCoin.y = 27;
		numCoin.setNumberValue(Props.coinNum);
		stage_countdown.addActor(numCoin);
		
		time = System.currentTimeMillis();
		
		sound_countdown = Media.loadSound("click1.ogg");
		sound_coin = Media.loadSound("pickup_coin.ogg");
		
		//金币不够提示窗口
		loadNotEnoughGoldTip();
	}
	
	//金币不够提示
	private void loadNotEnoughGoldTip() {
		// Popup shown in STATE_NOTENOUGH. render draws it over the countdown stage, and setState
		// routes touches only to this stage while it is up.
		stage_notenough = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		
		Image imgWindow = new Image(trbuttonTipwindows, Scaling.none, 1, "imgWindow");
		imgWindow.x = stage_notenough.width() / 2 - trbuttonTipwindows.getRegionWidth() / 2;
		imgWindow.y = stage_notenough.height() / 2 - trbuttonTipwindows.getRegionHeight() / 2;
		stage_notenough.addActor(imgWindow);
		
		Image img = new Image(trNotEnough, Scaling.none, 1, "imgWindow");
		img.x = stage_notenough.width() / 2 - trNotEnough.getRegionWidth() / 2;
		img.y = stage_notenough.height() / 2 - trNotEnough.getRegionHeight() / 2 + 50;
		stage_notenough.addActor(img);
		
		//返回按钮事件
		Image btnCancel = new Image(trButtonX, Scaling.none, 1, "btnCancel") {

			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Closing the popup returns to the countdown state, so update starts ticking
				// again.
				setState(STATE_COUNTDOWN);
				return false;
			}
		};
		btnCancel.x = trbuttonTipwindows.getRegionWidth() / 2 + 240 - 65;
		btnCancel.y = trbuttonTipwindows.getRegionHeight() / 2 + 400 - 70;
		stage_notenough.addActor(btnCancel);
		
		//金币按钮事件
		Image btnGetcoin = new Image(trGetcoin, Scaling.none, 1, "trGetcoin") {

			@Override
			public boolean touchDown(float x, float y, int pointer) {
				buyGold();
				return false;
			}
		};
		btnGetcoin.x = 240 - trGetcoin.getRegionWidth() / 2;
		btnGetcoin.y = 400 - trbuttonTipwindows.getRegionHeight() / 2 + 30;
		stage_notenough.addActor(btnGetcoin);
		
		//免费金币按钮事件
		if (Config.isOpenOfferWall.equals("on")) {
			Image btnFreecoin = new Image(trFreecoin, Scaling.none, 1, "btnFreecoin") {

				@Override
				public boolean touchDown(float x, float y, int pointer) {
					return false;
				}
			};
			btnFreecoin.x = 240 - trGetcoin.getRegionWidth() / 2;
			btnFreecoin.y = 400 - trbuttonTipwindows.getRegionHeight() / 2 + 30;
			stage_notenough.addActor(btnFreecoin);
		}
	}
	
	/**
	 * Use this rather than a bare assignment when the screen changes, so that touches reach the
	 * stage now shown.
	 */
	public void setState(byte state) {
		this.state = state;
		switch (this.state) {
			case STATE_COUNTDOWN:
				Gdx.input.setInputProcessor(stage_countdown);
				break;
				
			case STATE_NOTENOUGH:
				Gdx.input.setInputProcessor(stage_notenough);
				break;
				
			case STATE_BUYGOLD:
				Gdx.input.setInputProcessor(buyGold.stage_gold);
				break;
		}
	}
	
	/**
	 * 复活
	 */
	private void relive() {
		Media.playSound(sound_coin);
		
		scene.relive();
	}
	
	/**
	 * Resets the counter to 10 and the state to countdown without touching the input processor.
	 */
	public void countInit() {
		countdownIndex = 10;
		time = 0;
		state = STATE_COUNTDOWN;
	}
	
	/**
	 * 游戏逻辑
	 */
	private void update() {
		//倒计时
		if (countdownIndex > 0) {
			// time marks the last tick, so each decrement waits more than 1200 ms after the
			// previous one.
			if (System.currentTimeMillis() - time > 1200) {
				countdownIndex--;
				time = System.currentTimeMillis();
				Media.playSound(sound_countdown);
			}
		} else {
			//结束游戏
			scene.setState(scene.STATE_GAMEOVER);
			scene.ui_GameOver.gameOverInit();
			Gdx.input.setInputProcessor(scene.ui_GameOver.stage);
		}
		
		NumberFont numFontCountdown = (NumberFont) stage_countdown.findActor("numFontCountdown");
		numFontCountdown.setNumberValue(countdownIndex);
	}
	
	/**
	 * 渲染
	 */
	public void render() {
		switch (state) {
			case STATE_COUNTDOWN:
				update();
				drawCountdown();
				break;
				
			case STATE_NOTENOUGH:
				drawCountdown();
				//渲染舞台
				stage_notenough.draw();
				stage_notenough.act(Gdx.graphics.getDeltaTime());
				break;
				
			case STATE_BUYGOLD:
				buyGold.render();
				break;
				
			case STATE_FEE:
				drawCountdown();
				break;
		}
		
		checkSms();
	}
	
	/**
	 * 弹出金币购买
	 */
	private void buyGold() {
		setState(STATE_BUYGOLD);
	}
	
	/**
	 * 绘制倒计时界面
	 */
	private void drawCountdown() {
		NumberFont numCoin = (NumberFont) stage_countdown.findActor("numCoin");
		numCoin.setNumberValue(Props.coinNum);
		//渲染舞台
		stage_countdown.draw();
		stage_countdown.act(Gdx.graphics.getDeltaTime());
	}
	
	/**
	 * 销毁界面
	 */
	public void dispose() {
		buyGold.dispose();
		stage_countdown.dispose();
		stage_notenough.dispose();
		sound_countdown.dispose();
		sound_coin.dispose();
	}
	
	private void checkSms() {
		// SMSUtil.state is a shared static result flag. A value of 1 means paid, so the player
		// revives without any coin cost. A value of 2 means cancelled, so the countdown resumes.
		// Setting it to -1 afterwards makes each result act only once, even though this check runs
		// every frame.
		if (SMSUtil.state == 1) {
			//成功购买
			relive();
			SMSUtil.state = -1;
		} else if (SMSUtil.state == 2) {
			//取消购买
			setState(STATE_COUNTDOWN);
			SMSUtil.state = -1;
		}
	}
}
