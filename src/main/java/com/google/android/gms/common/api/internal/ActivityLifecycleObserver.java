package com.google.android.gms.common.api.internal;

import android.app.Activity;

/**
 * Abstract type that is created for an {@link Activity}.
 */
@com.google.android.gms.common.annotation.KeepForSdk
public abstract class ActivityLifecycleObserver {

  /**
   * Creates an instance for the given activity.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  public static final ActivityLifecycleObserver of(Activity activity) {
    // Each call creates a new instance. Nothing is cached per activity.
    return new ActivityLifecycleObserverImpl(activity);
  }

  @com.google.android.gms.common.annotation.KeepForSdk
  public abstract ActivityLifecycleObserver onStopCallOnce(Runnable runnable);
}
