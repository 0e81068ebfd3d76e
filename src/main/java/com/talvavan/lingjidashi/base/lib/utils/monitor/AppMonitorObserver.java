/*
 * Ties an AppMonitor listener to a lifecycle owner. Building the observer registers it on the
 * owner's lifecycle; ON_CREATE then adds the listener to the AppMonitor singleton, and ON_DESTROY
 * removes it, so the listener is registered only while the owner lives.
 */
package com.talvavan.lingjidashi.base.lib.utils.monitor;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class AppMonitorObserver implements LifecycleObserver {
    private AppMonitor.AppMonitorListener monitorCallback;

    private AppMonitorObserver(LifecycleOwner owner, AppMonitor.AppMonitorListener listener) {
        this.monitorCallback = listener;
        // If the owner is already past CREATED, the lifecycle replays ON_CREATE to the new
        // observer, so the listener is still added.
        owner.getLifecycle().addObserver(this);
    }

    public static AppMonitorObserver attach(LifecycleOwner owner, AppMonitor.AppMonitorListener listener) {
        return new AppMonitorObserver(owner, listener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLifecycleCreate() {
        AppMonitor.getInstance().addListener(monitorCallback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onLifecycleDestroy() {
        AppMonitor.getInstance().removeListener(monitorCallback);
    }
}
