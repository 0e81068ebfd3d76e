package com.lanvovo.dashi.mediaplayer;

/**
 * Turns a player's status changes into start, resume, pause, stop and complete calls with the
 * config of the audio.
 */
public class PlayObserver extends UpstreamObserver<PlayStatus> {

    @Override
    public void onNext(PlayStatus status) {
        PlayConfig config = status.getPlayConfig();
        if (status.isResumed()) {
            onResume(config);
        } else if (status.isPlaying()) {
            onStart(config);
        } else if (status.isPaused()) {
            onPause(config);
        } else if (status.isStopped() || status.isError()) {
            onStop(config);
        } else if (status.isCompleted()) {
            onComplete(config);
        }
    }

    public void onStart(PlayConfig playConfig) {
    }

    public void onResume(PlayConfig playConfig) {
    }

    public void onPause(PlayConfig playConfig) {
    }

    public void onStop(PlayConfig playConfig) {
    }

    public void onComplete(PlayConfig playConfig) {
    }
}
