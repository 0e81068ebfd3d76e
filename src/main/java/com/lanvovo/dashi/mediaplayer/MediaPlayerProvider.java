package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

/**
 * Hands out the one player helper the whole app shares, built on first use.
 */
public final class MediaPlayerProvider {

    private static volatile MediaPlayerHelper helper;

    private MediaPlayerProvider() {
    }

    public static MediaPlayerHelper getHelper(Context context) {
        if (helper == null) {
            synchronized (MediaPlayerProvider.class) {
                if (helper == null) {
                    helper = new MediaPlayerHelper(context);
                }
            }
        }
        return helper;
    }
}
