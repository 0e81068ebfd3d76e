package com.google.android.gms.tasks;

/**
 * Represents a callback when a Task is canceled.
 */
public interface Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {
  /**
   * Called when the associated task is canceled.
   */
  void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
}
