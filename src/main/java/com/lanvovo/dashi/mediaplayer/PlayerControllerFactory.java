package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

/**
 * Builds a player controller for a page: the MediaPlayer based controller.
 */
public final class PlayerControllerFactory {

    private PlayerControllerFactory() {
    }

    public static PlayerController create(Context context) {
        return new MediaPlayerController(context);
    }
}
