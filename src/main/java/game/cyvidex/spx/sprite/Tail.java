/*
 * Keeps fading trail sprites in a shared pool, GameData.nodes_tail. Each tail starts opaque at
 * full scale and runs one-second fade-out and scale-to-0.1 actions. When the fade ends it marks
 * itself invisible, which frees its slot for reuse. newObject hands out the first null or
 * invisible slot and doubles the pool when every slot is busy.
 */
package game.cyvidex.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;

import game.cyvidex.GameData;
import game.cyvidex.com.Tools;

public class Tail extends Actor {
	
	private TextureRegion tr_tail;
	/**
	 * Set to false only by the fade's completion listener; newObject treats false as a free slot.
	 */
	private boolean isVisible;
	
	public Tail(TextureRegion tr, float nx, float ny) {
		setVisible(true);
		this.tr_tail = tr;
		x = nx;
		y = ny;
		
		action(FadeOut.$(1f).setCompletionListener(new OnActionCompleted() {
			@Override
			public void completed(Action action) {
				Tail.this.setVisible(false);
			}
		}));
		
		action(ScaleTo.$(0.1f, 0.1f, 1.0f));
	}
	
	public void update() {
	}
	
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Centers the region on (x, y) using integer halves, so a 15-pixel-wide region is offset
		// by 7.
		batch.draw(tr_tail, x - tr_tail.getRegionWidth() / 2, y - tr_tail.getRegionHeight() / 2);
	}
	
	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}
	
	public boolean IsVisible() {
		return isVisible;
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}
	
	/**
	 * Restores the alpha and scale the last run left at 0 and 0.1, then restarts the constructor's
	 * actions, so a recycled tail looks new.
	 */
	private Tail set(float nx, float ny) {
		setVisible(true);
		x = nx;
		y = ny;
		color.a = 1.0f;
		scaleX = 1.0f;
		scaleY = 1.0f;
		action(FadeOut.$(1f).setCompletionListener(new OnActionCompleted() {
			@Override
			public void completed(Action action) {
				Tail.this.setVisible(false);
			}
		}));
		
		action(ScaleTo.$(0.1f, 0.1f, 1.0f));
		
		return this;
	}
	
	public static Tail newObject(TextureRegion tr, float nx, float ny) {
		int i;

		// The engine check picks the scan direction: forward from slot 0 when true, backward from
		// the last slot otherwise.
		if (Tools.engineGap(2)) {
			for (i = 0; i < GameData.nodes_tail.length; i++) {
				if (GameData.nodes_tail[i] == null) {
					GameData.nodes_tail[i] = new Tail(tr, nx, ny);
					return GameData.nodes_tail[i];
				} else if (!GameData.nodes_tail[i].IsVisible()) {
					return GameData.nodes_tail[i].set(nx, ny);
				}
			}
		} else {
			for (i = GameData.nodes_tail.length - 1; i >= 0; i--) {
				if (GameData.nodes_tail[i] == null) {
					GameData.nodes_tail[i] = new Tail(tr, nx, ny);
					return GameData.nodes_tail[i];
				} else if (!GameData.nodes_tail[i].IsVisible()) {
					return GameData.nodes_tail[i].set(nx, ny);
				}
			}
		}

		// no free slot: double the pool and try again
		int newSize = GameData.nodes_tail.length * 2;
		// Example: four busy slots become eight with slots 4 to 7 null, so the retry lands on slot
		// 4 scanning forward or on slot 7 scanning backward. The pool must start with at least one
		// slot.
		Tail[] newNodes = new Tail[newSize];
		for (i = 0; i < GameData.nodes_tail.length; i++) {
			newNodes[i] = GameData.nodes_tail[i];
		}
		GameData.nodes_tail = newNodes;
		return newObject(tr, nx, ny);
	}
}
