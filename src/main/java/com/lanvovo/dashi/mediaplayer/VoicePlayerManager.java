package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

/**
 * Hands out the one chat voice player the app shares, built on first use.
 */
public final class VoicePlayerManager {

    private static volatile VoicePlayer player;

    private VoicePlayerManager() {
    }

    public static VoicePlayer getInstance(Context context) {
        if (player == null) {
            synchronized (VoicePlayerManager.class) {
                if (player == null) {
                    player = new VoicePlayer(context);
                }
            }
        }
        return player;
    }
}
