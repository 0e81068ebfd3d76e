package com.lanvovo.dashi.mediaplayer;

/**
 * A state the audio player entered, with the voice it belongs to.
 */
public class PlayerState extends PlayStatus {

    public PlayerState(PlayStatus status) {
        super(status);
    }

    public VoiceEvent getVoiceEvent() {
        return new VoiceEvent(this);
    }
}
