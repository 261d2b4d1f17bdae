package com.app.service;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds the audio focus while the player plays.
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    private static final AudioFocusManager instance = new AudioFocusManager();
    private AudioManager audioManager;

    public static AudioFocusManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setPlaying(boolean playing) {
        // Before init, setPlaying neither requests nor abandons focus.
        if (audioManager == null) {
            return;
        }
        if (playing) {
            // Asks focus for music playback with no time limit.
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } else {
            audioManager.abandonAudioFocus(this);
        }
    }

    /**
     * Only gives up focus. The manager stays, so setPlaying(true) works again afterwards.
     */
    public void release() {
        setPlaying(false);
    }

    /**
     * Focus changes are ignored; losing focus does not pause playback here.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}
