/*
 * Forwards lifecycle events from the owner to ImMessageObserver. Only ON_DESTROY is acted on: it
 * calls unregisterMsgCallback, unless a logger is present and declines the call.
 */
package com.lanvovo.dashi.livestream.observer;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ImMessageObserver_LifecycleAdapter implements GeneratedAdapter {

    final ImMessageObserver observer;

    ImMessageObserver_LifecycleAdapter(ImMessageObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass returns at once because the observer has no method for every event.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            // Without a logger the call is always made; with one, approveCall decides by method
            // name and call type.
            if (!hasLogger || logger.approveCall("unregisterMsgCallback", 1)) {
                observer.unregisterMsgCallback();
            }
            return;
        }
    }
}
