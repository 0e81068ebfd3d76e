package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

/**
 * Holds the one VoiceMediaPlayer the consult chat shares, built on first use.
 */
public final class VoicePlayerHolder {

    private static volatile VoiceMediaPlayer player;

    private VoicePlayerHolder() {
    }

    public static VoiceMediaPlayer getInstance(Context context) {
        if (player == null) {
            synchronized (VoicePlayerHolder.class) {
                if (player == null) {
                    player = new VoiceMediaPlayer(context.getApplicationContext());
                }
            }
        }
        return player;
    }
}
