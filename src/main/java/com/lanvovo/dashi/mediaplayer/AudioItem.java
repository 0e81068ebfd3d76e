package com.lanvovo.dashi.mediaplayer;

/**
 * A status change of the voice player, as the chat's voice list sees it.
 */
public class AudioItem extends PlayStatus {

    public AudioItem(PlayStatus status) {
        super(status);
    }
}
