/*
 * Plays background music and sound effects under one enabled flag and separate sound and music
 * volumes. At most one Music is tracked at a time; playMusic swaps it in looping, and pause,
 * resume, stopMusic and dispose act only on it. Sounds are not tracked and play at the stored
 * sound volume.
 */
package com.jaltavo.paotu;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

public class GamePlayer implements Disposable {
    public static GamePlayer create() {
        return new GamePlayer();
    }

	private float soundVolume;
	private float musicVolume;
	private Music playingMusic;
	private boolean enabled;

    private GamePlayer() {
    	soundVolume = 1;
    	musicVolume = 1;
    	enabled = true;
    }

	@Override
	public void dispose() {
		if (Game.exist(playingMusic)) {
			playingMusic.stop();
			playingMusic = null;
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void pause() {
		if (Game.exist(playingMusic)) {
			playingMusic.pause();
		}
	}

	/**
	 * If the requested track is already current, it is only restarted when it has stopped, so
	 * calling this every frame does not rewind it. A different track first stops the old one, then
	 * loops the new one at the stored music volume.
	 */
	public void playMusic(Music music) {
    	if (enabled && Game.exist(music)) {
			if (playingMusic == music) {
				if (!playingMusic.isPlaying()) {
					playingMusic.play();
				}
			} else {
				stopMusic();
				playingMusic = music;
				playingMusic.setLooping(true);
				playingMusic.setVolume(musicVolume);
				playingMusic.play();
			}
		}
	}

	/**
	 * No Game.exist guard here: only the enabled flag decides whether the clip plays.
	 */
	public void playSound(Sound sound) {
    	if (enabled) {
			sound.play(soundVolume);
		}
	}

	public void resume() {
		if (Game.exist(playingMusic) && !playingMusic.isPlaying()) {
			playingMusic.play();
		}
	}

	/**
	 * This only changes the flag. Music already playing keeps playing; it is the next playMusic or
	 * playSound call that sees the change.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

    /**
     * The new volume is applied to the current track at once and is kept for tracks started later.
     */
    public void setMusicVolume(float musicVolume) {
		this.musicVolume = musicVolume;
		if (Game.exist(playingMusic)) {
			playingMusic.setVolume(musicVolume);
		}
	}

    public void setSoundVolume(float soundVolume) {
    	this.soundVolume = soundVolume;
    }

	public void stopMusic() {
		if (Game.exist(playingMusic)) {
			playingMusic.stop();
			playingMusic = null;
		}
	}
}
