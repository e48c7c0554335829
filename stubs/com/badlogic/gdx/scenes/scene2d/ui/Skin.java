// Stands in for libGDX's scene2d.ui Skin (old API): styles read from a skin file (libGDX's JSON
// skin layout; keys may go unquoted) whose regions are cut from one texture. Here it reads the
// TextureRegion resources and the Slider styles, whose slider (bar) is such a region,
// for example:
//   { resources: { com.badlogic.gdx.graphics.g2d.TextureRegion: {
//       slider-bar: { x: 0, y: 0, width: 32, height: 8 }, slider-knob: { x: 0, y: 8, width: 24, height: 24 } } },
//     styles: { com.badlogic.gdx.scenes.scene2d.ui.Slider$SliderStyle: {
//       default: { slider: slider-bar, knob: slider-knob } } } }
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class Skin {
	private final HashMap<String, TextureRegion> regions = new HashMap<String, TextureRegion>();
	private final HashMap<String, Slider.SliderStyle> sliderStyles = new HashMap<String, Slider.SliderStyle>();

	public Skin(FileHandle skinFile, FileHandle textureFile) {
		Texture texture = new Texture(textureFile);
		try {
			JSONObject json = new JSONObject(skinFile.readString());
			JSONObject res = json.getJSONObject("resources").getJSONObject(TextureRegion.class.getName());
			for (Iterator<String> it = res.keys(); it.hasNext();) {
				String name = it.next();
				JSONObject r = res.getJSONObject(name);
				regions.put(name, new TextureRegion(texture, r.getInt("x"), r.getInt("y"), r.getInt("width"),
						r.getInt("height")));
			}
			JSONObject styles = json.getJSONObject("styles").getJSONObject(Slider.SliderStyle.class.getName());
			for (Iterator<String> it = styles.keys(); it.hasNext();) {
				String name = it.next();
				JSONObject s = styles.getJSONObject(name);
				sliderStyles.put(name, new Slider.SliderStyle(regions.get(s.getString("slider")),
						regions.get(s.getString("knob"))));
			}
		} catch (JSONException e) {
			throw new RuntimeException("Error reading skin file: " + skinFile.path(), e);
		}
	}

	/** The style named "default" of that type. */
	@SuppressWarnings("unchecked")
	public <T> T getStyle(Class<T> type) {
		if (type != Slider.SliderStyle.class || !sliderStyles.containsKey("default"))
			throw new IllegalArgumentException("No default style of " + type.getName());
		return (T)sliderStyles.get("default");
	}
}
