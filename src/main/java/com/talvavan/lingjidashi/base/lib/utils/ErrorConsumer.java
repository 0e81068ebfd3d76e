package com.talvavan.lingjidashi.base.lib.utils;

import io.reactivex.functions.Consumer;

/**
 * The error half of a subscription that only logs: a failed stream does not crash the app.
 */
public final class ErrorConsumer {

    private ErrorConsumer() {
    }

    public static Consumer<Throwable> create() {
        return RxViews.errorConsumer();
    }
}
