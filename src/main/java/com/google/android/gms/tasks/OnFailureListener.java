package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

/**
 * Represents a callback to occur when the task associated with the callback
 * has failed with an exception.
 */
public interface OnFailureListener {
  /**
   * Called when the associated task failed with an exception.
   */
  void onFailure(@NonNull Exception exception);
}
