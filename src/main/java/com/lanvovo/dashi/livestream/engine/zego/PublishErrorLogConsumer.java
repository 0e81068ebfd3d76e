/*
 * Error handler at the end of the publish-restart chain: it logs the final failure, such as
 * PublishStreamRestartAbandonException once retries run out, and emits nothing to the publish
 * stream.
 */
package com.lanvovo.dashi.livestream.engine.zego;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * <p>恢复推流出现异常打印日志</p>
 */
class PublishErrorLogConsumer implements Consumer<Throwable> {
    final PublisherDelegate delegate;

    PublishErrorLogConsumer(PublisherDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        String msg = "异常信息：" + throwable.getMessage();
        Log.e("PublishErrorLogConsumer", msg, throwable);
    }
}
