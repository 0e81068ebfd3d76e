package com.google.android.gms.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Continuation used by {@link Wwwwwwwwwwwwwwwwwwwwwwww#Wwwwwwwwwww}.
 */
public interface Wwwwwwwwwwwwwwwwwwwwwwwww<TResult, TContinuationResult> {
  /** Creates a task based on the result of a successful task. */
  @NonNull
  Wwwwwwwwwwwwwwwwwwwwwwww<TContinuationResult> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(@Nullable TResult result) throws Exception;
}
