/*
 * Routes lifecycle events from the owner to a BaseClient: ON_STOP calls onLifecycleStop and
 * ON_DESTROY calls onLifecycleDestroy. Any-event passes and all other events do nothing.
 */
package com.talvavan.lingjidashi.base.lib.base;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BaseClient_LifecycleAdapter implements GeneratedAdapter {

    final BaseClient receiver;

    BaseClient_LifecycleAdapter(BaseClient baseClient) {
        this.receiver = baseClient;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // With a logger, the call runs only when approveCall allows it for this method name;
            // without a logger it always runs.
            if (!hasLogger || logger.approveCall("onLifecycleStop", 1)) {
                receiver.onLifecycleStop();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onLifecycleDestroy", 1)) {
                receiver.onLifecycleDestroy();
            }
            return;
        }
    }
}
