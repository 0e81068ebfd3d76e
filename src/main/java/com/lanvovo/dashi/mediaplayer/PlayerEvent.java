package com.lanvovo.dashi.mediaplayer;

/**
 * A status change of the audio player, as the IM chat's voice rows see it.
 */
public class PlayerEvent extends PlayStatus {

    public PlayerEvent(PlayStatus status) {
        super(status);
    }
}
