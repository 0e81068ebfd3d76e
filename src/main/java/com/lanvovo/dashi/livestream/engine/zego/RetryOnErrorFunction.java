/*
 * retryWhen handler for the publish-restart chain, holding the retry count and limit that
 * RetryHandlerFunction reads and increments.
 */
package com.lanvovo.dashi.livestream.engine.zego;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * <p> 重试错误处理 </p>
 */
class RetryOnErrorFunction implements Function<Observable<Throwable>, ObservableSource<?>> {

    final PublisherDelegate delegate;
    /**
     * Starts at 0 per instance, and PublisherDelegate builds a new instance for each failed
     * publish state, so each chain gets a fresh budget of 50.
     */
    int retryCount;
    int maxRetry;

    RetryOnErrorFunction(PublisherDelegate delegate) {
        this.delegate = delegate;
        retryCount = 0;
        maxRetry = 50;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> toRetry) throws Exception {
        return toRetry.flatMap(new RetryHandlerFunction(this));
    }
}
