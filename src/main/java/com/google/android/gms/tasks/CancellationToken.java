/*
 * A cancellation token that callers poll or register listeners on; CancellationTokenImpl runs them
 * when cancelled.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public abstract class CancellationToken {

  public abstract boolean isCancellationRequested();

  /**
   * @param trigger must be non-null.
   */
  public abstract CancellationToken onCanceledRequested(@NonNull OnTokenCanceledListener trigger);
}
