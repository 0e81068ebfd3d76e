/*
 * Offers scheduler choices for streams in two shapes. ioToMain and its many aliases build a
 * SchedulerTransformer from the io and main-thread schedulers. io() and mainThread() build a
 * ScheduledOn. A ScheduledOn is a Scheduler that forwards its work to the wrapped scheduler, and
 * also a transformer for all five stream types; a flag fixed at construction decides what
 * composing it does. getScheduler returns the plain io Scheduler, and every factory call makes a
 * new wrapper object.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import org.reactivestreams.Publisher;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers and scheduler transformers for streams: work on the io pool, results on the main
 * thread.
 */
public class SchedulerUtils {

    private SchedulerUtils() {
    }

    /** subscribeOn(io) + observeOn(main), for any of the five stream types. */
    public static <T> SchedulerTransformer<T> ioToMain() {
        // A new transformer on each call, built from Schedulers.io() and
        // AndroidSchedulers.mainThread().
        return new SchedulerTransformer<>(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static <T> SchedulerTransformer<T> applySchedulers() {
        return ioToMain();
    }

    public static <T> SchedulerTransformer<T> ioMain() {
        return ioToMain();
    }

    public static <T> SchedulerTransformer<T> ioToMainTransformer() {
        return ioToMain();
    }

    public static <T> SchedulerTransformer<T> getIoToMainScheduler() {
        return ioToMain();
    }

    /** The main thread: usable as a Scheduler (observeOn) and as a transformer (compose). */
    public static <T> ScheduledOn<T> mainThread() {
        // With subscribe false, composing this only adds observeOn(main); where the upstream
        // subscribes is left to the caller.
        return new ScheduledOn<>(AndroidSchedulers.mainThread(), false);
    }

    public static <T> ScheduledOn<T> mainThreadScheduler() {
        return mainThread();
    }

    public static <T> ScheduledOn<T> getMainScheduler() {
        return mainThread();
    }

    /** The io pool: usable as a Scheduler (subscribeOn) and as a transformer (compose). */
    public static <T> ScheduledOn<T> io() {
        // With subscribe true, composing this adds subscribeOn(io) and also observeOn(main), so
        // everything after compose runs on the main thread, not on io.
        return new ScheduledOn<>(Schedulers.io(), true);
    }

    public static <T> ScheduledOn<T> ioScheduler() {
        return io();
    }

    public static <T> ScheduledOn<T> getIoScheduler() {
        return io();
    }

    public static <T> SchedulerTransformer<T> toMain() {
        return ioToMain();
    }

    public static <T> SchedulerTransformer<T> schedulerTransformer() {
        return ioToMain();
    }

    public static <T> SchedulerTransformer<T> schedulers() {
        return ioToMain();
    }

    public static <T> SchedulerTransformer<T> io_main() {
        return ioToMain();
    }

    public static <T> SchedulerTransformer<T> defaultTransformer() {
        return ioToMain();
    }

    public static <T> SchedulerTransformer<T> rxSchedulers() {
        return ioToMain();
    }

    public static <T> ScheduledOn<T> main() {
        return mainThread();
    }

    public static <T> ScheduledOn<T> mainScheduler() {
        return mainThread();
    }

    /**
     * The bare io scheduler, with no transformer behaviour.
     */
    public static Scheduler getScheduler() {
        return Schedulers.io();
    }

    /**
     * A scheduler that is also a transformer: composed into a stream it subscribes on the scheduler
     * (io) or observes on it (main thread).
     */
    public static final class ScheduledOn<T> extends Scheduler implements ObservableTransformer<T, T>,
            SingleTransformer<T, T>, MaybeTransformer<T, T>, FlowableTransformer<T, T>, CompletableTransformer {
        /**
         * The wrapped scheduler that all work and the compose behaviour use.
         */
        private final Scheduler scheduler;
        /**
         * Chooses the compose branch: true for subscribeOn plus main-thread delivery, false for
         * observeOn only.
         */
        private final boolean subscribe;

        ScheduledOn(Scheduler scheduler, boolean subscribe) {
            this.scheduler = scheduler;
            this.subscribe = subscribe;
        }

        /**
         * Forwarding createWorker makes this act as the wrapped scheduler. For example,
         * observeOn(SchedulerUtils.mainThread()) runs on the Android main thread. Scheduler
         * methods not overridden here build on createWorker, so they use the wrapped scheduler
         * too.
         */
        @Override
        public Worker createWorker() {
            return scheduler.createWorker();
        }

        @Override
        public Disposable scheduleDirect(Runnable run) {
            // Forwarded directly, so the wrapped scheduler's own scheduleDirect is used rather
            // than the base one.
            return scheduler.scheduleDirect(run);
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // For example, io() composed onto a stream gives subscribeOn(io).observeOn(main), and
            // mainThread() gives observeOn(main). The four apply methods below follow the same
            // pattern.
            return subscribe ? upstream.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()) : upstream.observeOn(scheduler);
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return subscribe ? upstream.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()) : upstream.observeOn(scheduler);
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            return subscribe ? upstream.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()) : upstream.observeOn(scheduler);
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            // FlowableTransformer must return a Publisher; a Flowable is one.
            return subscribe ? upstream.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()) : upstream.observeOn(scheduler);
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            return subscribe ? upstream.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()) : upstream.observeOn(scheduler);
        }
    }
}
