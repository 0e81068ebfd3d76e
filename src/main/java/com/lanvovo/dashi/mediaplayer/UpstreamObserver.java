package com.lanvovo.dashi.mediaplayer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The part the player and recorder observers share: keeps the upstream subscription so that
 * disposeUpstream can end it, and prints a stream error.
 */
abstract class UpstreamObserver<T> implements Observer<T> {

    private Disposable upstreamDisposable;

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
