package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

/**
 * Represents the callback to occur when the task associated with the callback
 * finishes, either successfully or not.
 */
public interface OnCompleteListener<TResult> {
  /**
   * Called when the associated task is finished, either successfully or not.
   */
  void onComplete(@NonNull Task<TResult> task);
}
