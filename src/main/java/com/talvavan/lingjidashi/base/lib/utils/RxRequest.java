/*
 * A SchedulerTransformer whose constructor always receives the RxJava I/O scheduler and the
 * Android main-thread scheduler.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxRequest<T> extends SchedulerTransformer<T> {

    public RxRequest() {
        super(Schedulers.io(),
                AndroidSchedulers.mainThread());
    }
}
