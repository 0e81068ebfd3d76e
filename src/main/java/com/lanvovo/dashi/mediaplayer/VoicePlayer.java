package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

import io.reactivex.Observable;

/**
 * The chat's voice message player: a MediaPlayHelper whose status changes are given as the
 * playing list's items, and whose loader plays a voice once it is cached.
 */
public class VoicePlayer extends MediaPlayHelper {

    private final VoiceLoader voiceLoader = new VoiceLoader(this);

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
