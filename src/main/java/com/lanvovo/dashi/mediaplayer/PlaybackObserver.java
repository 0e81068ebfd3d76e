package com.lanvovo.dashi.mediaplayer;

/**
 * Turns the record player's events into start, pause, stop, complete and error calls.
 */
public class PlaybackObserver extends UpstreamObserver<VoiceSource> {

    @Override
    public void onNext(VoiceSource source) {
        if (source.isPlaying()) {
            onStart(source);
        } else if (source.isPaused()) {
            onPause(source);
        } else if (source.isError()) {
            onError(source);
        } else if (source.isCompleted()) {
            onComplete(source);
        } else if (source.isStopped()) {
            onStop(source);
        }
    }

    public void onStart(VoiceSource voiceSource) {
    }

    public void onPause(VoiceSource voiceSource) {
    }

    public void onStop(VoiceSource voiceSource) {
    }

    public void onComplete(VoiceSource voiceSource) {
    }

    public void onError(VoiceSource voiceSource) {
    }
}
