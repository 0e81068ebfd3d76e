package com.lanvovo.dashi.mediaplayer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Turns a player's status changes into start, resume, pause, stop and complete calls with the
 * config of the audio.
 */
public class PlayObserver implements Observer<PlayStatus> {

    private Disposable upstreamDisposable;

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

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        upstreamDisposable = d;
    }

    /**
     * 主动解除订阅
     */
    public final void disposeUpstream() {
        if (null != upstreamDisposable) {
            upstreamDisposable.dispose();
        }
    }
}
