package com.google.android.gms.tasks;

/**
 * Represents a callback to trigger in response to an external operation.
 */
public interface OnTokenCanceledListener {
  /**
   * As the interface's single abstract method, it lets callers implement the interface with a
   * lambda or method reference.
   */
  void onCanceled();
}
