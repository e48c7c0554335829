// Stands in for libGDX's scene2d.ui Slider (old API): a bar with a knob for a value from min to
// max in steps. A touch (down and drags) puts the knob under the finger, sets the value to the
// nearest step and reports it to the listener.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Slider extends Actor {
	private final SliderStyle style;
	private final float min, max, steps;
	private float value;
	private ValueChangedListener listener;

	public Slider(float min, float max, float steps, Skin skin) {
		this.style = skin.getStyle(SliderStyle.class);
		this.min = min;
		this.max = max;
		this.steps = steps;
		this.value = min;
		width = 140;
		height = Math.max(style.knob.getRegionHeight(), style.slider.getRegionHeight());
	}

	public void setValue(float value) {
		this.value = value;
	}

	public void setValueChangedListener(ValueChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		TextureRegion knob = style.knob, bar = style.slider;
		float knobX = (value - min) / (max - min) * (width - knob.getRegionWidth());
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(bar, x, y + (int)((height - bar.getRegionHeight()) / 2), width, bar.getRegionHeight());
		batch.draw(knob, x + knobX, y + (int)((height - knob.getRegionHeight()) / 2));
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		if (x < 0 || x > width || y < 0 || y > height) return false;
		setFromTouch(x);
		return true;
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
		setFromTouch(x);
	}

	/** The knob centred on x (within the bar), the value taken from it in steps. */
	private void setFromTouch(float x) {
		float knobWidth = style.knob.getRegionWidth();
		float pos = Math.max(0, Math.min(width - knobWidth, x - knobWidth / 2));
		float v = pos / (width - knobWidth) * (max - min);
		value = Math.min(max, min + Math.round(v / steps) * steps);
		if (listener != null) listener.changed(this, value);
	}

	/** Stands in for libGDX's Slider.ValueChangedListener: told each new value. */
	public interface ValueChangedListener {
		public void changed(Slider slider, float value);
	}

	/** Stands in for libGDX's SliderStyle: the bar (stretched to the slider's width) and the knob. */
	public static class SliderStyle {
		public TextureRegion slider;
		public TextureRegion knob;

		public SliderStyle(TextureRegion slider, TextureRegion knob) {
			this.slider = slider;
			this.knob = knob;
		}
	}
}
