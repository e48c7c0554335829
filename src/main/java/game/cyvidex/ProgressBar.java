/*
 * Draws a horizontal progress bar: the background region is drawn at full size, and the foreground
 * bar region is drawn on top of it, cut to a width taken from the last progress fraction. Both
 * regions are optional, and a region with no texture is skipped. The actor never takes touch
 * input.
 */
package game.cyvidex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ProgressBar extends Actor {
	private float barX;
	private float barY;

	private int minProgress = 0;
	private int maxProgress = 100;
	private int curProgress = 0;

	private TextureRegion tr_bar;
	private float barWidth;
	private float barHeight;

	private TextureRegion tr_barBg;

	public ProgressBar(String name, TextureRegion tr_barBg,
			TextureRegion tr_bar) {
		super(name);
		if (tr_bar != null && tr_bar.getTexture() != null) {
			this.tr_bar = tr_bar;
			barWidth = tr_bar.getRegionWidth();
			barHeight = this.height;
		}
		if (tr_barBg != null && tr_barBg.getTexture() != null) {
			this.tr_barBg = tr_barBg;
			// The actor's size is taken from the background image.
			this.width = tr_barBg.getRegionWidth();
			this.height = tr_barBg.getRegionHeight();
		}
	}

	public void setProgress(float progress) {
		// The progress value is a fraction of the bar's full pixel width; for example, 0.5 on a
		// 200-pixel bar stores 100.
		curProgress = (int) (barWidth * progress);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (tr_barBg != null && tr_barBg.getTexture() != null) {
			batch.draw(tr_barBg, this.x, this.y, tr_barBg.getRegionWidth(),
					tr_barBg.getRegionHeight());
		}
		if (tr_bar != null && tr_bar.getTexture() != null) {
			// This changes the width of the region object that was passed to the constructor,
			// since the constructor keeps that reference rather than a copy.
			tr_bar.setRegionWidth(curProgress);
			batch.draw(tr_bar, this.x, this.y);
		}
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}

}
