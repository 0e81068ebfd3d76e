/*
 * Delivers lifecycle events to WaitLoadingController. onLifecycleDestroy runs only for ON_DESTROY,
 * not during an ON_ANY pass, and only if the optional MethodCallsLogger approves the call.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class WaitLoadingController_LifecycleAdapter implements GeneratedAdapter {
    final WaitLoadingController mReceiver;

    WaitLoadingController_LifecycleAdapter(WaitLoadingController receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The controller declares no ON_ANY handler, so ON_ANY passes are ignored.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (!hasLogger || logger.approveCall("onLifecycleDestroy", 1)) {
                    this.mReceiver.onLifecycleDestroy();
                }

            }
        }
    }
}
