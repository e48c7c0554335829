// Stands in for libGDX's AndroidAudio: sounds and music that keep their state (what plays, looping,
// volume, position) without making a sound. The file is not read, so a missing one does no harm.
package com.badlogic.gdx.backends.android;

import android.os.SystemClock;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;

class AndroidAudio implements Audio {

	public Sound newSound(FileHandle file) {
		return new AndroidSound();
	}

	public Music newMusic(FileHandle file) {
		return new AndroidMusic();
	}

	/** The instances playing, by id: volume, pitch, pan and looping (1 or 0). */
	static class AndroidSound implements Sound {
		private final HashMap<Long, float[]> instances = new HashMap<Long, float[]>();
		private long nextId;

		public long play() {
			return play(1);
		}

		public long play(float volume) {
			return play(volume, 1, 0);
		}

		public long play(float volume, float pitch, float pan) {
			instances.put(nextId, new float[] {volume, pitch, pan, 0});
			return nextId++;
		}

		public long loop() {
			return loop(1);
		}

		public long loop(float volume) {
			return loop(volume, 1, 0);
		}

		public long loop(float volume, float pitch, float pan) {
			long id = play(volume, pitch, pan);
			setLooping(id, true);
			return id;
		}

		public void stop() {
			instances.clear();
		}

		public void stop(long soundId) {
			instances.remove(soundId);
		}

		public void setLooping(long soundId, boolean looping) {
			set(soundId, 3, looping ? 1 : 0);
		}

		public void setPitch(long soundId, float pitch) {
			set(soundId, 1, pitch);
		}

		public void setVolume(long soundId, float volume) {
			set(soundId, 0, volume);
		}

		public void setPan(long soundId, float pan, float volume) {
			set(soundId, 2, pan);
			set(soundId, 0, volume);
		}

		private void set(long soundId, int field, float value) {
			float[] instance = instances.get(soundId);
			if (instance != null) instance[field] = value;
		}

		public void dispose() {
			instances.clear();
		}
	}

	/** Playing, looping and volume; the position moves with the looper's clock while playing. */
	static class AndroidMusic implements Music {
		private boolean playing, looping;
		private float volume = 1;
		private long position, startedAt;

		public void play() {
			if (playing) return;
			playing = true;
			startedAt = SystemClock.uptimeMillis();
		}

		public void pause() {
			if (!playing) return;
			position += SystemClock.uptimeMillis() - startedAt;
			playing = false;
		}

		public void stop() {
			playing = false;
			position = 0;
		}

		public boolean isPlaying() {
			return playing;
		}

		public void setLooping(boolean isLooping) {
			looping = isLooping;
		}

		public boolean isLooping() {
			return looping;
		}

		public void setVolume(float volume) {
			this.volume = volume;
		}

		public float getPosition() {
			return (position + (playing ? SystemClock.uptimeMillis() - startedAt : 0)) / 1000f;
		}

		public void dispose() {
			stop();
		}
	}
}
