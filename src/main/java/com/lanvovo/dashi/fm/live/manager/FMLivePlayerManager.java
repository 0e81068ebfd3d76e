package com.lanvovo.dashi.fm.live.manager;

import android.content.Context;

import com.lanvovo.dashi.mediaplayer.MediaPlayHelper;
import com.lanvovo.dashi.mediaplayer.PlayerController;

/**
 * Hands out the one player FM plays through. It is the app-wide player helper, so the player
 * page, the notification buttons and FMService pause, resume and skip the same playback.
 */
public class FMLivePlayerManager {

    private FMLivePlayerManager() {
    }

    public static MediaPlayHelper getPlayer(Context context) {
        return PlayerController.getHelper(context);
    }
}
