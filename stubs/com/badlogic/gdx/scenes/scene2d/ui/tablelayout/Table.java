// Stands in for libGDX's tablelayout Table (old API): lays its cells out in one row, each at the
// size of its actor, the row centred across the table's bounds and, with the align bit 2 (top, as
// the game's align 3 asks), at their top, else centred.
package com.badlogic.gdx.scenes.scene2d.ui.tablelayout;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Table extends Group {
	private int align = 1;

	public void add(Actor actor) {
		addActor(actor);
	}

	public Table align(int align) {
		this.align = align;
		return this;
	}

	/** Places the cells. */
	private void layout() {
		float rowWidth = 0, rowHeight = 0;
		for (Actor actor : children) {
			rowWidth += actor.width;
			rowHeight = Math.max(rowHeight, actor.height);
		}
		float cx = (width - rowWidth) / 2;
		float cy = (align & 2) != 0 ? height - rowHeight : (height - rowHeight) / 2;
		for (Actor actor : children) {
			actor.x = (int)cx;
			actor.y = (int)(cy + (rowHeight - actor.height) / 2);
			cx += actor.width;
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		layout();
		super.draw(batch, parentAlpha);
	}

	@Override
	public Actor hit(float x, float y) {
		layout();
		return super.hit(x, y);
	}
}
