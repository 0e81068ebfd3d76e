package com.lanvovo.dashi.mediaplayer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Turns the recorder's events into start, record added and error calls.
 */
public class RecordObserver implements Observer<RecordEvent> {

    private Disposable upstreamDisposable;

    @Override
    public void onNext(RecordEvent event) {
        if (event.isStarted()) {
            onStart();
        } else if (event.isFinished()) {
            onRecordAdded(event.getVoiceId(), event.getAudioFilePath(), event.getAudioDuration(), event.cancel());
        } else if (event.isErrored()) {
            onError(event.getError());
        }
    }

    public void onStart() {
    }

    public void onRecordAdded(String voiceId, String filePath, int duration, boolean fromUpload) {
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
