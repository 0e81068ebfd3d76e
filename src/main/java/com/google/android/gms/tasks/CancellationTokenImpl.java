package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The token a cancellation source hands out. Cancelled once, it runs every trigger registered on it;
 * a trigger registered after the cancellation runs at once.
 */
final class CancellationTokenImpl extends CancellationToken {

  private final List<OnTokenCanceledListener> triggers = new ArrayList<>();
  private boolean cancelled;

  @Override
  public boolean isCancellationRequested() {
    synchronized (this) {
      return cancelled;
    }
  }

  @Override
  public CancellationToken onCanceledRequested(@NonNull OnTokenCanceledListener trigger) {
    boolean now;
    synchronized (this) {
      now = cancelled;
      if (!now) {
        triggers.add(trigger);
      }
    }
    if (now) {
      trigger.onCanceled();
    }
    return this;
  }

  /**
   * Cancels the token; only the first call runs the triggers.
   */
  void cancel() {
    List<OnTokenCanceledListener> toRun;
    synchronized (this) {
      if (cancelled) {
        return;
      }
      cancelled = true;
      toRun = new ArrayList<>(triggers);
      triggers.clear();
    }
    for (OnTokenCanceledListener trigger : toRun) {
      trigger.onCanceled();
    }
  }
}
