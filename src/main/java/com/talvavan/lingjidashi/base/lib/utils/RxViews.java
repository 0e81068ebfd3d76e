/*
 * Small static wrappers over RxBinding and RxJava, so pages share one click throttle, one set of
 * timer shapes and the same subscriber callbacks. Most members are aliases that forward to a
 * single base method: clicks, interval, countdown, emptyConsumer, errorConsumer or toastError. The
 * scheduler helpers forward to SchedulerUtils.ioToMain, and dpToPx forwards to DensityUtils.dp2px.
 * Apart from its constants, the class holds no state.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Rx helpers for views: throttled clicks, text changes, timers, and the do-nothing / log-the-error
 * consumers that subscriptions pass.
 */
public class RxViews {
    /**
     * Log tag used by errorConsumer and toastError.
     */
    private static final String TAG = "RxViews";
    /** Clicks closer together than this are dropped, so a double tap acts once. */
    public static final long CLICK_INTERVAL_MS = 500L;

    private RxViews() {
    }

    // ---- clicks ----

    public static Observable<Object> clicks(View view) {
        // throttleFirst passes a click and drops any others in the 500 ms that follow it. For
        // example, taps at 0, 300 and 600 ms let 0 and 600 through. RxBinding requires subscribing
        // on the main thread.
        return RxView.clicks(view).throttleFirst(CLICK_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    public static Observable<Object> viewClicks(View view) {
        return clicks(view);
    }

    /** Each click emits the given value (usually the host activity). */
    public static <T> Observable<T> clicks(View view, T value) {
        // The value is captured once, so every click emits the same object.
        return clicks(view).map(o -> value);
    }

    public static <T> Observable<T> viewClicks(View view, T value) {
        return clicks(view, value);
    }

    public static <T> Observable<T> clicksWithActivity(View view, T activity) {
        return clicks(view, activity);
    }

    public static <T> Observable<T> clicksEmitting(View view, T value) {
        return clicks(view, value);
    }

    public static Observable<CharSequence> textChanges(TextView view) {
        // RxTextView.textChanges emits the current text on subscribe, then once per change.
        return RxTextView.textChanges(view);
    }

    // ---- timers ----

    public static Observable<Long> timer(long delay, TimeUnit unit) {
        // Emits 0L once after the delay, on the computation scheduler by default, so UI work
        // downstream needs observeOn(main).
        return Observable.timer(delay, unit);
    }

    public static Observable<Long> delay(long delay, TimeUnit unit) {
        // Same as timer; it does not delay an existing stream.
        return Observable.timer(delay, unit);
    }

    public static Observable<Long> interval(long period, TimeUnit unit) {
        // The first value comes after one period, not at once.
        return Observable.interval(period, unit);
    }

    /** Emits 0, 1, 2, ... as Integers: the first after initialDelay, then one every period. */
    public static Observable<Integer> interval(long initialDelay, long period, TimeUnit unit) {
        return Observable.interval(initialDelay, period, unit).map(Long::intValue);
    }

    /**
     * Counts down from count to 0: the first value comes after initialDelay, then one every
     * period.
     */
    public static Observable<Integer> countdown(long initialDelay, long period, long count, TimeUnit unit) {
        // intervalRange emits count + 1 values, counting up, and the map turns them round. For
        // example, count 3 gives 0,1,2,3, mapped to 3,2,1,0. A count of 0 gives a single 0 after
        // initialDelay.
        return Observable.intervalRange(0, count + 1, initialDelay, period, unit).map(i -> (int) (count - i));
    }

    /** Same as countdown. */
    public static Observable<Integer> interval(long initialDelay, long period, long count, TimeUnit unit) {
        // Despite the name, this counts down, unlike the two-period interval overload above.
        return countdown(initialDelay, period, count, unit);
    }

    public static Observable<Integer> countDown(long initialDelay, long period, long count, TimeUnit unit) {
        return countdown(initialDelay, period, count, unit);
    }

    // ---- consumers ----

    /** Does nothing with the value. */
    public static <T> Consumer<T> emptyConsumer() {
        // For onNext where only the stream's side effects matter; every alias below returns this.
        return t -> {
        };
    }

    public static <T> Consumer<T> emptyObserver() {
        return emptyConsumer();
    }

    public static <T> Consumer<T> noop() {
        return emptyConsumer();
    }

    public static <T> Consumer<T> empty() {
        return emptyConsumer();
    }

    public static <T> Consumer<T> defaultObserver() {
        return emptyConsumer();
    }

    public static <T> Consumer<T> defaultConsumer() {
        return emptyConsumer();
    }

    public static <T> Consumer<T> ignoreResult() {
        return emptyConsumer();
    }

    public static <T> Consumer<T> consumer() {
        return emptyConsumer();
    }

    public static <T> Consumer<T> getConsumer() {
        return emptyConsumer();
    }

    public static <T> Consumer<T> getDefaultConsumer() {
        return emptyConsumer();
    }

    /**
     * Counterpart of emptyConsumer for an onComplete slot.
     */
    public static Action emptyAction() {
        return () -> {
        };
    }

    /** Logs the error and swallows it, so a failed stream does not crash the app. */
    public static Consumer<Throwable> errorConsumer() {
        // Passing this as onError keeps RxJava from raising OnErrorNotImplementedException. Log.w
        // with the throwable keeps the stack trace. Every error alias below returns this.
        return throwable -> Log.w(TAG, "stream error", throwable);
    }

    public static Consumer<Throwable> getErrorConsumer() {
        return errorConsumer();
    }

    public static Consumer<Throwable> ignoreErrors() {
        return errorConsumer();
    }

    public static Consumer<Throwable> handleError() {
        return errorConsumer();
    }

    public static Consumer<Throwable> errorHandler() {
        return errorConsumer();
    }

    public static Consumer<Throwable> logError() {
        return errorConsumer();
    }

    public static Consumer<Throwable> timerErrorConsumer() {
        return errorConsumer();
    }

    public static Consumer<Throwable> ignoreError() {
        return errorConsumer();
    }

    public static Consumer<Throwable> defaultErrorAction() {
        return errorConsumer();
    }

    public static Consumer<Throwable> defaultErrorConsumer() {
        return errorConsumer();
    }

    public static Consumer<Throwable> printError() {
        return errorConsumer();
    }

    public static Consumer<Throwable> ignore() {
        return errorConsumer();
    }

    /** Shows the error's message as a toast (on the main thread) and logs it. */
    public static Consumer<Throwable> toastError(Context context) {
        return throwable -> {
            Log.w(TAG, "stream error", throwable);
            // The error is always logged, but nothing is toasted when the context, the throwable
            // or its message is null.
            if (context != null && throwable != null && throwable.getMessage() != null) {
                // The consumer runs on whatever thread the stream failed on, so the toast is
                // posted to the main thread.
                AndroidSchedulers.mainThread().scheduleDirect(() -> ToastUtils.showShort(context, throwable.getMessage()));
            }
        };
    }

    /** toastError with the application context. */
    public static Consumer<Throwable> toastError() {
        // The context is fetched when this method is called, not when the error arrives.
        return toastError(com.talvavan.lingjidashi.base.lib.contextprovider.ContextProvider.getContext());
    }

    /** Error consumer for streams observed on the main thread: logs the error. */
    public static Consumer<Throwable> main() {
        // Returns an error consumer, not a scheduler; for a scheduler use
        // SchedulerUtils.mainThread.
        return errorConsumer();
    }

    public static Consumer<Throwable> mainThread() {
        return errorConsumer();
    }

    public static <T> SchedulerTransformer<T> ioToMain() {
        // Same result as SchedulerUtils.ioToMain; applySchedulers and rxSchedulers below return it
        // too.
        return SchedulerUtils.ioToMain();
    }

    public static <T> SchedulerTransformer<T> applySchedulers() {
        return SchedulerUtils.ioToMain();
    }

    public static <T> SchedulerTransformer<T> rxSchedulers() {
        return SchedulerUtils.ioToMain();
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
