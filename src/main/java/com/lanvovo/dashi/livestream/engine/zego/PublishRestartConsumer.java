/*
 * Success handler of the publish-restart chain in PublisherDelegate: when a restart reports true,
 * it emits a publish-recovered event on the publish-state stream.
 */
package com.lanvovo.dashi.livestream.engine.zego;

import com.lanvovo.dashi.livestream.event.AudioStreamInfo;

import io.reactivex.functions.Consumer;

/**
 * <p>恢复推流</p>
 */
class PublishRestartConsumer implements Consumer<Boolean> {
    final PublisherDelegate delegate;
    final String streamId;

    PublishRestartConsumer(PublisherDelegate delegate, String streamId) {
        this.delegate = delegate;
        this.streamId = streamId;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        // streamId is the one from the failed publish state callback, and the user fields are read
        // from the engine at emit time.
        if (aBoolean) {
            AudioStreamInfo info = delegate.subscriber.engine.mapper
                    .toPublishRecoveredInfo(
                            streamId, delegate.subscriber.engine.userId,
                            delegate.subscriber.engine.userName);
            delegate.emitter.onNext(info);
        }
    }
}
