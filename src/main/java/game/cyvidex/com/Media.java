/*
 * Static single-track music player plus sound helpers, all scaled by the shared volume field. A
 * track must be loaded with loadMusic before playMusic or resumeMusic do anything. Music plays at
 * 80% of volume, while sounds play at volume times the given factor.
 */
package game.cyvidex.com;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import game.cyvidex.GameData;

public class Media {
	public static float volume = 1;
	private static Music music;

	/**
	 * Also updates music that is already loaded, so the change is heard at once, at the 80% that
	 * playMusic uses.
	 */
	public static void setVolume(float v) {
		volume = v;
		if(music != null) {
			music.setVolume(volume * 0.8f);
		}
	}
	
	public static boolean isMusicPlaying() {
		// False when no track is loaded.
		return music != null ? music.isPlaying() : false;
	}
	
	public static void loadMusic(String path) {
		// A track loaded before is stopped and released first.
		stopMusic();
		music = Gdx.audio.newMusic(Gdx.files.internal(GameData.PATH_MUSIC + path));
	}
	
	public static void playMusic(boolean isLooping) {
		// Does nothing while the track is already playing, so looping and volume are set only when
		// playback starts.
		if(music != null && !music.isPlaying()) {
			music.setLooping(isLooping);
			music.setVolume(volume * 0.8f);
			music.play();
		}
	}
	
	public static void pauseMusic() {
		if(music != null) {
			music.pause();
		}
	}
	
	public static void resumeMusic() {
		if(music != null && !music.isPlaying()) {
			music.play();
		}
	}
	
	public static void stopMusic() {
		if(music != null) {
			music.stop();
			// The field is cleared after disposal so later calls see no track.
			music.dispose();
			music = null;
		}
	}
	
	public static Sound loadSound(String path) {
		return Gdx.audio.newSound(Gdx.files.internal(GameData.PATH_SFX + path));
	}
	
	public static void disposeMusic() {
		if(music != null) {
			music.dispose();
		}
	}
	
	public static void playSound(Sound sound, float v) {
		if(sound != null) {
			// With volume 0.5 and v 0.6, the sound plays at 0.3.
			sound.play(volume * v);
		}
	}
	
	public static void playSound(Sound sound) {
		if(sound != null) {
			sound.play(volume);
		}
	}
	
	public static void playSoundLoop(Sound sound) {
		if(sound != null) {
			sound.loop(volume);
		}
	}
	
	public static void playSoundLoop(Sound sound, float v) {
		if(sound != null) {
			sound.loop(volume * v);
		}
	}
	
	public static void stopSound(Sound sound) {
		if(sound != null) {
			sound.stop();
		}
	}
}
