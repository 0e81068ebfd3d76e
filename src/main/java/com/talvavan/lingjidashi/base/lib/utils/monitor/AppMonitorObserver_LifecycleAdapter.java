/*
 * Delivers lifecycle events to AppMonitorObserver by direct calls. callMethods runs
 * onLifecycleCreate for ON_CREATE and onLifecycleDestroy for ON_DESTROY, and ignores every other
 * event.
 */
package com.talvavan.lingjidashi.base.lib.utils.monitor;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppMonitorObserver_LifecycleAdapter implements GeneratedAdapter {

    final AppMonitorObserver observer;

    AppMonitorObserver_LifecycleAdapter(AppMonitorObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Neither observer method is bound to ON_ANY, so the onAny pass has nothing to run.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger present, the method runs only if the logger approves this name and
            // call type; without a logger it always runs.
            if (!hasLogger || logger.approveCall("onLifecycleCreate", 1)) {
                observer.onLifecycleCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onLifecycleDestroy", 1)) {
                observer.onLifecycleDestroy();
            }
        }
    }
}
