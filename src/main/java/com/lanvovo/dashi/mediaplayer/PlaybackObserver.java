package com.lanvovo.dashi.mediaplayer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Turns the record player's events into start, pause, stop, complete and error calls.
 */
public class PlaybackObserver implements Observer<VoiceSource> {

    private Disposable upstreamDisposable;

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
