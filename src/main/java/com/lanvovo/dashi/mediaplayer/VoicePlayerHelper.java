package com.lanvovo.dashi.mediaplayer;

/**
 * Gives a page the controls of the chat voice player.
 */
public class VoicePlayerHelper {

    private final VoicePlayer voicePlayer;

    public VoicePlayerHelper(VoicePlayer voicePlayer) {
        this.voicePlayer = voicePlayer;
    }

    public VoicePlayer getPlayController() {
        return voicePlayer;
    }
}
