package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

import io.reactivex.Observable;

/**
 * The chat's voice message player: a MediaPlayHelper whose status changes are given as the
 * playing list's items.
 */
public class VoicePlayer extends MediaPlayHelper {

    private final VoiceLoader voiceLoader = new VoiceLoader();

    public VoicePlayer(Context context) {
        super(context);
    }

    public VoiceLoader getVoiceLoader() {
        return voiceLoader;
    }

    public Observable<AudioItem> getPlayList() {
        return observeStatus().map(AudioItem::new);
    }
}
