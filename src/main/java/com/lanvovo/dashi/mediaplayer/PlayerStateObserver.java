package com.lanvovo.dashi.mediaplayer;

/**
 * Hands every state of the audio player to onStateChanged, then to the callback of that state.
 */
public class PlayerStateObserver extends UpstreamObserver<PlayerState> {

    @Override
    public void onNext(PlayerState state) {
        onStateChanged(state);
        VoiceEvent event = state.getVoiceEvent();
        if (state.isPreparing() || state.isPrepared()) {
            onPreparing(event);
        } else if (state.isPlaying()) {
            onPlaying(event);
        } else if (state.isPaused()) {
            onPaused(event);
        } else if (state.isStopped() || state.isError()) {
            onStopped(event);
        } else if (state.isCompleted()) {
            onPlayCompleted(event);
        }
    }

    public void onStateChanged(PlayerState playerState) {
    }

    public void onPreparing(VoiceEvent voiceEvent) {
    }

    public void onPlaying(VoiceEvent voiceEvent) {
    }

    public void onPaused(VoiceEvent voiceEvent) {
    }

    public void onStopped(VoiceEvent voiceEvent) {
    }

    public void onPlayCompleted(VoiceEvent voiceEvent) {
    }
}
