// Stand-in for the tasks Google sign-in hands back (not served): an already completed task holding either a
// result or an exception; listeners run at once. It fills in the in-tree copy's Task.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

final class CompletedTask<TResult> extends Task<TResult> {

    private final TResult result;
    private final Exception exception;

    private CompletedTask(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    static <TResult> CompletedTask<TResult> forResult(TResult result) {
        return new CompletedTask<>(result, null);
    }

    static <TResult> CompletedTask<TResult> forException(@NonNull Exception exception) {
        return new CompletedTask<>(null, exception);
    }

    // The copy leaves the meaning of its three state queries to each subclass, and nothing here reads them.
    @Override
    public boolean Wwwwwwwwwwwww() {
        throw new UnsupportedOperationException("not used by the sign-in stand-in");
    }

    @Override
    public boolean Wwwwwwwwwwwwww() {
        throw new UnsupportedOperationException("not used by the sign-in stand-in");
    }

    @Override
    public boolean Wwwwwwwwwwwwwww() {
        throw new UnsupportedOperationException("not used by the sign-in stand-in");
    }

    @Nullable
    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public TResult getResult() {
        if (exception != null) {
            // A failed task throws IllegalStateException wrapping the cause in this stub, where
            // the Play services Task throws RuntimeExecutionException.
            throw new IllegalStateException(exception);
        }
        return result;
    }

    @Override
    public <X extends Throwable> TResult getResult(@NonNull Class<X> exceptionType) throws X {
        if (exception != null) {
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            throw new IllegalStateException(exception);
        }
        return result;
    }

    @NonNull
    @Override
    public Task<TResult> addOnCompleteListener(@NonNull Activity activity, @NonNull OnCompleteListener<TResult> listener) {
        // The activity is ignored and the listener runs at once on the calling thread; Play
        // services calls listeners given without an executor on the main thread and drops
        // activity-scoped ones when that activity stops.
        listener.onComplete(this);
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> listener) {
        if (exception == null) {
            executor.execute(() -> listener.onSuccess(result));
        }
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnSuccessListener(@NonNull Activity activity, @NonNull OnSuccessListener<? super TResult> listener) {
        // The activity is ignored here as well, so the listener is not removed when that activity
        // stops, unlike Play services.
        return addOnSuccessListener(listener);
    }

    @NonNull
    @Override
    public Task<TResult> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        if (exception != null) {
            executor.execute(() -> listener.onFailure(exception));
        }
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnFailureListener(@NonNull Activity activity, @NonNull OnFailureListener listener) {
        return addOnFailureListener(listener);
    }
}
