/*
 * Forwards play, stop and isPlaying to the one MediaPlayHelper given at construction. Both getters
 * return that same instance, so a caller holding either one controls exactly what play started
 * here.
 */
package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

import io.reactivex.Observable;

/**
 * Plays single voice clips (answers, greetings) through a MediaPlayHelper.
 */
public class VoicePlayHelper {

    private final MediaPlayHelper mediaPlayHelper;

    public VoicePlayHelper(MediaPlayHelper mediaPlayHelper) {
        this.mediaPlayHelper = mediaPlayHelper;
    }

    public MediaPlayHelper getMediaPlayHelper() {
        return mediaPlayHelper;
    }

    /**
     * Same object as getMediaPlayHelper, so state changed through either getter is seen by this
     * helper's own methods.
     */
    public MediaPlayHelper getController() {
        return mediaPlayHelper;
    }

    public Observable<Boolean> play(Context context, String url) {
        return mediaPlayHelper.play(context, url);
    }

    public boolean isPlaying() {
        return mediaPlayHelper.isPlaying();
    }

    public Observable<Boolean> stop() {
        return mediaPlayHelper.stop();
    }
}
