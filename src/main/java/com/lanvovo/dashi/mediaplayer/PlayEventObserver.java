package com.lanvovo.dashi.mediaplayer;

/**
 * Turns a player's status changes into loading, playing, pause, stop and complete calls with the
 * config of the audio.
 */
public class PlayEventObserver extends UpstreamObserver<PlayStatus> {

    @Override
    public void onNext(PlayStatus status) {
        PlayConfig config = status.getPlayConfig();
        if (status.isPreparing() || status.isPrepared()) {
            onLoading(config);
        } else if (status.isPlaying()) {
            onPlaying(config);
        } else if (status.isPaused()) {
            onPause(config);
        } else if (status.isStopped() || status.isError()) {
            onStop(config);
        } else if (status.isCompleted()) {
            onComplete(config);
        }
    }

    public void onLoading(PlayConfig playConfig) {
    }

    public void onPlaying(PlayConfig playConfig) {
    }

    public void onPause(PlayConfig playConfig) {
    }

    public void onStop(PlayConfig playConfig) {
    }

    public void onComplete(PlayConfig playConfig) {
    }
}
