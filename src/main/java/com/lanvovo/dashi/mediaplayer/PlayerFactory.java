package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

/**
 * Builds the config a page's own MediaPlayHelper is made from.
 */
public final class PlayerFactory {

    private PlayerFactory() {
    }

    public static PlayerConfig create(Context context) {
        return new PlayerConfig(context);
    }
}
