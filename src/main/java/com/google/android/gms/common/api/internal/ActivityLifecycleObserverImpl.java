/*
 * Holds an activity through a weak reference and, for each runnable passed to onStopCallOnce,
 * registers a separate application-wide lifecycle listener that waits for that activity's next
 * stop. Every listener hears events for all activities, so it compares by identity and ignores the
 * others, then unregisters itself once its activity stops or is destroyed.
 */
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The observer ActivityLifecycleObserver creates for an activity: each runnable given to it runs once, the next time
 * that activity stops.
 */
final class ActivityLifecycleObserverImpl extends ActivityLifecycleObserver {

  private final WeakReference<Activity> activityRef;

  ActivityLifecycleObserverImpl(Activity activity) {
    activityRef = new WeakReference<>(activity);
  }

  @Override
  public ActivityLifecycleObserver onStopCallOnce(Runnable runnable) {
    Activity activity = activityRef.get();
    // If the activity has already been collected, the runnable is never scheduled, and this
    // observer is still returned so calls can be chained.
    if (activity != null) {
      activity.getApplication().registerActivityLifecycleCallbacks(new OnStopOnce(activity, runnable));
    }
    return this;
  }

  private static final class OnStopOnce implements Application.ActivityLifecycleCallbacks {
    private final WeakReference<Activity> activityRef;
    private final Runnable runnable;

    OnStopOnce(Activity activity, Runnable runnable) {
      this.activityRef = new WeakReference<>(activity);
      this.runnable = runnable;
    }

    @Override
    public void onActivityStopped(Activity activity) {
      // Unregistering before running means a later stop of the same activity finds no listener, so
      // the runnable runs at most once, and the listener is gone even if the runnable throws.
      if (activity == activityRef.get()) {
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        runnable.run();
      }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
      // A destroyed activity never stops again: the runnable is dropped with it.
      if (activity == activityRef.get()) {
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
      }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
  }
}
