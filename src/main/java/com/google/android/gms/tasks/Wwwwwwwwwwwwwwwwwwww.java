package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The token a cancellation source hands out. Cancelled once, it runs every trigger registered on it;
 * a trigger registered after the cancellation runs at once.
 */
final class Wwwwwwwwwwwwwwwwwwww extends Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {

  private final List<Wwwwwwwwwwwwwwwwwwwwwwwwwww> triggers = new ArrayList<>();
  private boolean cancelled;

  @Override
  public boolean Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
    synchronized (this) {
      return cancelled;
    }
  }

  @Override
  public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(@NonNull Wwwwwwwwwwwwwwwwwwwwwwwwwww trigger) {
    boolean now;
    synchronized (this) {
      now = cancelled;
      if (!now) {
        triggers.add(trigger);
      }
    }
    if (now) {
      trigger.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }
    return this;
  }

  /**
   * Cancels the token; only the first call runs the triggers.
   */
  void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
    List<Wwwwwwwwwwwwwwwwwwwwwwwwwww> toRun;
    synchronized (this) {
      if (cancelled) {
        return;
      }
      cancelled = true;
      toRun = new ArrayList<>(triggers);
      triggers.clear();
    }
    for (Wwwwwwwwwwwwwwwwwwwwwwwwwww trigger : toRun) {
      trigger.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }
  }
}
