package com.google.android.gms.common.api.internal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.os.Bundle;

import com.google.android.gms.common.util.PlatformVersion;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.concurrent.GuardedBy;

/**
 * This is a singleton class used to detect whether or not an application is in the background.
 */
@com.google.android.gms.common.annotation.KeepForSdk
public final class BackgroundDetector implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
  /**
   * Created eagerly. It also serves as the lock for the listener list and the registration flag.
   */
  private static final BackgroundDetector sInstance = new BackgroundDetector();

  // Set while the app is considered to be in the background.
  private final AtomicBoolean mInBackground = new AtomicBoolean();
  // Set once the background state has been determined.
  private final AtomicBoolean mStateKnown = new AtomicBoolean();

  // Listeners notified on background state changes.
  @GuardedBy("sInstance")
  private final ArrayList<BackgroundStateChangeListener> mListeners = new ArrayList<>();

  // Whether the callbacks have been registered with the application.
  @GuardedBy("sInstance")
  private boolean mRegistered = false;

  /**
   * A mechanism by which to be notified when the app moves between background and foreground.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  public interface BackgroundStateChangeListener {

    /**
     * A callback to inform the listener of a change in the app background state.
     *
     * @param inBackground True if the app is in background, false otherwise.
     */
    @com.google.android.gms.common.annotation.KeepForSdk
    void onBackgroundStateChanged(boolean inBackground);
  }

  /**
   * Represents a single instance that keeps track of backgrounded versus foregrounded apps.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  private BackgroundDetector() {}

  /**
   * Listeners run while the lock is held. A listener added from inside a callback on this thread
   * is stored, but it is not notified in this round, because the size was read first.
   */
  private final void notifyListeners(boolean wasBackgrounded) {
    synchronized (sInstance) {
      ArrayList<BackgroundStateChangeListener> listeners = mListeners;
      int size = listeners.size();

      for (int i = 0; i < size; i++) {
        listeners.get(i).onBackgroundStateChanged(wasBackgrounded);
      }
    }
  }

  /**
   * Registers the detector with the application if it has not already been.
   *
   * @param application Required to register to listeners via the application callback mechanism.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  public static void initialize(Application application) {
    BackgroundDetector detector = sInstance;

    // Repeated calls register the callbacks only once. The flag is set only after both
    // registrations succeed.
    synchronized (detector) {
      if (!detector.mRegistered) {
        application.registerActivityLifecycleCallbacks(detector);
        application.registerComponentCallbacks(detector);
        detector.mRegistered = true;
      }
    }
  }

  /**
   * Provides the single instance.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  public static BackgroundDetector getInstance() {
    return sInstance;
  }

  /**
   * If the state is not yet known, queries the process importance once via
   * ActivityManager.RunningAppProcessInfo and marks the app as in background when it is
   * not in the foreground. Returns the current background state.
   *
   * @param updateCache Value returned when the process state cannot be queried.
   */
  @TargetApi(16)
  @com.google.android.gms.common.annotation.KeepForSdk
  public final boolean readCurrentStateIfPossible(boolean updateCache) {
    // The process is queried only until the state is known. After that, or once any lifecycle
    // callback has run, the cached flag is returned.
    if (!mStateKnown.get()) {
      // When this check fails, the argument is returned as is and nothing is cached, so a later
      // call will try again.
      if (!PlatformVersion.isAtLeastJellyBean()) {
        return updateCache;
      }

      ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
      ActivityManager.getMyMemoryState(info);

      // getAndSet lets only the first caller to mark the state as known decide it. If a lifecycle
      // callback has already set it, the query result is ignored. An importance value above
      // foreground means the process is less important, which counts as background.
      if (!mStateKnown.getAndSet(true) && info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
        mInBackground.set(true);
      }
    }

    return isInBackground();
  }

  /**
   * Gets whether or not the application is currently in the background.
   * The default value is false.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  public final boolean isInBackground() {
    return mInBackground.get();
  }

  /**
   * Adds a listener to be informed of changes in application background state.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  public final void addListener(final BackgroundStateChangeListener listener) {
    synchronized (sInstance) {
      mListeners.add(listener);
    }
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle bundle) {
    // compareAndSet makes only a true-to-false change notify listeners, so they hear "foreground"
    // once per return from the background.
    boolean wasBackgrounded = mInBackground.compareAndSet(true, false);
    mStateKnown.set(true);

    if (wasBackgrounded) {
      notifyListeners(false);
    }
  }

  @Override
  public final void onActivityStarted(Activity activity) {}

  @Override
  public final void onActivityResumed(Activity activity) {
    // Same rule as on creation: only one notification for each return from the background.
    boolean wasBackgrounded = mInBackground.compareAndSet(true, false);
    mStateKnown.set(true);

    if (wasBackgrounded) {
      notifyListeners(false);
    }
  }

  @Override
  public final void onActivityPaused(Activity activity) {}

  @Override
  public final void onActivityStopped(Activity activity) {}

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

  @Override
  public final void onActivityDestroyed(Activity activity) {}

  @Override
  public final void onTrimMemory(int level) {
    // Only the UI-hidden trim level marks the app as in the background. compareAndSet ensures one
    // notification for each move to the background.
    if (level == TRIM_MEMORY_UI_HIDDEN && mInBackground.compareAndSet(false, true)) {
      mStateKnown.set(true);
      notifyListeners(true);
    }
  }

  @Override
  public final void onConfigurationChanged(android.content.res.Configuration configuration) {}

  @Override
  public final void onLowMemory() {}
}
