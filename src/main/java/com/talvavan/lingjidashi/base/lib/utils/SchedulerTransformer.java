package com.talvavan.lingjidashi.base.lib.utils;

import org.reactivestreams.Publisher;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;

/**
 * One instance can be applied to any of the five stream types, and each apply uses the same two
 * schedulers.
 */
public class SchedulerTransformer<T> implements io.reactivex.Www<T, T>,
        io.reactivex.Kkkkkkkkkkkkkkkkk<T, T>,
        io.reactivex.Wwwwwwwwwww<T, T>,
        CompletableTransformer, io.reactivex.Wwwwwwwwwwwwwwwwwww<T, T> {

    private Scheduler subscribeOnScheduler;
    private Scheduler observeOnScheduler;

    /**
     * Both schedulers are stored as given, with no null check here.
     */
    public SchedulerTransformer(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        this.subscribeOnScheduler = subscribeOnScheduler;
        this.observeOnScheduler = observeOnScheduler;
    }

    @Override
    public io.reactivex.Wwwwwwwwwwww<T> apply(io.reactivex.Wwwwwwwwwwwwwwwwww<T> upstream) {
        // Each overload hands subscribeOnScheduler to the first chained call and
        // observeOnScheduler to the second.
        return upstream.QQOO(subscribeOnScheduler).IIll(observeOnScheduler);
    }

    @Override
    public io.reactivex.Kkkkkkkkkkkkkkkkkk<T> apply(io.reactivex.Kkkkkkkkkkkkkkkkkkkkkkkk<T> upstream) {
        return upstream.OO00000000(subscribeOnScheduler).Il(observeOnScheduler);
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        return upstream.IIlllllll(subscribeOnScheduler).Illllllllllllllllllll(observeOnScheduler);
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return upstream.k2(subscribeOnScheduler).j0(observeOnScheduler);
    }

    @Override
    public io.reactivex.Wwww<T> apply(io.reactivex.Wwwwwwwww<T> upstream) {
        return upstream.J1(subscribeOnScheduler).a0(observeOnScheduler);
    }
}
