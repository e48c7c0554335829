/*
 * Runs the ending sequence as a seven-state machine held in state and delay. init builds the
 * images, shows the first ending image and starts the music. update counts frames in delay and
 * advances states 0, 2 and 5, while fade completion listeners chain the rest. In order: the first
 * story label fades in and out, the second image fades in, the second label fades in and out, the
 * second image fades out, and the thanks label fades in. After 180 more frames the thanks label
 * fades out and the game returns to the main menu.
 */
package game.cyvidex.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.cyvidex.Game;
import game.cyvidex.GameData;
import game.cyvidex.Scene;
import game.cyvidex.com.Media;
import game.cyvidex.com.MediaManager;
import game.cyvidex.ui.mainmenu.Assets;
import game.cyvidex.ui.mainmenu.MainMenu;

public class GameEnding extends Scene {
	private Image imgEnding1;
	private Image imgEnding2;
	private Image imgLabelStory1;
	private Image imgLabelStory2;
	private Image imgLabelThanks;
	/**
	 * Current step, 0 to 6; only setState writes it.
	 */
	private int state;
	/**
	 * Frames since the current state began; zeroed by setState and incremented at the end of each
	 * update.
	 */
	private int delay;
	
	public GameEnding(Game game) {
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true), 
				game, new MediaManager());
		setBackEnabled(true);
	}
	
	@Override
	public void init() {
		TextureRegion tr = Assets.getInstance().atlas_finalBg.findRegion("ending1");
		imgEnding1 = new Image(tr, Scaling.none, 1, "imgEnding1");
		imgEnding1.x = 0.0f;
		imgEnding1.y = 0.0f;
		
		tr = Assets.getInstance().atlas_finalBg.findRegion("ending2");
		imgEnding2 = new Image(tr, Scaling.none, 1, "imgEnding2");
		imgEnding2.x = 0.0f;
		imgEnding2.y = 0.0f;
		
		tr = Assets.getInstance().atlas_finalLabel.findRegion("lableStory1");
		imgLabelStory1 = new Image(tr, Scaling.none, 1, "imgLableStory1");
		// Labels are centered horizontally. Both story labels share y 120, but each is on the
		// stage alone while visible.
		imgLabelStory1.x = stage.width() / 2 - tr.getRegionWidth() / 2;
		imgLabelStory1.y = 120.0f;
		
		tr = Assets.getInstance().atlas_finalLabel.findRegion("lableStory2");
		imgLabelStory2 = new Image(tr, Scaling.none, 1, "imgLableStory2");
		imgLabelStory2.x = stage.width() / 2 - tr.getRegionWidth() / 2;
		imgLabelStory2.y = 120.0f;
		
		tr = Assets.getInstance().atlas_finalLabel.findRegion("wordGameclear");
		imgLabelThanks = new Image(tr, Scaling.none, 1, "imgLableThanks");
		imgLabelThanks.x = stage.width() / 2 - tr.getRegionWidth() / 2;
		// The thanks label sits 30 pixels above the vertical center.
		imgLabelThanks.y = stage.height() / 2 - tr.getRegionHeight() / 2 + 30.0f;
		
		setState(0);
		
		Media.loadMusic("final.ogg");
		Media.playMusic(false);
	}
	
	/**
	 * Resets delay, so each state's wait counts update calls from its own start. States 1, 3 and 4
	 * advance from fade completion listeners, not from update; state 6 waits for the last fade.
	 */
	private void setState(int state) {
		delay = 0;
		this.state = state;
		switch (state) {
		case 0:
			stage.addActor(imgEnding1);
			break;
		case 1:
			imgLabelStory1.color.a = 0.0f;
			imgLabelStory1.action(FadeIn.$(3.0f).setCompletionListener(new OnActionCompleted() {
				@Override
				public void completed(Action action) {
					imgLabelStory1.action(FadeOut.$(2.0f).setCompletionListener(new OnActionCompleted() {
						@Override
						public void completed(Action action) {
							setState(2);
						}
					}));
				}
			}));
			stage.addActor(imgLabelStory1);
			break;
		case 2:
			imgEnding2.color.a = 0.0f;
			imgEnding2.action(FadeIn.$(1.0f));
			stage.addActor(imgEnding2);
			break;
		case 3:
			imgLabelStory2.color.a = 0.0f;
			imgLabelStory2.action(FadeIn.$(3.0f).setCompletionListener(new OnActionCompleted() {
				@Override
				public void completed(Action action) {
					imgLabelStory2.action(FadeOut.$(2.0f).setCompletionListener(new OnActionCompleted() {
						@Override
						public void completed(Action action) {
							setState(4);
						}
					}));
				}
			}));
			stage.addActor(imgLabelStory2);
			break;
		case 4:
			// By now imgEnding2 covers imgEnding1 and both labels have faded to zero, so they are
			// dropped. imgEnding2 itself stays on the stage after its fade.
			stage.removeActor(imgEnding1);
			stage.removeActor(imgLabelStory1);
			stage.removeActor(imgLabelStory2);
			
			imgEnding2.action(FadeOut.$(1.2f).setCompletionListener(new OnActionCompleted() {
				@Override
				public void completed(Action action) {
					setState(5);
				}
			}));
			break;
		case 5:
			imgLabelThanks.color.a = 0.0f;
			imgLabelThanks.action(FadeIn.$(2.0f));
			stage.addActor(imgLabelThanks);
			break;
		case 6:
			break;
		}
	}
	
	@Override
	public void update(float dt) {
		switch (state) {
		case 0:
			// The check runs before delay++, so it passes when delay is 21, on the 22nd update
			// after the state began.
			if (delay > 20) {
				setState(1);
			}
			break;
		case 2:
			if (delay > 20) {
				setState(3);
			}
			break;
		case 5:
			// By the same count this passes on the 182nd update after state 5 began.
			if (delay > 180) {
				imgLabelThanks.action(FadeOut.$(1.0f).setCompletionListener(new OnActionCompleted() {
					@Override
					public void completed(Action action) {
						returnMainMenu();
					}
				}));
				// one fade-out only: state 6 waits for it
				setState(6);
			}
			break;
		}
		
		delay++;
	}
	
	private void returnMainMenu() {
		// Swaps the ending track for the title music before switching to the menu with a 0.3
		// second fade.
		Media.stopMusic();
		Media.loadMusic(GameData.TITLE_MUSIC_NAME);

		startScreen(new MainMenu(getGame()), FadeOut.$(0.3f));
	}
	
	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
	
	public void show() {
		Media.playMusic(true);

		// The root starts fully transparent so the 1.5 second fade-in brings up the whole stage.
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
