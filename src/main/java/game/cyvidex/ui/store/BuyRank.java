/*
 * Shows an activation offer with OK and cancel buttons, plus result stages, and switches between
 * them through state. OK registers a FeeCallBack and posts message 10010 to
 * CyvidexAndroid.iapHandler. A success, from that callback or from SMSUtil.state polled each
 * frame, sets Config.isGameActivating, saves the activation record and returns the shared
 * GameScene to state 0 with input on. Cancel stops the music and starts a fresh GameScene behind a
 * Loading screen with a 0.3-second fade.
 */
package game.cyvidex.ui.store;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.cyvidex.Config;
import game.cyvidex.FeeCallBack;
import game.cyvidex.GameRecord;
import game.cyvidex.GameScene;
import game.cyvidex.com.Media;
import game.cyvidex.ui.mainmenu.Assets;
import game.cyvidex.ui.mainmenu.Loading;

import cyvidex.com.sms.SMSUtil;

import zenrelio.space.ch.CyvidexAndroid;

public class BuyRank {
	public final byte STATE_INSTRUCTIONS = 0;
	public final byte STATE_SUCESS = 1;
	public final byte STATE_FAILD = 2;
	public final byte STATE_SENDING = 3;
	
	public byte state;

	public Stage stage_instructions;
	public Stage stage_sucess;
	public Stage stage_faild;
	public Stage stage_sending;
	
	/**
	 * Static so that the static buySuccess can reach it. Each new BuyRank replaces it.
	 */
	public static GameScene scene;
	
	public BuyRank(GameScene scene) {
		BuyRank.scene = scene;
		init();
	}
	
	private void init() {
		stage_instructions = new Stage(480, 800, true);
		stage_sucess = new Stage(480, 800, true);
		stage_faild = new Stage(480, 800, true);
		
		TextureRegion trButtonOk = Assets.getInstance().atlas_button
				.findRegion("buttonOk");
		TextureRegion trButtonCancel = Assets.getInstance().atlas_button
				.findRegion("buttonCancel");
		Image btnOk = new Image(trButtonOk, Scaling.none, 1, "btnCancel") {
			public boolean touchDown(float x, float y, int pointer) {
				// The callback is registered before the message is posted, so it is already in
				// place when the handler processes the message.
				CyvidexAndroid.iapHandler.setFeeCallBack(getBack());
				CyvidexAndroid.iapHandler.sendEmptyMessage(10010);
				return false;
			}
		};
		btnOk.x = 5;
		btnOk.y = 10;
		stage_instructions.addActor(btnOk);
		
		Image btnCancel = new Image(trButtonCancel, Scaling.none, 1, "btnCancel") {
			public boolean touchDown(float x, float y, int pointer) {
				cancel();
				return false;
			}
		};
		// Its right edge is inset 5 units, matching the OK button's 5-unit left inset.
		btnCancel.x = 480 - btnCancel.getPrefWidth() - 5;
		btnCancel.y = 10;
		stage_instructions.addActor(btnCancel);
		
		Image btnSucessOk = new Image(trButtonOk, Scaling.none, 1, "btnCancel") {
			public boolean touchDown(float x, float y, int pointer) {
				// Returns the scene to state 0 and turns its input back on, as buySuccess does.
				scene.setState((byte) 0);
				scene.setInputEnabled(true);
				dispose();
				return false;
			}
		};
		btnSucessOk.x = 5;
		btnSucessOk.y = 10;
		stage_sucess.addActor(btnSucessOk);
		
		Image btnFaildOk = new Image(trButtonOk, Scaling.none, 1, "btnCancel") {
			public boolean touchDown(float x, float y, int pointer) {
				// After a failure the instructions come back, so the player can try again.
				setState(STATE_INSTRUCTIONS);
				return false;
			}
		};
		btnFaildOk.x = 5;
		btnFaildOk.y = 10;
		stage_faild.addActor(btnFaildOk);
	}
	
	private void loadSending() {
		stage_sending = new Stage(480, 800, true);
		TextureRegion trbuttonTipwindows = Assets.getInstance().atlas_store.findRegion("button-tipwindows");
		TextureRegion trSending = Assets.getInstance().atlas_store.findRegion("label-waiting");
		Image imgWindow = new Image(trbuttonTipwindows, Scaling.none, 1, "imgWindow");
		imgWindow.x = (float)stage_sending.width() / 2 - trbuttonTipwindows.getRegionWidth() / 2;
		imgWindow.y = (float)stage_sending.height() / 2 - trbuttonTipwindows.getRegionHeight() / 2;
		stage_sending.addActor(imgWindow);
		Image imgSending = new Image(trSending, Scaling.none, 1, "imgWindow");
		imgSending.x = (float)stage_sending.width() / 2 - trSending.getRegionWidth() / 2;
		imgSending.y = (float)stage_sending.height() / 2 - trSending.getRegionHeight() / 2;
		stage_sending.addActor(imgSending);
	}
	
	private void setState(byte state) {
		this.state = state;
		switch (state) {
		case STATE_INSTRUCTIONS:
			Gdx.input.setInputProcessor(stage_instructions);
			break;
		case STATE_SUCESS:
			Gdx.input.setInputProcessor(stage_sucess);
			break;
		case STATE_FAILD:
			Gdx.input.setInputProcessor(stage_faild);
			break;
		case STATE_SENDING:
			Gdx.input.setInputProcessor(stage_sending);
			break;
		}
	}
	
	public void render() {
		switch (state) {
		case STATE_INSTRUCTIONS:
			stage_instructions.draw();
			stage_instructions.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_SUCESS:
			stage_sucess.draw();
			stage_sucess.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_FAILD:
			stage_faild.draw();
			stage_faild.act(Gdx.graphics.getDeltaTime());
			break;
		// The waiting tip is drawn over the instructions stage, which stays visible underneath.
		case STATE_SENDING:
			stage_instructions.draw();
			stage_instructions.act(Gdx.graphics.getDeltaTime());
			stage_sending.draw();
			stage_sending.act(Gdx.graphics.getDeltaTime());
			break;
		}
		// Polled every frame whatever the state, so an SMS result is handled whichever stage is
		// showing.
		checkSms();
	}
	
	public void onBackPressed() {
		cancel();
	}
	
	private void cancel() {
		Media.stopMusic();
		scene.startScreen(new Loading(scene.getGame(), new GameScene(scene.getGame())), FadeOut.$(0.3f));
	}
	
	public void dispose() {
		
	}
	
	/**
	 * Treats SMSUtil.state as a shared flag where 1 means success and 2 means failure. Resetting
	 * it to -1 means each result is handled only once. A failure only clears the flag.
	 */
	private void checkSms() {
		// success
		if (SMSUtil.state == 1) {
			BuyRank.buySuccess();
			SMSUtil.state = -1;
		}
		// failed
		else if (SMSUtil.state == 2) {
			SMSUtil.state = -1;
		}
	}
	
	/**
	 * This uses the static scene, so a BuyRank must have been constructed first or the scene calls
	 * get null.
	 */
	public static void buySuccess() {
		Config.isGameActivating = true;
		GameRecord.saveActivationRecord();
		scene.setState((byte) 0);
		scene.setInputEnabled(true);
	}
	
	private FeeCallBack getBack() {
		FeeCallBack callback = new FeeCallBack() {
			@Override
			public void onStart() {
			}
			
			@Override
			public void onSuccess() {
				buySuccess();
			}
			
			@Override
			public void onFailed() {
			}
		};
		return callback;
	}
}
