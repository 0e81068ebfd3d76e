package com.lanvovo.dashi.mediaplayer;

/**
 * The voice a player state belongs to, handed to the PlayerStateObserver callbacks.
 */
public class VoiceEvent extends PlayStatus {

    public VoiceEvent(PlayStatus status) {
        super(status);
    }
}
