package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

/**
 * The app-wide MediaPlayHelper handed out by MediaPlayerProvider.
 */
public class MediaPlayerHelper extends MediaPlayHelper {

    public MediaPlayerHelper(Context context) {
        super(context);
    }
}
