/*
 * Builds a coin shop and three small tip panels as separate scene2d stages, and sends purchases
 * through CyvidexAndroid's IAP handler with a FeeCallBack. Each constructor records either a Store
 * or a Countdown, and the cancel button hands control back to it. A price button stores the pack's
 * coin amount in priceType, registers a callback and posts that pack's message code. The
 * callback's onStart places the matching order, and onSuccess adds the coins to Props.coinNum and
 * saves. setState only moves input between stages, and render draws the coin stage in every state.
 */
package game.cyvidex.ui.store;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.umeng.analytics.game.UMGameAgent;

import game.cyvidex.Config;
import game.cyvidex.FeeCallBack;
import game.cyvidex.GameData;
import game.cyvidex.NumberFont;
import game.cyvidex.Props;
import game.cyvidex.ui.gameover.Countdown;
import game.cyvidex.ui.mainmenu.Assets;

import zenrelio.space.ch.CyvidexAndroid;

public class BuyGold {
	/**
	 * The four pack sizes. The buttons and the callback switches use the same values as literals,
	 * so priceType always holds one of these after a tap.
	 */
	public static final int PRICE1 = 10;
	public static final int PRICE2 = 25;
	public static final int PRICE3 = 60;
	public static final int PRICE4 = 100;
	
	/**
	 * Each constructor sets only one of countdown and store and leaves the other null. The cancel
	 * button checks store first.
	 */
	private Countdown countdown;
	private Store store;
	
	public BuyGold(Countdown countdown) {
		this.countdown = countdown;
		init();
	}
	
	public BuyGold(Store store) {
		this.store = store;
		init();
	}
	
	/**
	 * These are final and set from constants, so they are compile-time constants even though they
	 * are instance fields. That is what lets the switches use them as case labels.
	 */
	public final byte STATE_BUYGOLD = 0;
	public final byte STATE_BUYGOLDOK = 1;
	public final byte STATE_BUYGOLDFAIL = 2;
	public final byte STATE_SENDING = 3;
	
	/**
	 * No constructor sets this, so it starts at 0 (STATE_BUYGOLD). setState does not give the coin
	 * stage input during construction, so the caller must do that.
	 */
	public byte state;
	/**
	 * Holds the coin amount of the pack tapped last. Callbacks from getBack read this field when
	 * they fire, so another tap changes what a pending callback orders or credits.
	 */
	public int priceType;
	
	public Stage stage_gold;
	public Stage stage_buygoldok;
	public Stage stage_buygoldfail;
	public Stage stage_sending;
	
	TextureRegion trbg;
	TextureRegion trButtonCancel;
	TextureRegion trButtonOk;
	TextureRegion trCoin;
	TextureRegion trbuttonTipwindows;
	TextureRegion trOk;
	TextureRegion trFail;
	TextureRegion trSending;
	
	TextureRegion trCoinBg;
	TextureRegion trFreecoin;
	TextureRegion trPrice1;
	TextureRegion trPrice2;
	TextureRegion trPrice3;
	TextureRegion trPrice4;

	/**
	 * The load methods below read these region fields, so every lookup must finish before they
	 * run. This relies on the Assets atlases already being loaded.
	 */
	public void init() {
		trbg = Assets.getInstance().atlas_loading.findRegion("loadingBg");
		trButtonOk = Assets.getInstance().atlas_button.findRegion("buttonOk");
		trButtonCancel = Assets.getInstance().atlas_button.findRegion("buttonCancel");
		trCoin = Assets.getInstance().atlas_store.findRegion("coin");
		trbuttonTipwindows = Assets.getInstance().atlas_store.findRegion("button-tipwindows");
		
		trCoinBg = Assets.getInstance().atlas_store.findRegion("coinBg");
		trFreecoin = Assets.getInstance().atlas_storeLabel.findRegion("button-freecoin");
		trPrice1 = Assets.getInstance().atlas_storeLabel.findRegion("button-price1");
		trPrice2 = Assets.getInstance().atlas_storeLabel.findRegion("button-price2");
		trPrice3 = Assets.getInstance().atlas_storeLabel.findRegion("button-price3");
		trPrice4 = Assets.getInstance().atlas_storeLabel.findRegion("button-price4");
		
		trOk = Assets.getInstance().atlas_storeLabel.findRegion("label-ok");
		trFail = Assets.getInstance().atlas_storeLabel.findRegion("label-fail");
		trSending = Assets.getInstance().atlas_storeLabel.findRegion("label-waiting");
		
		loadGold();
		loadBuyGoldOkTip();
		loadBuyGoldFailTip();
		loadSending();
	}

	private void loadGold() {
		stage_gold = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);

		// Added first so that every later actor draws on top of it.
		Image imgBg = new Image(trbg, Scaling.none, 1, "actor");
		imgBg.x = 0;
		imgBg.y = 0;
		stage_gold.addActor(imgBg);

		// Returning false from touchDown does not claim the touch, so no touchUp follows. All the
		// buttons in this file do the same.
		Image btnCancel = new Image(trButtonCancel, Scaling.none, 1, "btnCancel") {
			public boolean touchDown(float x, float y, int pointer) {
				// Returns control to the owner: the Store goes to its state 0, otherwise the
				// Countdown goes back to its countdown state.
				if (store != null) {
					store.setState((byte) 0);
				} else if (countdown != null) {
					countdown.setState(countdown.STATE_COUNTDOWN);
				}
				return false;
			}
		};
		// Right-aligned: x is the stage width minus the button's preferred width, and it sits 10
		// units above the bottom.
		btnCancel.x = GameData.STAGE_WIDTH - btnCancel.getPrefWidth();
		btnCancel.y = 10;
		stage_gold.addActor(btnCancel);
		
		Image imgCoinBg = new Image(trCoinBg, Scaling.none, 1, "imgCoinBg");
		// Centred by taking half the region width from half the stage width. For example, a
		// 480-wide stage and a 300-wide region give x = 90.
		imgCoinBg.x = stage_gold.width() / 2 - trCoinBg.getRegionWidth() / 2;
		imgCoinBg.y = 700;
		stage_gold.addActor(imgCoinBg);
		
		Image imgCoin = new Image(trCoin, Scaling.none, 1, "imgCoin");
		imgCoin.x = 160;
		imgCoin.y = 705;
		stage_gold.addActor(imgCoin);
		
		// drawGold finds this actor by the name "numCoin" every frame, so the name here must stay
		// the same.
		TextureRegion tr_num05 = Assets.getInstance().atlas_num05.findRegion("num05");
		NumberFont numCoin = new NumberFont(tr_num05, 8, "numCoin");
		numCoin.x = 210;
		numCoin.y = 722;
		stage_gold.addActor(numCoin);
		// Added only when Config.getGoldType is 2, and its touch handler does nothing.
		Image btnFreecoin = new Image(trFreecoin, Scaling.none, 1, "btnFreecoin") {
			public boolean touchDown(float x, float y, int pointer) {
				return false;
			}
		};
		switch (Config.getGoldType) {
		case 2:
			btnFreecoin.x = 140;
			btnFreecoin.y = 105;
			stage_gold.addActor(btnFreecoin);
			break;
		}
		
		// Each price button sets priceType, registers a callback with both CyvidexAndroid.listener
		// and iapHandler, and posts its message code, from 10006 to 10009. priceType must be set
		// before the callback fires because the callback reads it.
		Image btnPrice10 = new Image(trPrice1, Scaling.none, 1, "btnPrice") {
			public boolean touchDown(float x, float y, int pointer) {
				priceType = 10;
				FeeCallBack callback = getBack();
				CyvidexAndroid.listener.setFeeCallBack(callback);
				CyvidexAndroid.iapHandler.sendEmptyMessage(10006);
				CyvidexAndroid.iapHandler.setFeeCallBack(callback);
				return false;
			}
		};
		// All four buttons are centred on x = 240 using trPrice3's width. They are stacked 120
		// units apart, from y = 560 down to 200.
		btnPrice10.x = 240 - trPrice3.getRegionWidth() / 2;
		btnPrice10.y = 560;
		stage_gold.addActor(btnPrice10);
		
		Image btnPrice25 = new Image(trPrice2, Scaling.none, 1, "btnPrice") {
			public boolean touchDown(float x, float y, int pointer) {
				priceType = 25;
				// getBack is called twice here, so the listener and the handler each hold a
				// different callback instance. Both read the same priceType field.
				CyvidexAndroid.listener.setFeeCallBack(getBack());
				CyvidexAndroid.iapHandler.sendEmptyMessage(10007);
				CyvidexAndroid.iapHandler.setFeeCallBack(getBack());
				return false;
			}
		};
		btnPrice25.x = 240 - trPrice3.getRegionWidth() / 2;
		btnPrice25.y = 440;
		stage_gold.addActor(btnPrice25);
		
		Image btnPrice60 = new Image(trPrice3, Scaling.none, 1, "btnPrice") {
			public boolean touchDown(float x, float y, int pointer) {
				priceType = 60;
				CyvidexAndroid.listener.setFeeCallBack(getBack());
				CyvidexAndroid.iapHandler.sendEmptyMessage(10008);
				CyvidexAndroid.iapHandler.setFeeCallBack(getBack());
				return false;
			}
		};
		btnPrice60.x = 240 - trPrice3.getRegionWidth() / 2;
		btnPrice60.y = 320;
		stage_gold.addActor(btnPrice60);
		
		Image btnPrice100 = new Image(trPrice4, Scaling.none, 1, "btnPrice") {
			public boolean touchDown(float x, float y, int pointer) {
				priceType = 100;
				FeeCallBack callback = getBack();
				CyvidexAndroid.listener.setFeeCallBack(callback);
				CyvidexAndroid.iapHandler.sendEmptyMessage(10009);
				CyvidexAndroid.iapHandler.setFeeCallBack(callback);
				return false;
			}
		};
		btnPrice100.x = 240 - trPrice3.getRegionWidth() / 2;
		btnPrice100.y = 200;
		stage_gold.addActor(btnPrice100);
		
	}

	/**
	 * A centred tip window with a label over it. The OK button sends input back to the coin stage
	 * through setState.
	 */
	private void loadBuyGoldOkTip() {
		stage_buygoldok = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);

		Image imgWindow = new Image(trbuttonTipwindows, Scaling.none, 1, "imgWindow");
		imgWindow.x = stage_buygoldok.width() / 2 - trbuttonTipwindows.getRegionWidth() / 2;
		imgWindow.y = stage_buygoldok.height() / 2 - trbuttonTipwindows.getRegionHeight() / 2;
		stage_buygoldok.addActor(imgWindow);

		Image imgOk = new Image(trOk, Scaling.none, 1, "imgWindow");
		imgOk.x = stage_buygoldok.width() / 2 - trOk.getRegionWidth() / 2;
		imgOk.y = stage_buygoldok.height() / 2 - trOk.getRegionHeight() / 2;
		stage_buygoldok.addActor(imgOk);

		Image btnCancel = new Image(trButtonOk, Scaling.none, 1, "btnCancel") {
			public boolean touchDown(float x, float y, int pointer) {
				setState(STATE_BUYGOLD);
				return false;
			}
		};
		// Placed from the tip window's size, so on a 480-wide stage its left edge lines up with
		// the centred window's left edge.
		btnCancel.x = 240 - trbuttonTipwindows.getRegionWidth() / 2;
		btnCancel.y = 400 - trbuttonTipwindows.getRegionHeight() / 2;
		stage_buygoldok.addActor(btnCancel);
	}
	
	private void loadBuyGoldFailTip() {
		stage_buygoldfail = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);

		Image imgWindow = new Image(trbuttonTipwindows, Scaling.none, 1, "imgWindow");
		imgWindow.x = stage_buygoldfail.width() / 2 - trbuttonTipwindows.getRegionWidth() / 2;
		imgWindow.y = stage_buygoldfail.height() / 2 - trbuttonTipwindows.getRegionHeight() / 2;
		stage_buygoldfail.addActor(imgWindow);

		Image imgFail = new Image(trFail, Scaling.none, 1, "imgWindow");
		imgFail.x = stage_buygoldfail.width() / 2 - trFail.getRegionWidth() / 2;
		imgFail.y = stage_buygoldfail.height() / 2 - trFail.getRegionHeight() / 2;
		stage_buygoldfail.addActor(imgFail);

		Image btnCancel = new Image(trButtonOk, Scaling.none, 1, "btnCancel") {
			public boolean touchDown(float x, float y, int pointer) {
				setState(STATE_BUYGOLD);
				return false;
			}
		};
		btnCancel.x = 240 - trbuttonTipwindows.getRegionWidth() / 2;
		btnCancel.y = 400 - trbuttonTipwindows.getRegionHeight() / 2;
		stage_buygoldfail.addActor(btnCancel);
	}
	
	/**
	 * This panel has no button; it only shows the waiting label over the window.
	 */
	private void loadSending() {
		stage_sending = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);

		Image imgWindow = new Image(trbuttonTipwindows, Scaling.none, 1, "imgWindow");
		imgWindow.x = stage_sending.width() / 2 - trbuttonTipwindows.getRegionWidth() / 2;
		imgWindow.y = stage_sending.height() / 2 - trbuttonTipwindows.getRegionHeight() / 2;
		stage_sending.addActor(imgWindow);

		Image imgSending = new Image(trSending, Scaling.none, 1, "imgWindow");
		imgSending.x = stage_sending.width() / 2 - trSending.getRegionWidth() / 2;
		imgSending.y = stage_sending.height() / 2 - trSending.getRegionHeight() / 2;
		stage_sending.addActor(imgSending);
	}
	
	/**
	 * Looper.prepare runs only when the thread has no Looper, because preparing twice on one
	 * thread throws. Any priceType other than 10 is stored but places no order.
	 */
	private void buyGold(int priceType) {
		android.util.Log.i("mm_test", "into by gold");
		this.priceType = priceType;
		
		String tradeMsg = "使用帮助" + System.currentTimeMillis();
		switch (priceType) {
		case 10:
			try {
				if (Looper.myLooper() == null) {
					Looper.prepare();
				}
				CyvidexAndroid.order("PAYCODE_01", 1, "购买10金币");
				CyvidexAndroid.showProgressDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * Only changes which stage receives touches. render reads state but draws stage_gold in every
	 * case.
	 */
	private void setState(byte state) {
		this.state = state;
		switch (state) {
		case STATE_BUYGOLD:
			Gdx.input.setInputProcessor(stage_gold);
			break;
		case STATE_BUYGOLDOK:
			Gdx.input.setInputProcessor(stage_buygoldok);
			break;
		case STATE_BUYGOLDFAIL:
			Gdx.input.setInputProcessor(stage_buygoldfail);
			break;
		case STATE_SENDING:
			Gdx.input.setInputProcessor(stage_sending);
			break;
		}
	}

	public void render() {
		switch (state) {
		case STATE_BUYGOLD:
			drawGold();
			break;
		case STATE_BUYGOLDOK:
			drawGold();
			break;
		case STATE_BUYGOLDFAIL:
			drawGold();
			break;
		case STATE_SENDING:
			drawGold();
			break;
		}
	}

	/**
	 * The count is refreshed from Props.coinNum before drawing, so coins credited by onSuccess
	 * show on the next frame. The cast assumes the "numCoin" actor added in loadGold.
	 */
	private void drawGold() {
		NumberFont numCoin = (NumberFont)stage_gold.findActor("numCoin");
		numCoin.setNumberValue(Props.coinNum);
		stage_gold.draw();
		stage_gold.act(Gdx.graphics.getDeltaTime());
	}
	
	public void dispose() {

	}
	
	/**
	 * Each call makes a new callback. None of them copies priceType, so each reads the field's
	 * value at the moment it fires.
	 */
	private FeeCallBack getBack() {
		FeeCallBack callback = new FeeCallBack() {
			@Override
			public void onStart() {
				if (Looper.myLooper() == null) {
					Looper.prepare();
				}
				android.util.Log.i("mm_test", "into onstart");
				// Maps each pack size to PAYCODE_01 through PAYCODE_04 with quantity 1. Any other
				// priceType places no order.
				switch(priceType) {
				case 10:
					android.util.Log.i("mm_test", "into getBack1");
					CyvidexAndroid.order("PAYCODE_01", 1, "购买10金币");
					break;
				case 25:
					CyvidexAndroid.order("PAYCODE_02", 1, "购买10金币");
					break;
				case 60:
					CyvidexAndroid.order("PAYCODE_03", 1, "购买10金币");
					break;
				case 100:
					CyvidexAndroid.order("PAYCODE_04", 1, "购买10金币");
					break;
				}
			}

			@Override
			public void onSuccess() {
				// Credits the pack size as coins. For example, priceType 60 takes coinNum from 40
				// to 100. The total is then saved with Props.saveData after the analytics call.
				Props.coinNum += priceType;
				
				// Reports the purchase to Umeng game analytics. The second argument equals the
				// coins credited.
				switch(priceType) {
				case 10:
					UMGameAgent.pay(2, 10, 5);
					break;
				case 25:
					UMGameAgent.pay(4, 25, 5);
					break;
				case 60:
					UMGameAgent.pay(8, 60, 5);
					break;
				case 100:
					UMGameAgent.pay(10, 100, 5);
					break;
				}
				Props.saveData();
			}
			@Override
			public void onFailed() {
			}
		};
		return callback;
	}
}
