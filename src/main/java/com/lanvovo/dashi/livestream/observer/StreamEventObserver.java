/*
 * Receives StreamEvent values from an RxJava stream and turns each into a call to a typed hook.
 * onNext checks the event's kind flags in a fixed order and calls the matching hook with that
 * kind's fields. Every hook is an empty protected method, so a subclass overrides only the events
 * it needs.
 */
package com.lanvovo.dashi.livestream.observer;

import com.lanvovo.dashi.livestream.event.StreamEvent;
import com.lanvovo.dashi.livestream.model.StreamExtraInfoModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 流事件数据的 Observer
 *
 */
public class StreamEventObserver implements Observer<StreamEvent> {
    /**
     * The Disposable is not kept, so this observer has no handle for cancelling its own
     * subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * Flags are tested in this order and only the first true one is dispatched; an event with no
     * flag set produces no call.
     */
    @Override
    public void onNext(StreamEvent event) {
        if (event.isStreamStarted()) {
            onStreamStarted(event.getStreamId(),
                    event.getUserId(),
                    event.getUserName(),
                    event.getExtraInfo());
        } else if (event.isNetworkQuality()) {
            onNetworkQuality(event.getStreamId(),
                    event.getUserId(),
                    event.getUserName(),
                    event.getRtt(),
                    event.getPktLostRate());
        } else if (event.isUserJoined()) {
            onUserJoined(event.getStreamId(),
                    event.getUserId(),
                    event.getUserName());
        } else if (event.isUserLeft()) {
            onUserLeft(event.getStreamId(),
                    event.getUserId(),
                    event.getUserName());
        } else if (event.isStreamStopped()) {
            onStreamStopped(event.getStreamId());
        } else if (event.isStreamResumed()) {
            onStreamResumed(event.getStreamId());
        } else if (event.isStreamPaused()) {
            onStreamPaused(event.getStreamId());
        }
    }

    /**
     * Errors end the stream without reaching any hook; a subclass must override this to see them.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

    /**
     * Default no-op hooks; overriding one affects only its own event kind.
     */
    protected void onStreamStarted(String streamId, String userId, String userName, StreamExtraInfoModel extraInfo) {};
    protected void onStreamResumed(String streamId) {};
    protected void onUserJoined(String streamId, String userId, String userName) {};
    protected void onUserLeft(String streamId, String userId, String userName) {};
    protected void onNetworkQuality(String streamId, String userId, String userName, int rtt, int pktLostRate) {};
    protected void onStreamStopped(String streamId) {};
    protected void onStreamPaused(String streamId) {};
}
