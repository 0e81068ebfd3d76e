/*
 * For each error in the publish-restart chain, decides whether retryWhen resubscribes or the chain
 * ends with an error, using the counter and limit of its owning RetryOnErrorFunction.
 */
package com.lanvovo.dashi.livestream.engine.zego;

import com.lanvovo.dashi.livestream.exception.PublishStreamRestartAbandonException;
import com.lanvovo.dashi.livestream.exception.PublishStreamRestartFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * <p>重试错误处理器</p>
 */
class RetryHandlerFunction implements Function<Throwable, ObservableSource<?>> {
    final RetryOnErrorFunction owner;

    RetryHandlerFunction(RetryOnErrorFunction owner) {
        this.owner = owner;
    }

    @Override
    public ObservableSource<?> apply(Throwable throwable) throws Exception {
        String msg = "发生错误：" + throwable.getMessage() + "," + "重连次数：" + owner.retryCount;
        // The limit is checked first: with maxRetry 50, failures at counts 0 to 49 are retried and
        // the next one is abandoned, so restartPublishStream runs at most 51 times per chain.
        if (owner.retryCount >= owner.maxRetry) {
            return Observable.error(new PublishStreamRestartAbandonException());
        } else if (throwable instanceof PublishStreamRestartFailException) {
            owner.retryCount++;
            return Observable.just(true);
        } else {
            return Observable.error(throwable);
        }
    }
 }
