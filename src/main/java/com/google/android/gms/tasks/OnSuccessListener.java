package com.google.android.gms.tasks;

/**
 * Represents a callback to occur when the task associated with the callback
 * completed successfully.
 */
public interface OnSuccessListener<TResult> {
  /**
   * Called when the associated task completes successfully.
   *
   * @param result The result of the completed task.
   */
  void onSuccess(TResult result);
}
