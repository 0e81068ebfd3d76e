/*
 * Bundles a subscribeOn scheduler and an observeOn scheduler into one transformer that can be
 * passed to compose on an Observable, Flowable, Single, Maybe or Completable. Each apply method
 * returns the upstream with both schedulers applied. The two fields are set only in the
 * constructor, so one instance can be reused across many chains.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import org.reactivestreams.Publisher;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;

public class SchedulerTransformer<T> implements io.reactivex.ObservableTransformer<T, T>,
        io.reactivex.SingleTransformer<T, T>,
        io.reactivex.MaybeTransformer<T, T>,
        CompletableTransformer, io.reactivex.FlowableTransformer<T, T> {

    private Scheduler subscribeOnScheduler;
    private Scheduler observeOnScheduler;

    public SchedulerTransformer(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        this.subscribeOnScheduler = subscribeOnScheduler;
        this.observeOnScheduler = observeOnScheduler;
    }

    @Override
    public io.reactivex.MaybeSource<T> apply(io.reactivex.Maybe<T> upstream) {
        // subscribeOn moves the subscription and upstream work onto the first scheduler. observeOn
        // comes last, so everything after compose receives signals on the second.
        return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler);
    }

    @Override
    public io.reactivex.SingleSource<T> apply(io.reactivex.Single<T> upstream) {
        return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler);
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler);
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler);
    }

    @Override
    public io.reactivex.ObservableSource<T> apply(io.reactivex.Observable<T> upstream) {
        return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler);
    }
}
