/*
 * Maps each StreamStatusInfo from an RxJava stream to at most one protected hook that does nothing
 * by default. The flags are tested in this order: extra info, pull resolution change, push start,
 * pull start, stream start, stream stop, push stop. Only the first match is used. Each hook gets
 * only the fields its case needs, taken from the event's getters. Subscription, error and
 * completion callbacks are empty, so stream errors are ignored.
 */
package com.lanvovo.dashi.livestream.observer;

import com.lanvovo.dashi.livestream.event.StreamStatusInfo;
import com.lanvovo.dashi.livestream.model.StreamExtraInfoModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class StreamStateObserver implements Observer<StreamStatusInfo> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(StreamStatusInfo eventInfo) {
        // Extra info is tested first, so an event also flagged as push start calls only
        // onStreamExtraInfo.
        if (eventInfo.isStreamExtraInfo()) {
            onStreamExtraInfo(eventInfo.getStreamId(), eventInfo.getRoomId(),
                    eventInfo.getUserId(), eventInfo.getExtraInfo());
        }else if(eventInfo.isPullResolutionChanged()){
            // Width and height are passed as ints read from the event, together with the stream,
            // room and user ids.
            onPullResolutionChanged(eventInfo.getStreamId(), eventInfo.getRoomId(),
                    eventInfo.getUserId(), eventInfo.getWidth(), eventInfo.getHeight());
        } else if (eventInfo.isPushStart()) {
            onPushStart(eventInfo.getStreamId(), eventInfo.getRoomId(), eventInfo.getUserId());
        } else if (eventInfo.isPullStart()) {
            onPullStart(eventInfo.getStreamId(), eventInfo.getRoomId(), eventInfo.getUserId());
        } else if (eventInfo.isStreamStart()) {
            onStreamStart(eventInfo.getStreamId());
        } else if (eventInfo.isStreamStop()) {
            // A stream stop reports getStoppedStreamId, not getStreamId as every other case does.
            onStreamStop(eventInfo.getStoppedStreamId());
        } else if (eventInfo.isPushStop()) {
            // Push stop comes last, so it fires only when no earlier flag on the same event is
            // set.
            onPushStop(eventInfo.getStreamId());
        }
    }

    protected void onPullResolutionChanged(String streamId, String roomId, String userId, int width, int height) {
    }

    protected void onStreamExtraInfo(String streamId, String roomId, String userId, StreamExtraInfoModel streamExtraInfo) {
    }

    protected void onStreamStart(String streamId) {
    }

    protected void onStreamStop(String streamId) {
    }

    protected void onPushStart(String streamId, String roomId, String userId) {
    }

    protected void onPushStop(String streamId) {
    }

    protected void onPullStart(String streamId, String roomId, String userId) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
