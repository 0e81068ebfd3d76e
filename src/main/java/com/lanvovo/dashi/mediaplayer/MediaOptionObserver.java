/*
 * Base RxJava Observer for MediaOptionEvent streams: onNext turns each event into one of several
 * empty callbacks that subclasses override. A subclass can drop events by overriding shouldIgnore.
 * It can also end the subscription later through disposeUpstream, which uses the Disposable saved
 * in onSubscribe.
 */
package com.lanvovo.dashi.mediaplayer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MediaOptionObserver implements Observer<MediaOptionEvent> {

    private Disposable upstreamDisposable;

    @Override
    public void onNext(MediaOptionEvent info) {
        if (shouldIgnore(info)) {
            return;
        }
        PlayConfig playConfig = info.getPlayConfig();
        // Branches are tried in this order and the first set flag wins; an event with only playing
        // set matches none and is dropped.
        if (info.isStarted()) {
            onStart(playConfig);
        } else if (info.isStopped()) {
            onStop(playConfig);
        } else if (info.isPaused()) {
            onPause(playConfig);
        } else if (info.isSeeking()) {
            onSeek(playConfig);
        } else if (info.isPositioned()) {
            onPosition(playConfig);
        } else if (info.isStop()) {
            onEvent(info);
        }
    }

    public void onEvent(MediaOptionEvent info) {
    }

    /**
     * 播放回调
     *
     * @param playConfig playConfig
     */
    public void onStart(PlayConfig playConfig) {
    }

    /**
     * 停止播放回调
     *
     * @param playConfig playConfig
     */
    public void onStop(PlayConfig playConfig) {
    }

    /**
     * 暂停播放回调
     *
     * @param playConfig playConfig
     */
    public void onPause(PlayConfig playConfig) {
    }

    /**
     * 拖动进度条
     *
     * @param playConfig playConfig
     */
    public void onSeek(PlayConfig playConfig) {
    }

    /**
     * 播放位置改变
     *
     * @param playConfig playConfig
     */
    public void onPosition(PlayConfig playConfig) {
    }

    /**
     * @param info info
     * @return true 表示 忽略该通知
     */
    public boolean shouldIgnore(MediaOptionEvent info) {
        return false;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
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
        // Stored before handleSubscribe runs, so disposeUpstream already works inside that hook;
        // until onSubscribe runs, disposeUpstream does nothing.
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
