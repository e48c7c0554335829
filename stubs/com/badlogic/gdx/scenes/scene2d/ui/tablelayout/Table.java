// Stands in for libGDX's tablelayout Table (old API): lays its cells out in one row, each at the
// size of its actor, the row placed in the table's bounds by the align bits (1 centre, 2 top,
// 4 bottom, 8 left, 16 right).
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
		float cx = (align & 8) != 0 ? 0 : (align & 16) != 0 ? width - rowWidth : (width - rowWidth) / 2;
		float cy = (align & 4) != 0 ? 0 : (align & 2) != 0 ? height - rowHeight : (height - rowHeight) / 2;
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
