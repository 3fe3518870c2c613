/*
 * Plays background music and sound effects with shared volumes and one on/off switch, tracking the
 * single track currently playing. playMusic loops the given track, continuing it if it is stopped
 * or replacing any other track. pause and resume act on that same track.
 */
package com.alvotia.KataPopStar;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

public class GamePlayer implements Disposable {
    private float soundVolume = 1.0f;
    private float musicVolume = 1.0f;
    /**
     * Only blocks new playMusic and playSound calls; turning it off does not stop music that is
     * already playing.
     */
    private boolean enabled = true;
    private Music playingMusic;

    public static GamePlayer create() {
        return new GamePlayer();
    }
    private GamePlayer() {}

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void playMusic(Music music) {
        if (enabled && Game.exist(music)) {
            // For the track already in use, play is called only when it is not playing, so
            // repeated calls leave a running track untouched.
            if (playingMusic == music) {
                if (!playingMusic.isPlaying()) {
                    playingMusic.play();
                }
            }
            else {
                stopMusic();
                (playingMusic = music).setLooping(true);
                playingMusic.setVolume(musicVolume);
                playingMusic.play();
            }
        }
    }

    public void stopMusic() {
        if (Game.exist(playingMusic)) {
            playingMusic.stop();
            playingMusic = null;
        }
    }

    public void pause() {
        // Keeps playingMusic so that resume can continue it.
        if (Game.exist(playingMusic)) {
            playingMusic.pause();
        }
    }

    public void resume() {
        if (Game.exist(playingMusic) &&
            playingMusic.isPlaying() == false) {
            playingMusic.play();
        }
    }

    public void playSound(Sound sound) {
        if (enabled) {
            sound.play(soundVolume);
        }
    }

    public void setSoundVolume(float volume) {
        soundVolume = volume;
    }

    public void setMusicVolume(float volume) {
        musicVolume = volume;
        if (Game.exist(playingMusic)) {
            playingMusic.setVolume(musicVolume);
        }
    }

    @Override
    public void dispose() {
        if (Game.exist(playingMusic)) {
            playingMusic.stop();
            playingMusic = null;
        }
    }
}
