/*
 * Shows the achievement screen: a dimmed background, a title, and one row for each rank from 1 to
 * GameData.maxRank. Each row shows a done or locked badge read from GameRecord and the rank number
 * beside it. Both the cancel button and the back key fade out to a new main menu. Every image
 * comes from the shared Assets instance, so its menu and number atlases must already be loaded
 * before init.
 */
package game.cyvidex.ui.mainmenu;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.cyvidex.Game;
import game.cyvidex.GameData;
import game.cyvidex.GameRecord;
import game.cyvidex.NumberFont;
import game.cyvidex.Scene;
import game.cyvidex.com.Media;
import game.cyvidex.com.MediaManager;

/** 成就界面，每个难度等级通关一个成就 */
public class Achievement extends Scene {

	private Assets assets;
	/**
	 * Row n (rank n) sits at y = 640 - 80n, so ranks 1 to 6 are at 560 down to 160.
	 */
	int topY1 = 640;
	/**
	 * Left edge of the badges; each rank number is drawn 100 pixels to the right and 10 higher.
	 */
	int topX1 = 60;
	int space1 = 80;

	public Achievement(Game _game) {
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true), _game, new MediaManager());
		assets = Assets.getInstance();
		this.setBackEnabled(true);
	}

	public void init() {
		Image img = new Image(assets.tr_background, Scaling.none, 1, "bg");
		// Halving each color channel darkens the background behind the rows.
		img.color.set(0.5f, 0.5f, 0.5f, 1);
		img.x = 0;
		img.y = 0;
		this.stage.addActor(img);

		img = new Image(assets.tr_achTitle, Scaling.none, 1, "title");
		img.x = this.stage.width() / 2 - assets.tr_achTitle.getRegionWidth() / 2;
		// The title sits 30 above topY1, at 670.
		img.y = topY1 + 30;
		this.stage.addActor(img);

		// 已通关的等级显示为达成
		for (int rank = 1; rank <= GameData.maxRank; rank++) {
			// GameRecord.readAch(rank) returning true shows the done badge; otherwise the locked
			// one.
			img = new Image(GameRecord.readAch(rank) ? assets.tr_achDone : assets.tr_achLocked,
					Scaling.none, 1, "ach" + rank);
			img.x = topX1;
			img.y = topY1 - space1 * rank;
			this.stage.addActor(img);

			NumberFont num = new NumberFont(assets.atlas_num06.findRegion("num06"), 8, "num" + rank);
			num.setNumberValue(rank);
			num.x = topX1 + 100;
			num.y = topY1 - space1 * rank + 10;
			this.stage.addActor(num);
		}

		Image btnCancel = new Image(assets.tr_buttonCancel, Scaling.none, 1, "btnCancel") {

			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Media.playSound(assets.sound_click1);
				// A new MainMenu is built on every press rather than going back to an earlier one.
				startScreen(new MainMenu(getGame()), FadeOut.$(0.3f));
				return false;
			}
		};
		btnCancel.x = this.stage.width() / 2 - assets.tr_buttonCancel.getRegionWidth() / 2;
		btnCancel.y = 30;
		this.stage.addActor(btnCancel);
	}

	@Override
	public void show() {
		stage.getRoot().color.a = 0;
		showScreen(FadeIn.$(0.3f));
	}

	@Override
	public void hide() {

	}

	/**
	 * Nothing is released here: every texture shown belongs to the shared Assets instance.
	 */
	@Override
	public void dispose() {

	}

	@Override
	public void onBackPressed() {
		startScreen(new MainMenu(getGame()), FadeOut.$(0.3f));
	}
}
