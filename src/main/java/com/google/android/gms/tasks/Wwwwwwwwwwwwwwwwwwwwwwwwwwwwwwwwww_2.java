package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

/**
 * Subclasses must implement both members, and the registration method requires a non-null trigger.
 */
public abstract class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {

  public abstract boolean Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();

  /**
   * @param trigger must be non-null.
   */
  public abstract Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(@NonNull Wwwwwwwwwwwwwwwwwwwwwwwwwww trigger);
}
