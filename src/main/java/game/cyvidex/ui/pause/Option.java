/*
 * Options sub-screen for the pause menu: a volume slider and three rows of two tap boxes, each row
 * with a hook image that marks its current choice. Box handlers only write Config fields. update
 * runs at the start of each render, looks each hook up by actor name and moves it to match Config.
 * Because of that, the markers follow Config whatever changed it. Leaving through the cancel
 * button or the back key saves the options, returns the pause menu to its submenu state and input,
 * and disposes this stage.
 */
package game.cyvidex.ui.pause;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.utils.Scaling;

import game.cyvidex.Config;
import game.cyvidex.GameData;
import game.cyvidex.GameRecord;
import game.cyvidex.com.Media;
import game.cyvidex.ui.mainmenu.Assets;

public class Option {

	private GamePause gamePause;
	private Stage stage;
	private Assets assets = Assets.getInstance();

	/**
	 * Row n sits at topY1 - space1 * n, so rows 1, 2 and 3 are at y 450, 310 and 170.
	 */
	int topY1 = 590;// 第一项的y坐标
	int topX1 = 90;// 位选框第一项的开始x坐标
	int space1 = 140;// 一样项之间的间隔

	public Option(GamePause gamePause) {
		this.gamePause = gamePause;
		stage = new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true);
		Gdx.input.setInputProcessor(stage);
		init();

	}

	public void init() {
		Image img = new Image(assets.tr_background, Scaling.none, 1, "bg");
		img.color.set(0.5f, 0.5f, 0.5f, 1);
		img.x = 0;
		img.y = 0;
		stage.addActor(img);
		Image btnCancel = new Image(assets.tr_buttonCancel, Scaling.none, 1, "btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				backButton();
				return false;
			}
		};
		// Centred like the pause buttons, then shifted 5 px to the right.
		btnCancel.x = (stage.width() / 2 - assets.tr_buttonCancel.getRegionWidth() / 2) + 5;
		btnCancel.y = 20;
		stage.addActor(btnCancel);
		Image img1 = new Image(assets.tr_optionBoard, Scaling.none, 1, "board");
		img1.x = stage.width() / 2 - assets.tr_optionBoard.getRegionWidth() / 2;
		// Board centred on the stage, then raised 30 px.
		img1.y = stage.height() / 2 - assets.tr_optionBoard.getRegionHeight() / 2 + 30;
		stage.addActor(img1);
		// slider
		Slider volume = new Slider(0, 1, 0.01f, assets.skin);
		volume.setValue(Media.volume);
		volume.width = 300;
		volume.setValueChangedListener(new Slider.ValueChangedListener() {
			@Override
			public void changed(Slider slider, float value) {
				Media.setVolume(value);
			}
		});

		Table table = new Table();
		table.width = stage.width();
		// The table covers the full width and all but 195 px of the height; where the slider lands
		// inside it follows the alignment value passed next.
		table.height = stage.height() - 195;
		table.align(3);
		table.add(volume);
		stage.addActor(table);

		// control
		Image controlTouch = new Image(assets.tr_box, Scaling.none, 1, "controlTouch") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Config.controlType = Config.TOUCH;
				return false;
			}
		};
		// Left box: x = 90 + 80 - 10 = 160, y = 590 - 140 - 10 = 440, 10 px left of and below the
		// hook.
		controlTouch.x = topX1 + 80 - 10;
		controlTouch.y = topY1 - space1 * 1 - 10;
		stage.addActor(controlTouch);

		Image controlAcc = new Image(assets.tr_box, Scaling.none, 1, "controlAcc") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Config.controlType = Config.ACCEL;
				return false;
			}
		};
		// Right box sits 200 px further right, at x = 360.
		controlAcc.x = (topX1 + 80) + 200 - 10;
		controlAcc.y = topY1 - space1 * 1 - 10;
		stage.addActor(controlAcc);

		Image controlHook = new Image(assets.tr_hook, Scaling.none, 1, "controlHook");
		// Starting position only, x = 162; update moves the hook to x = 166 or 366 on every frame.
		controlHook.x = topX1 + 72;
		controlHook.y = topY1 - space1 * 1;
		stage.addActor(controlHook);

		// vibrate

		Image vibrateLeft = new Image(assets.tr_box, Scaling.none, 1, "VibrateOn") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// The left box of each row sets false, matching update, which puts the hook on the
				// left when the flag is false.
				Config.isOpenVibrate = false;
				return false;
			}
		};
		vibrateLeft.x = topX1 + 80 - 10;
		vibrateLeft.y = topY1 - space1 * 2 - 10;
		stage.addActor(vibrateLeft);

		Image vibrateRight = new Image(assets.tr_box, Scaling.none, 1, "VibrateOff") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Config.isOpenVibrate = true;
				return false;
			}
		};
		vibrateRight.x = (topX1 + 80) + 200 - 10;
		vibrateRight.y = topY1 - space1 * 2 - 10;
		stage.addActor(vibrateRight);

		Image vibrateHook = new Image(assets.tr_hook, Scaling.none, 1, "vibrateHook");
		vibrateHook.x = topX1 + 72;
		vibrateHook.y = topY1 - space1 * 2;
		stage.addActor(vibrateHook);

		// particle

		Image particleLeft = new Image(assets.tr_box, Scaling.none, 1, "particleOn") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Config.isOpenParticle = false;
				return false;
			}
		};
		particleLeft.x = topX1 + 80 - 10;
		particleLeft.y = topY1 - space1 * 3 - 10;
		stage.addActor(particleLeft);

		Image particleRight = new Image(assets.tr_box, Scaling.none, 1, "particleOff") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Config.isOpenParticle = true;
				return false;
			}
		};
		particleRight.x = (topX1 + 80) + 200 - 10;
		particleRight.y = topY1 - space1 * 3 - 10;
		stage.addActor(particleRight);

		Image particleHook = new Image(assets.tr_hook, Scaling.none, 1, "particleHook");
		particleHook.x = topX1 + 72;
		particleHook.y = topY1 - space1 * 3;
		stage.addActor(particleHook);

	}

	public void update() {
		// Looked up by the names given in init; if a name changed there, the lookup would return
		// null and the x assignment would throw.
		Image img = (Image) stage.findActor("controlHook");
		// If controlType is neither TOUCH nor ACCEL, the hook keeps its last x.
		switch (Config.controlType) {
		case Config.TOUCH:
			img.x = topX1 + 76;
			break;
		case Config.ACCEL:
			img.x = topX1 + 76 + 200;
			break;
		}
		// VIBRATE
		img = (Image) stage.findActor("vibrateHook");
		if (!Config.isOpenVibrate) {
			img.x = topX1 + 76;
		} else {
			img.x = topX1 + 76 + 200;
		}
		// particle
		img = (Image) stage.findActor("particleHook");
		if (!Config.isOpenParticle) {
			img.x = topX1 + 76;
		} else {
			img.x = topX1 + 76 + 200;
		}
	}

	public void render() {
		// Updating before drawing makes a tap handled during the previous act show in this frame.
		update();
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
	}

	// LIFE CIRCLE
	public void backButton() {
		Media.playSound(assets.sound_click1);
		// Options are persisted only when leaving this screen; slider and box changes take effect
		// earlier but are saved here.
		GameRecord.saveOptionRecord();
		gamePause.state = gamePause.STATE_SUBMENU;
		Gdx.input.setInputProcessor(gamePause.stage);
		// the next entry builds its own stage
		stage.dispose();
	}

	public void onBackPressed() {
		backButton();
	}
}
