package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

/**
 * What a MediaPlayHelper is built from: the application context it plays with.
 */
public class PlayerConfig {

    private final Context context;

    public PlayerConfig(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
