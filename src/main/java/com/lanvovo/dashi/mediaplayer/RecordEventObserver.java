/*
 * RxJava Observer that maps each RecordEvent to one overridable recording callback, all empty by
 * default, and saves the subscription so disposeUpstream can end it.
 */
package com.lanvovo.dashi.mediaplayer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RecordEventObserver implements Observer<RecordEvent> {

    private Disposable upstreamDisposable;

    @Override
    public void onNext(RecordEvent info) {
        // Only started, stopped, cancelled, finished and errored are routed; prepared, paused and
        // completed events reach no callback.
        if (info.isStarted()) {
            onRecordStart();
        } else if (info.isStopped()) {
            onRecordStop();
        } else if (info.isCancelled()) {
            onRecordCancel();
        } else if (info.isFinished()) {
            onRecordFinish(info.getVoiceId(), info.getAudioFilePath(), info.getAudioDuration()
                    , info.cancel());
        } else if (info.isErrored()) {
            // Errored events go to the same onError the stream uses for its own failures, so that
            // method may see either kind of throwable, or null.
            onError(info.getError());
        }
    }

    public void onRecordStart() {

    }

    public void onRecordStop() {

    }

    public void onRecordCancel() {

    }

    public void onRecordFinish(String voiceId, String audioFilePath, int audioDuration,
            boolean isCancel) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * 主动解除订阅
     */
    public final void disposeUpstream() {
        if (null != upstreamDisposable) {
            upstreamDisposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        upstreamDisposable = d;
        handleSubscribe(d);
    }

    /**
     * 重写 onSubscribe 方法
     *
     * @param d Disposable
     */
    public void handleSubscribe(Disposable d) {

    }
}
