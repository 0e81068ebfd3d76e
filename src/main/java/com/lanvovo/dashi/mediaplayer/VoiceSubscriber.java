package com.lanvovo.dashi.mediaplayer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Turns the audio player's events into start, pause, error, complete and stop calls.
 */
public class VoiceSubscriber implements Observer<PlayerEvent> {

    private Disposable upstreamDisposable;

    @Override
    public void onNext(PlayerEvent event) {
        if (event.isPlaying()) {
            onPlayStart(event);
        } else if (event.isPaused()) {
            onPlayPause(event);
        } else if (event.isError()) {
            onPlayError(event);
        } else if (event.isCompleted()) {
            onPlayComplete(event);
        } else if (event.isStopped()) {
            onPlayStop(event);
        }
    }

    public void onPlayStart(PlayerEvent playerEvent) {
    }

    public void onPlayPause(PlayerEvent playerEvent) {
    }

    public void onPlayError(PlayerEvent playerEvent) {
    }

    public void onPlayComplete(PlayerEvent playerEvent) {
    }

    public void onPlayStop(PlayerEvent playerEvent) {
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
