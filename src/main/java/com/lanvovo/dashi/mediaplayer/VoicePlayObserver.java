package com.lanvovo.dashi.mediaplayer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Turns the voice player's status changes into start, pause, stop, complete and release calls.
 */
public class VoicePlayObserver implements Observer<AudioItem> {

    private Disposable upstreamDisposable;

    @Override
    public void onNext(AudioItem item) {
        if (item.isPlaying()) {
            onStart(item);
        } else if (item.isPaused()) {
            onPause(item);
        } else if (item.isStopped() || item.isError()) {
            onStop(item);
        } else if (item.isCompleted()) {
            onComplete(item);
        } else if (item.isReleased()) {
            onRelease(item);
        }
    }

    public void onStart(AudioItem audioItem) {
    }

    public void onPause(AudioItem audioItem) {
    }

    public void onStop(AudioItem audioItem) {
    }

    public void onComplete(AudioItem audioItem) {
    }

    public void onRelease(AudioItem audioItem) {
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
