/*
 * Counts the app's created and started activities through one lifecycle callback, registered on
 * the Application when the singleton is first built, so activities from before that are not
 * counted. startedCount going from 0 to 1 fires onAppForeground, and going from 1 to 0 fires
 * onAppBackground. createdCount backs isEnabled. Listeners are called over a copy of the list, so
 * one may add or remove listeners while it is being called.
 */
package com.talvavan.lingjidashi.base.lib.utils.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the app's activities from the first getInstance on. It is enabled while the app has a
 * live screen, and tells its listeners when the app comes to the foreground (its first started
 * activity) and goes to the background (its last stopped one).
 */
public final class AppMonitor {

    public interface AppMonitorListener {
        void onAppForeground();

        void onAppBackground();
    }

    private static volatile AppMonitor instance;

    /**
     * Called in the order they were added; addListener skips null and any listener already
     * present.
     */
    private final List<AppMonitorListener> listeners = new ArrayList<>();
    private int createdCount;
    private int startedCount;

    private AppMonitor(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                createdCount++;
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // The post-increment tests the old value, so only the first start fires. On a
                // switch between screens the new activity starts before the old one stops, so the
                // count goes 1, 2, 1 and no event fires.
                if (startedCount++ == 0) {
                    for (AppMonitorListener listener : new ArrayList<>(listeners)) {
                        listener.onAppForeground();
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // The guard keeps the count from going negative when a stop arrives for an
                // activity that started before the callback was registered.
                if (startedCount > 0 && --startedCount == 0) {
                    for (AppMonitorListener listener : new ArrayList<>(listeners)) {
                        listener.onAppBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // The same guard applies here, so isEnabled cannot be thrown off by a destroy with
                // no matching create.
                if (createdCount > 0) {
                    createdCount--;
                }
            }
        });
    }

    public static AppMonitor getInstance() {
        if (instance == null) {
            synchronized (AppMonitor.class) {
                if (instance == null) {
                    // Checking again under the lock, together with the volatile field, ensures
                    // only one monitor is built and registers callbacks.
                    instance = new AppMonitor(AppContextHolder.getSingleton().getApplication());
                }
            }
        }
        return instance;
    }

    /** True while the app has a live screen. */
    public boolean isEnabled() {
        return createdCount > 0;
    }

    public void addListener(AppMonitorListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AppMonitorListener listener) {
        listeners.remove(listener);
    }
}
