package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

/**
 * The shared voice answer player, under the name the teacher application pages ask for it.
 */
public final class AudioPlayerProvider {

    private AudioPlayerProvider() {
    }

    public static AudioPlayer get(Context context) {
        return AudioPlayerManager.getPlayer(context);
    }
}
