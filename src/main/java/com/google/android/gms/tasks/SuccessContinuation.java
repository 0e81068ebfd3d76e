package com.google.android.gms.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Continuation used by {@link Task#Wwwwwwwwwww}.
 */
public interface SuccessContinuation<TResult, TContinuationResult> {
  /** Creates a task based on the result of a successful task. */
  @NonNull
  Task<TContinuationResult> then(@Nullable TResult result) throws Exception;
}
