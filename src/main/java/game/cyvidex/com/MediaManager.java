/*
 * Caches sound and music wrappers per manager, keyed by the full asset path (PATH_SFX or
 * PATH_MUSIC plus the given name), so each file is loaded once and reused. Play calls look up the
 * wrapper and load it on a miss. Each wrapper removes its own entry when disposed, so a later play
 * loads the file again. The master volume is static and shared by every instance: sound wrappers
 * multiply it in at play time, while music receives it when played or when setVolume pushes it to
 * each cached track.
 */
package game.cyvidex.com;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import game.cyvidex.GameData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MediaManager {
	private static float volume = 1;

	private HashMap<String, DxMusic> musicMap = new HashMap<String, DxMusic>();
	private HashMap<String, MediaManager.DxSound> soundMap = new HashMap<String, MediaManager.DxSound>();
	
	public Sound playSound(String path) {
		// The key is built the same way newSound builds its file handle. newSound checks the map
		// again, so a miss here still loads the file only once.
		Sound sound = soundMap.get(GameData.PATH_SFX + path);
		if(sound == null) {
			sound = newSound(path);
		}
		// DxSound.play scales by the master volume itself.
		sound.play();
		return sound;
	}
	
	public Sound stopSound(String path) {
		// Returns null and stops nothing for a file that was never loaded or is already disposed.
		Sound sound = soundMap.get(GameData.PATH_SFX + path);
		if(sound != null) {
			sound.stop();
		}
		return sound;
	}
	
	
	public Music playMusic(String path, boolean isLooping) {
		Music music = musicMap.get(GameData.PATH_MUSIC + path);
		if(music == null) {
			music = newMusic(path);
		}
		// DxMusic.play applies the master volume again, so the track plays at it either way.
		music.setVolume(volume);
		music.setLooping(isLooping);
		music.play();
		return music;
	}
	
	public Music stopMusic(String path) {
		Music music = musicMap.get(GameData.PATH_MUSIC + path);
		System.out.println("size="+musicMap.size());
		System.out.println(GameData.PATH_MUSIC + path);
		System.out.println(music);
		if(music != null) {
			music.stop();
		}
		return music;
	}
	
	public Music pauseMusic(String path) {
		Music music = musicMap.get(GameData.PATH_MUSIC + path);
		if(music != null) {
			music.pause();
		}
		return music;
	}
	
	public Sound newSound(String path) {
		return newSound(Gdx.files.internal(GameData.PATH_SFX+path));
	}
	
	private Sound newSound(FileHandle fileHandle) {
		// A cached wrapper for the same path is reused instead of loading the file twice.
		DxSound sound = soundMap.get(fileHandle.path());
		if(sound == null) {
			sound = new DxSound(Gdx.audio.newSound(fileHandle), fileHandle.path());
			soundMap.put(fileHandle.path(), sound);
		}
		return sound;
	}
	
	public Music newMusic(String path) {
		return newMusic(Gdx.files.internal(GameData.PATH_MUSIC+path));
	}
	
	private Music newMusic(FileHandle fileHandle) {
		System.out.println("------------"+fileHandle.path());
		DxMusic music = musicMap.get(fileHandle.path());
		if(music == null) {
			music = new DxMusic(Gdx.audio.newMusic(fileHandle), fileHandle.path());
			musicMap.put(fileHandle.path(), music);
		}
		return music;
	}
	
	public void dispose(String path) {
		if(musicMap.containsKey(GameData.PATH_MUSIC+path)) {
			// One name can match both a music and a sound entry; each match found is disposed and
			// drops out of its map.
			musicMap.get(GameData.PATH_MUSIC+path).dispose();
		}
		if(soundMap.containsKey(GameData.PATH_SFX+path)) {
			soundMap.get(GameData.PATH_SFX+path).dispose();
		}
	}
	
	public void dispose() {
		// 遍历副本，因为dispose会从map中移除自身
		Iterator<Map.Entry<String, DxSound>> soundIterator = new HashMap<String, DxSound>(soundMap).entrySet().iterator();
		while(soundIterator.hasNext()) {
			Map.Entry<String, DxSound> entry = soundIterator.next();
			entry.getValue().dispose();
		}
		soundMap.clear();
		
		Iterator<Map.Entry<String, DxMusic>> musicIterator = new HashMap<String, DxMusic>(musicMap).entrySet().iterator();
		while(musicIterator.hasNext()) {
			Map.Entry<String, DxMusic> entry = musicIterator.next();
			entry.getValue().dispose();
		}
		musicMap.clear();
	}
	
	public void setVolume(float v) {
		// Cached tracks get the new value at once; sounds pick it up on their next play, which
		// multiplies it in.
		volume = v;
		Iterator<Map.Entry<String, DxMusic>> iterator = musicMap.entrySet().iterator();
		while(iterator.hasNext()) {
			Map.Entry<String, DxMusic> entry = iterator.next();
			entry.getValue().setVolume(v);
		}
	}
	
	public float getVolume() {
		return volume;
	}
	
	/**
	 * Sound wrapper that remembers the last per-play volume, multiplies the master volume in, and
	 * unregisters itself from soundMap on dispose.
	 */
	private class DxSound implements Sound {
		private Sound mSound;
		private String mPath;
		private float mVolume;
		
		public DxSound(Sound sound, String path) {
			mSound = sound;
			mPath = path;
			mVolume = 1;
		}
		
		@Override
		public long play () {
			return play(mVolume);
		}
		@Override
		public long play (float volume) {
			// Stored so a later play() repeats it. For example, play(0.5) with master 0.8 plays at
			// 0.4, and a later play() uses 0.5 times whatever the master is then.
			mVolume = volume;
			return mSound.play(mVolume * MediaManager.volume);
		}
		@Override
		public void stop () {
			mSound.stop();
		}

		@Override
		public void dispose () {
			mSound.dispose();
			if(soundMap.containsKey(mPath)) {
				soundMap.remove(mPath);
			}
		}

		@Override
		public long loop () {
			return mSound.loop();
		}

		@Override
		public long loop (float volume) {
			return mSound.loop(volume);
		}

		@Override
		public void stop (long soundId) {
			mSound.stop(soundId);
		}

		@Override
		public void setLooping (long soundId, boolean looping) {
			mSound.setLooping(soundId, looping);
		}

		@Override
		public void setPitch (long soundId, float pitch) {
			mSound.setPitch(soundId, pitch);
		}

		@Override
		public void setVolume (long soundId, float volume) {
			mSound.setVolume(soundId, volume);
		}

		@Override
		public void setPan (long soundId, float pan, float volume) {
			mSound.setPan(soundId, pan, volume);
		}

		@Override
		public long play(float volume, float pitch, float pan) {
			return 0;
		}

		@Override
		public long loop(float volume, float pitch, float pan) {
			return 0;
		}
	}
	
	/**
	 * Music wrapper that applies the master volume on every play and unregisters itself from
	 * musicMap on dispose.
	 */
	private class DxMusic implements Music{
		private Music mMusic;
		private String mPath;
		
		public DxMusic(Music music, String path) {
			mMusic = music;
			System.out.println("1111111111111======" + path);
			mPath = path;
		}

		@Override
		public void play() {
			// volume here is MediaManager's static field, since DxMusic declares none.
			mMusic.setVolume(volume);
			mMusic.play();
		}

		@Override
		public void pause() {
			mMusic.pause();
		}

		@Override
		public void stop() {
			mMusic.stop();	
		}

		@Override
		public boolean isPlaying() {
			return mMusic.isPlaying();
		}

		@Override
		public void setLooping(boolean isLooping) {
			mMusic.setLooping(isLooping);
		}

		@Override
		public boolean isLooping() {
			return mMusic.isLooping();
		}

		@Override
		public void setVolume(float volume) {
			// The parameter shadows the static field, so only this track changes and the master
			// stays as it is.
			mMusic.setVolume(volume);
		}

		@Override
		public float getPosition() {
			return mMusic.getPosition();
		}

		@Override
		public void dispose() {
			mMusic.dispose();
			if(musicMap.containsKey(mPath)) {
				musicMap.remove(mPath);
			}
		}
		
	}
	
}
