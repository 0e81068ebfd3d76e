/*
 * Turns a LifecycleOwner into a one-shot "until" signal and wraps it in a transformer that cuts
 * any of the five RxJava stream types short when that signal fires. bindUntilEvent builds the
 * signal with untilEvent, and every other bind method is bindUntilEvent with ON_DESTROY. The
 * signal subscribes on the main thread, registers a lifecycle observer, and emits at most once
 * because of take(1). It removes its observer when it fires or when it is disposed. Each stream
 * bound through one transformer subscribes to the signal anew, so each stream gets its own
 * observer.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.reactivestreams.Publisher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableConverter;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableConverter;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeConverter;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleConverter;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Binds a stream to a lifecycle: the stream ends when the owner reaches the given event (ON_DESTROY
 * by default). The result works both with compose(...) and with as(...).
 */
public class RxLifecycle {

    private RxLifecycle() {
    }

    /**
     * bind, bindActivity, bindToLifecycle, bindUntilDestroy and bindTo all return exactly this
     * result.
     */
    public static <T> LifecycleTransformer<T> bindLifecycle(LifecycleOwner owner) {
        return bindUntilEvent(owner, Lifecycle.Event.ON_DESTROY);
    }

    public static <T> LifecycleTransformer<T> bind(LifecycleOwner owner) {
        return bindLifecycle(owner);
    }

    public static <T> LifecycleTransformer<T> bindActivity(LifecycleOwner owner) {
        return bindLifecycle(owner);
    }

    public static <T> LifecycleTransformer<T> bindToLifecycle(LifecycleOwner owner) {
        return bindLifecycle(owner);
    }

    public static <T> LifecycleTransformer<T> bindUntilDestroy(LifecycleOwner owner) {
        return bindLifecycle(owner);
    }

    public static <T> LifecycleTransformer<T> bindTo(LifecycleOwner owner) {
        return bindLifecycle(owner);
    }

    /**
     * The transformer only holds the cold signal, so one instance can be reused for several
     * streams.
     */
    public static <T> LifecycleTransformer<T> bindUntilEvent(LifecycleOwner owner, Lifecycle.Event event) {
        return new LifecycleTransformer<>(untilEvent(owner, event));
    }

    /** Emits once when the owner reaches the event, or at once if it is already past it. */
    static Observable<Object> untilEvent(LifecycleOwner owner, Lifecycle.Event event) {
        // This body runs on the main thread because of the subscribeOn below, and androidx
        // Lifecycle only accepts observers there.
        return Observable.create(emitter -> {
            Lifecycle lifecycle = owner.getLifecycle();
            // A destroyed lifecycle sends no further events, so an observer would never fire;
            // emitting at once ends the bound stream immediately. The value sent is ignored by
            // every takeUntil and amb below.
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(event);
                return;
            }
            LifecycleEventObserver observer = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event e) {
                    // ON_DESTROY also counts, so the signal still fires when the asked-for event
                    // never comes before the owner dies. The observer is removed first so no later
                    // event reaches the emitter.
                    if (e == event || e == Lifecycle.Event.ON_DESTROY) {
                        lifecycle.removeObserver(this);
                        emitter.onNext(e);
                    }
                }
            };
            // A new observer is replayed the events up to the current state. For example, asking
            // for ON_CREATE on a RESUMED owner fires the signal during this call.
            lifecycle.addObserver(observer);
            // Disposal can come from any thread, so the removal is posted to the main thread,
            // where Lifecycle must be touched.
            emitter.setCancellable(() -> AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(observer)));
        }).subscribeOn(AndroidSchedulers.mainThread()).take(1);
    }

    public static final class LifecycleTransformer<T> implements ObservableTransformer<T, T>, ObservableConverter<T, Observable<T>>,
            SingleTransformer<T, T>, SingleConverter<T, Single<T>>, MaybeTransformer<T, T>, MaybeConverter<T, Maybe<T>>,
            FlowableTransformer<T, T>, FlowableConverter<T, Flowable<T>>, CompletableTransformer, CompletableConverter<Completable> {
        /**
         * Cold signal; every takeUntil or ambArray below subscribes to it separately.
         */
        private final Observable<Object> until;

        LifecycleTransformer(Observable<Object> until) {
            this.until = until;
        }

        @Override
        public Observable<T> apply(Observable<T> upstream) {
            // When the signal emits, the upstream is disposed and the result completes normally.
            return upstream.takeUntil(until);
        }

        @Override
        public Single<T> apply(Single<T> upstream) {
            // A Single that is cut off ends with a CancellationException.
            return upstream.takeUntil(until.firstElement().ignoreElement());
        }

        @Override
        public Maybe<T> apply(Maybe<T> upstream) {
            // A Maybe cut off this way completes empty instead of emitting.
            return upstream.takeUntil(until.firstElement());
        }

        @Override
        public Flowable<T> apply(Flowable<T> upstream) {
            // Flowable.takeUntil needs a Publisher. The signal carries at most one item, so the
            // LATEST strategy never drops anything that matters.
            return upstream.takeUntil(until.toFlowable(BackpressureStrategy.LATEST));
        }

        @Override
        public Completable apply(Completable upstream) {
            // ambArray keeps whichever source finishes first and disposes the other. If the
            // lifecycle event comes first, the result completes normally and the upstream work is
            // disposed.
            return Completable.ambArray(upstream, until.firstElement().ignoreElement());
        }
    }
}
