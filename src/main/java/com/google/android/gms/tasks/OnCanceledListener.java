package com.google.android.gms.tasks;

/**
 * Represents a callback when a Task is canceled.
 */
public interface OnCanceledListener {
  /**
   * Called when the associated task is canceled.
   */
  void onCanceled();
}
