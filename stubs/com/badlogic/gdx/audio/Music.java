// Stands in for libGDX's Music: one streamed piece with play, pause and stop, looping and volume.
package com.badlogic.gdx.audio;

public interface Music {
	public void play();

	public void pause();

	public void stop();

	public boolean isPlaying();

	public void setLooping(boolean isLooping);

	public boolean isLooping();

	public void setVolume(float volume);

	/** Seconds played since the start. */
	public float getPosition();

	public void dispose();
}
