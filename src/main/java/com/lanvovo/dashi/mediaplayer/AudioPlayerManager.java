/*
 * Lazily builds one AudioPlayer that every caller shares; getInstance is the same call under a
 * second name, while getPlayerController passes straight to PlayerControllerFactory and is not
 * kept here.
 */
package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

/**
 * Hands out the one voice answer player the app shares, built on first use.
 */
public final class AudioPlayerManager {

    private static volatile AudioPlayer player;

    private AudioPlayerManager() {
    }

    public static AudioPlayer getPlayer(Context context) {
        if (player == null) {
            synchronized (AudioPlayerManager.class) {
                // Checked again under the lock so two threads that both saw null build only one
                // player; any context passed after the first build is ignored.
                if (player == null) {
                    player = new AudioPlayer(context);
                }
            }
        }
        return player;
    }

    public static AudioPlayer getInstance(Context context) {
        return getPlayer(context);
    }

    public static PlayerController getPlayerController(Context context) {
        return PlayerControllerFactory.create(context);
    }
}
