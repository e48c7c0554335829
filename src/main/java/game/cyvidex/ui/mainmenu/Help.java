/*
 * Shows the help pages one at a time on a fresh stage and switches between them with a small byte
 * state machine. init builds every image and the continue button once, then calls setState, which
 * empties the stage and adds the actors for the chosen page. Tapping continue on the first page
 * moves to the second page. On the second page it fades out to a new main menu, and the back key
 * does the same.
 */
package game.cyvidex.ui.mainmenu;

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

public class Help extends Scene {
	
	private Image btnContinue;
	private Image imgBg;
	private Image imgHelp1;
	private Image imgHelp2;
	private Image imgHelp3;
	
	/**
	 * Current page, one of the STATE_ constants below; it is assigned only inside setState, which
	 * also rebuilds the stage for it.
	 */
	private byte state;
	private final byte STATE_HELP1 = 0;
	private final byte STATE_HELP2 = 1;
	private final byte STATE_HELP3 = 2;
	
	private Assets assets;
	
	public Help(Game _game) {
		super(new Stage(GameData.STAGE_WIDTH, GameData.STAGE_HEIGHT, true),
				_game, new MediaManager());
		assets = Assets.getInstance();
		this.setBackEnabled(true);
	}
	
	public void init() {
		imgBg = new Image(assets.tr_background, Scaling.none, 1, "actor");
		imgBg.x = 0;
		imgBg.y = 0;
		imgBg.color.set(0.5f, 0.5f, 0.5f, 1);
		
		imgHelp1 = new Image(assets.tr_imgHelp1, Scaling.none, 1, "actor");
		imgHelp1.x = 0;
		imgHelp1.y = 0;
		
		imgHelp2 = new Image(assets.tr_imgHelp2, Scaling.none, 1, "actor");
		imgHelp2.x = 0;
		imgHelp2.y = 0;
		
		imgHelp3 = new Image(assets.tr_imgHelp3, Scaling.none, 1, "actor");
		imgHelp3.x = 0;
		imgHelp3.y = 0;
		
		btnContinue = new Image(assets.tr_btnContinue, Scaling.none, 1, "btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				Media.playSound(assets.sound_click1);
				switch (state) {
				case STATE_HELP1:
					setState(STATE_HELP2);
					break;
				case STATE_HELP2:
					startScreen(new MainMenu(getGame()),FadeOut.$(0.3f));
					break;
				case STATE_HELP3:
					
					break;
				}
				
				return false;
			}
		};
		// Centres the button horizontally; the region width is halved with integer division, so a
		// width of 201 gives an offset of 100.
		btnContinue.x = this.stage.width() / 2
				- assets.tr_btnContinue.getRegionWidth() / 2;
		btnContinue.y = 10;
		// Must come after every actor is built, since setState adds them to the stage.
		setState(STATE_HELP1);
	}
	
	private void setState(byte _newState) {
		this.state = _newState;
		// Clearing first means each state adds its whole set of actors; adding the button after
		// the page image keeps it drawn on top.
		this.stage.clear();
		switch (this.state) {
		case STATE_HELP1:
			this.stage.addActor(imgHelp1);
			this.stage.addActor(btnContinue);
			break;
		case STATE_HELP2:
			this.stage.removeActor(imgHelp1);
			this.stage.removeActor(btnContinue);
			this.stage.addActor(imgHelp2);
			this.stage.addActor(btnContinue);
			break;
		case STATE_HELP3:
			this.stage.removeActor(imgHelp2);
			this.stage.removeActor(btnContinue);
			this.stage.addActor(imgBg);
			this.stage.addActor(imgHelp3);
			this.stage.addActor(btnContinue);
			break;
		}
	}

	public void update() {

	}
	
	@Override
	public void onBackPressed() {
		startScreen(new MainMenu(getGame()),FadeOut.$(0.3f));
	}

	@Override
	public void show() {
		// The root starts fully transparent so the 0.3-second fade-in action raises it from zero.
		stage.getRoot().color.a = 0;
		showScreen(FadeIn.$(0.3f));
	}
	
	@Override
	public void hide() {
		
	}

	@Override
	public void dispose() {
		
	}
	
}
