package com.lanvovo.dashi.mediaplayer;

/**
 * A status change of the record player, with the voice it plays.
 */
public class VoiceSource extends PlayStatus {

    public VoiceSource(PlayStatus status) {
        super(status);
    }
}
