package com.lanvovo.dashi.mediaplayer;

import android.content.Context;
import android.media.AudioManager;

/**
 * Asks the system for audio focus for a player and gives it back; the player hears focus changes
 * through its own OnAudioFocusChangeListener.
 */
public class AudioFocusHelper {

    private final AudioManager audioManager;
    private boolean focused;

    public AudioFocusHelper(Context context) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * @return true when the focus was granted
     */
    public boolean requestFocus(AudioManager.OnAudioFocusChangeListener listener) {
        focused = audioManager != null && audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        return focused;
    }

    public void abandon(AudioManager.OnAudioFocusChangeListener listener) {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
        }
        focused = false;
    }

    /**
     * Whether the last request was granted and not given back since
     */
    public boolean isFocused() {
        return focused;
    }
}
