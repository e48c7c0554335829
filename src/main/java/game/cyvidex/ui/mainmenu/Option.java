/*
 * Builds the settings screen: a volume slider, three rows of paired boxes for control type,
 * vibration and particles, and a cancel button that saves the options and returns to the main
 * menu. A tap on a box only writes a Config field. update then reads Config on every call and
 * moves each row's hook image under the chosen box, so the hooks follow the current values. The
 * slider applies volume at once as it moves. Back also returns to the menu, and show fades the
 * stage in from transparent.
 */
package game.cyvidex.ui.mainmenu;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.utils.Scaling;

import game.cyvidex.Config;
import game.cyvidex.Game;
import game.cyvidex.GameData;
import game.cyvidex.GameRecord;
import game.cyvidex.Scene;
import game.cyvidex.com.Media;
import game.cyvidex.com.MediaManager;

/** 设置界面，包含音量、操控方式、震动和粒子效果的设置 */
public class Option extends Scene{
	
	private Assets assets;
	/**
	 * Layout base for the three option rows. Row n sits at topY1 - space1 * n, which gives y 435,
	 * 295 and 155. Its left and right boxes sit at x 160 and 360, and 10 units below the row.
	 */
	int topY1 = 575;
	int topX1 = 90;
	int space1 = 140;
	
	public Option(Game _game) {
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true),_game, new MediaManager());
		assets = Assets.getInstance();
		this.setBackEnabled(true);
	}
	
	public void init() {
		Image img = new Image(assets.tr_background, Scaling.none, 1, "bg");
		img.color.set(0.5f, 0.5f, 0.5f, 1);
		img.x = 0;
		img.y = 0;
		this.stage.addActor(img);
		
		Image btnCancel = new Image(assets.tr_buttonCancel,
				Scaling.none, 1, "btnCancel") {
			
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Media.playSound(assets.sound_click1);
				// Options are written out here, before the new menu is built.
				GameRecord.saveOptionRecord();
				startScreen(new MainMenu(getGame()),FadeOut.$(0.3f));
				return false;
			}
		};
		btnCancel.x = this.stage.width() / 2
				- assets.tr_buttonCancel.getRegionWidth() / 2 + 5;
		btnCancel.y = 30;
		this.stage.addActor(btnCancel);
		
		img = new Image(assets.tr_optionBoard, Scaling.none, 1, "board");
		img.x = this.stage.width() / 2 - assets.tr_optionBoard.getRegionWidth() / 2;
		img.y = this.stage.height() / 2 - assets.tr_optionBoard.getRegionHeight() / 2+30;
		this.stage.addActor(img);
		
		// Range 0 to 1 in steps of 0.01, starting from the current volume; each change goes
		// straight to Media.setVolume.
		Slider volume = new Slider(0,1,0.01f,assets.skin);
		volume.setValue(Media.volume);
		volume.width = 300;
		volume.setValueChangedListener(new Slider.ValueChangedListener() {
			
			@Override
			public void changed(Slider _slider, float _value) {
				Media.setVolume(_value);
			}
		});
		
		Table table = new Table();
		table.width = this.stage.width();
		table.height = this.stage.height()-195;
		table.align(3);
		
		table.add(volume);
		this.stage.addActor(table);
		
		Image controlTouch = new Image(assets.tr_box, Scaling.none, 1, "controlTouch") {
			
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// The left box selects touch control and the right box selects the accelerometer;
				// both only set the field and leave the hook to update.
				Config.controlType = Config.TOUCH;
				return false;
			}
		};
		controlTouch.x = topX1+80-10;
		controlTouch.y = topY1-space1*1-10;
		this.stage.addActor(controlTouch);
		

		Image controlAcc = new Image(assets.tr_box, Scaling.none, 1, "controlAcc") {
			
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Config.controlType = Config.ACCEL;
				return false;
			}
		};
		controlAcc.x = topX1+80+200-10;
		controlAcc.y = topY1-space1*1-10;
		this.stage.addActor(controlAcc);
		
		Image hook = new Image(assets.tr_hook, Scaling.none, 1, "controlHook");
		// The starting x is 162, but the first update moves the hook to 166 or 366, so this value
		// only shows before that.
		hook.x = topX1+76-4;
		hook.y = topY1-space1;
		this.stage.addActor(hook);
		
		
		Image vibrateLeft = new Image(assets.tr_box, Scaling.none, 1, "VibrateOn") {
			
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// The left box stores false and the right box stores true, matching the hook
				// positions that update uses.
				Config.isOpenVibrate = false;
				return false;
			}
		};
		vibrateLeft.x = topX1+80-10;
		vibrateLeft.y = topY1-space1*2-10;
		this.stage.addActor(vibrateLeft);
		
		Image vibrateRight = new Image(assets.tr_box, Scaling.none, 1, "VibrateOff") {
			
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Config.isOpenVibrate = true;
				return false;
			}
		};
		vibrateRight.x = topX1+80+200-10;
		vibrateRight.y = topY1-space1*2-10;
		this.stage.addActor(vibrateRight);
		
		hook = new Image(assets.tr_hook, Scaling.none, 1, "vibrateHook");
		hook.x = topX1+76-4;
		hook.y = topY1-space1*2;
		this.stage.addActor(hook);
		
		
		Image particleLeft = new Image(assets.tr_box, Scaling.none, 1, "particleOn") {
			
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Same pairing as vibration: the left box stores false and the right box stores
				// true.
				Config.isOpenParticle = false;
				return false;
			}
		};
		particleLeft.x = topX1+80-10;
		particleLeft.y = topY1-space1*3-10;
		this.stage.addActor(particleLeft);
		
		Image particleRight = new Image(assets.tr_box, Scaling.none, 1, "particleOff") {
			
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Config.isOpenParticle = true;
				return false;
			}
		};
		particleRight.x = topX1+80+200-10;
		particleRight.y = topY1-space1*3-10;
		this.stage.addActor(particleRight);
		
		hook = new Image(assets.tr_hook, Scaling.none, 1, "particleHook");
		hook.x = topX1+76-4;
		hook.y = topY1-space1*3;
		this.stage.addActor(hook);
	}
	
	public void update(float _dt) {
		// Hooks are looked up by the names given in init, so those strings must match and init
		// must have run; if findActor finds nothing, img is null and the next assignment throws.
		Image img = (Image)this.stage.findActor("controlHook");
		// A controlType other than TOUCH or ACCEL leaves the hook where it is.
		switch(Config.controlType) {
		case Config.TOUCH:
			img.x = topX1+76;
			break;
		case Config.ACCEL:
			img.x = topX1+76+200;
			break;
		}
		
		img = (Image)this.stage.findActor("vibrateHook");
		// False puts the hook at x 166 under the left box, and true puts it at 366 under the right
		// box.
		if(Config.isOpenVibrate==false) {
			img.x = topX1+76;
		}else{
			img.x = topX1+76+200;
		}
		
		img = (Image)this.stage.findActor("particleHook");
		if(Config.isOpenParticle==false) {
			img.x = topX1+76;
		}else{
			img.x = topX1+76+200;
		}
	}

	@Override
	public void dispose() {
		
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
	public void onBackPressed() {
		
		startScreen(new MainMenu(getGame()),FadeOut.$(0.3f));
	}

}
