package com.lanvovo.dashi.mediaplayer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Turns the recorder's events into start (accept), send (the finished voice), end and error calls.
 */
public class SimpleSubscriber implements Observer<RecordEvent> {

    private Disposable upstreamDisposable;

    @Override
    public void onNext(RecordEvent event) {
        if (event.isStarted()) {
            accept();
        } else if (event.isFinished()) {
            onSend(event.getAudioFilePath(), event.getVoiceId(), event.getAudioDuration(), event.cancel());
        } else if (event.isStopped() || event.isCancelled()) {
            complete();
        } else if (event.isErrored()) {
            onError(event.getError());
        }
    }

    public void accept() {
    }

    public void onSend(String nativePath, String uuid, int second, boolean isPlaying) {
    }

    public void complete() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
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
