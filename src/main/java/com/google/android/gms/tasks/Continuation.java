package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

/**
 * Represents a function which receives a task as its argument and returns
 * a result.
 *
 * <p>{@code TResult} and {@code TContinuationResult} may be the same type.
 */
public interface Continuation<TResult, TContinuationResult> {
  /**
   * Called when the associated task is finished.
   */
  TContinuationResult then(@NonNull Task<TResult> task) throws Exception;
}
