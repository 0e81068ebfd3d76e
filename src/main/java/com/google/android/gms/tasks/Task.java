package com.google.android.gms.tasks;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * Generic base for an operation that yields a TResult. Subclasses supply the three state queries,
 * the result and exception getters, and the success and failure listener registrations. Every
 * registration method returns a task of the same TResult type, so registrations can be chained.
 * The result getters are marked nullable, so callers must handle a null result.
 */
public abstract class Task<TResult> {

  /**
   * NOT IMPLEMENTED
   * Adds a new Task continuation that will be triggered after this Task completes successfully.
   *
   * @param executor Executor(Represents an object that executes submitted Runnable tasks.) to be
   *     used by the continuation.
   * @param continuation Continuation to be scheduled after this Task completes successfully.
   */
  @NonNull
  public <TContinuationResult> Task<TContinuationResult> onSuccessTask(
      @NonNull Executor executor,
      @NonNull SuccessContinuation<TResult, TContinuationResult> continuation) {
    throw new UnsupportedOperationException("onSuccessTask is not implemented");
  }

  /**
   * NOT IMPLEMENTED
   * Specialized version of {@link Task#onSuccessTask(Executor, SuccessContinuation)}
   * without an executor.
   */
  @NonNull
  public <TContinuationResult> Task<TContinuationResult> onSuccessTask(
      @NonNull SuccessContinuation<TResult, TContinuationResult> continuation) {
    throw new UnsupportedOperationException("onSuccessTask is not implemented");
  }

  /**
   * NOT IMPLEMENTED
   * Adds a task continuation to execute regardless of the success or failure of the previous task.
   *
   * @param executor Executor to be used by the continuation.
   * @param continuation Continuation to be scheduled after this Task completes.
   */
  @NonNull
  public <TContinuationResult> Task<TContinuationResult> continueWithTask(
      @NonNull Executor executor,
      @NonNull Continuation<TResult, Task<TContinuationResult>> continuation) {
    throw new UnsupportedOperationException("continueWithTask is not implemented");
  }

  /**
   * NOT IMPLEMENTED
   * Variant of {@link Task#continueWithTask(Executor, Continuation)}
   * without an executor.
   */
  @NonNull
  public <TContinuationResult> Task<TContinuationResult> continueWithTask(
      @NonNull Continuation<TResult, Task<TContinuationResult>> continuation) {
    throw new UnsupportedOperationException("continueWithTask is not implemented");
  }

  /**
   * NOT IMPLEMENTED
   * Adds a new Task continuation that will be triggered after this Task completes.
   *
   * @param executor Executor to be used by the continuation.
   * @param continuation Continuation to be scheduled after this Task completes.
   */
  @NonNull
  public <TContinuationResult> Task<TContinuationResult> continueWith(
      @NonNull Executor executor,
      @NonNull Continuation<TResult, TContinuationResult> continuation) {
    throw new UnsupportedOperationException("continueWith is not implemented");
  }

  /**
   * NOT IMPLEMENTED
   * Variant of {@link Task#continueWith(Executor, Continuation)}
   * without an executor.
   */
  @NonNull
  public <TContinuationResult> Task<TContinuationResult> continueWith(
      @NonNull Continuation<TResult, TContinuationResult> continuation) {
    throw new UnsupportedOperationException("continueWith is not implemented");
  }


  /**
   * NOT IMPLEMENTED
   * Adds a callback to handle the completion of a Task regardless of if it is successful or not.
   *
   * @param executor Executor(Represents an object that executes submitted Runnable tasks.) that
   *     controls the thread on which the callback will be invoked.
   * @param listener The callback to be invoked when this task is complete.
   */
  @NonNull
  public Task<TResult> addOnCompleteListener(
      @NonNull Executor executor, @NonNull OnCompleteListener<TResult> listener) {
    throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
  }
  
  /**
   * NOT IMPLEMENTED
   * Variant of {@link Task#addOnCompleteListener(Executor, OnCompleteListener)}
   * without an executor.
   */
  @NonNull
  public Task<TResult> addOnCompleteListener(
      @NonNull OnCompleteListener<TResult> listener) {
    throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
  }

  /**
   * NOT IMPLEMENTED
   * Adds a callback to handle the completion of a Task regardless of if it is successful or not.
   *
   * @param activity Activity to tie this listener callback lifetime to.
   * @param listener The callback to be invoked when this task is complete.
   */
  @NonNull
  public Task<TResult> addOnCompleteListener(
      @NonNull Activity activity, @NonNull OnCompleteListener<TResult> listener) {
    throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
  }

  /**
   * NOT IMPLEMENTED
   * Adds a callback to handle cancellation of a Task.
   *
   * @param executor Executor that controls the thread on which the callback will be invoked.
   * @param listener The callback to be invoked when this task is canceled.
   */
  @NonNull
  public Task<TResult> addOnCanceledListener(
      @NonNull Executor executor, @NonNull OnCanceledListener listener) {
    throw new UnsupportedOperationException("addOnCanceledListener is not implemented");
  }

  /**
   * NOT IMPLEMENTED
   * Variant of {@link Task#addOnCanceledListener(Executor, OnCanceledListener)}
   * without an executor.
   */
  @NonNull
  public Task<TResult> addOnCanceledListener(@NonNull OnCanceledListener listener) {
    throw new UnsupportedOperationException("addOnCanceledListener is not implemented.");
  }
  
  /**
   * NOT IMPLEMENTED
   * Variant of {@link Task#addOnCanceledListener(Executor, OnCanceledListener)}
   * that binds the listener to the Activity.
   */
  @NonNull
  public Task<TResult> addOnCanceledListener(
      @NonNull Activity activity, @NonNull OnCanceledListener listener) {
    throw new UnsupportedOperationException("addOnCanceledListener is not implemented.");
  }

  /**
   * The three boolean queries that follow take no arguments, and their meaning is left entirely to
   * each subclass.
   */
  public abstract boolean Wwwwwwwwwwwww();

  public abstract boolean Wwwwwwwwwwwwww();

  public abstract boolean Wwwwwwwwwwwwwww();

  /**
   * Returns the result of the task; may throw an exception of the given type.
   */
  @Nullable
  public abstract <X extends Throwable> TResult getResult(@NonNull Class<X> exceptionType)
      throws X;

  /**
   * Returns the result of the task.
   */
  @Nullable
  public abstract TResult getResult();

  /**
   * Returns the exception of the task, or {@code null}.
   */
  @Nullable
  public abstract Exception getException();

  /**
   * Adds a callback to handle the completion of a successful Task.
   *
   * @param executor Runs the callback only when the task is successful.
   * @param listener Callback for when the Task completes successfully.
   */
  @NonNull
  public abstract Task<TResult> addOnSuccessListener(
      @NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> listener);

  /**
   * Variant of {@link #addOnSuccessListener(Executor, OnSuccessListener)} without an executor.
   */
  @NonNull
  public abstract Task<TResult> addOnSuccessListener(
      @NonNull OnSuccessListener<? super TResult> listener);
  
  /**
   * Adds a callback to handle the completion of a successful Task, tied to the given Activity.
   */
  @NonNull
  public abstract Task<TResult> addOnSuccessListener(
      @NonNull Activity activity, @NonNull OnSuccessListener<? super TResult> listener);
  
  /**
   * Adds a callback to handle the failure of a Task.
   *
   * @param executor Runs the callback only when the task fails.
   * @param listener Callback for when the Task fails.
   */
  @NonNull
  public abstract Task<TResult> addOnFailureListener(
      @NonNull Executor executor, @NonNull OnFailureListener listener);

  /**
   * Variant of {@link #addOnFailureListener(Executor, OnFailureListener)} without an executor.
   */
  @NonNull
  public abstract Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener);

  /**
   * Adds a callback to handle the failure of a Task, tied to the given Activity.
   *
   * @param activity Activity to tie this listener callback lifetime to.
   * @param listener Callback for when the Task fails.
   */
  @NonNull
  public abstract Task<TResult> addOnFailureListener(
      @NonNull Activity activity, @NonNull OnFailureListener listener);
}
