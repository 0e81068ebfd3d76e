/*
 * Restart step of the publish-restart chain, run each time the delay timer fires.
 */
package com.lanvovo.dashi.livestream.engine.zego;

import com.lanvovo.dashi.livestream.exception.PublishStreamRestartFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * <p>恢复推流</p>
 */
class RestartPublishFunction implements Function<Long, ObservableSource<Boolean>> {
    final PublisherDelegate delegate;

    RestartPublishFunction(PublisherDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public ObservableSource<Boolean> apply(Long aLong) throws Exception {
        // A false result becomes a PublishStreamRestartFailException, the only error
        // RetryHandlerFunction retries; a true result passes on to PublishRestartConsumer.
        if (!delegate.subscriber.engine.zegoAudioRoom.restartPublishStream()) {
            return Observable.error(new PublishStreamRestartFailException());
        }

        return Observable.just(true);
    }
}
