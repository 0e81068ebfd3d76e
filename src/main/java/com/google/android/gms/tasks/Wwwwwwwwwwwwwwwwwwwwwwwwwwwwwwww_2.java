package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

/**
 * Represents a function which receives a task as its argument and returns
 * a result.
 *
 * <p>{@code TResult} and {@code TContinuationResult} may be the same type.
 */
public interface Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<TResult, TContinuationResult> {
  /**
   * Called when the associated task is finished.
   */
  TContinuationResult Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(@NonNull Wwwwwwwwwwwwwwwwwwwwwwww<TResult> task) throws Exception;
}
