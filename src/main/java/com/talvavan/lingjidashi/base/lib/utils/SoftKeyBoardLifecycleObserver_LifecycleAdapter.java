/*
 * Delivers lifecycle events to SoftKeyBoardLifecycleObserver through direct calls instead of
 * reflection. ON_CREATE calls onLifecycleCreate and ON_DESTROY calls onLifecycleDestroy, while
 * other events and ON_ANY passes do nothing.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SoftKeyBoardLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    final SoftKeyBoardLifecycleObserver mReceiver;

    SoftKeyBoardLifecycleObserver_LifecycleAdapter(SoftKeyBoardLifecycleObserver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                // With a logger supplied, the method runs only if approveCall agrees, which lets
                // the lifecycle library avoid calling one method twice for the same event.
                if (!hasLogger || logger.approveCall("onLifecycleCreate", 1)) {
                    this.mReceiver.onLifecycleCreate();
                }

            } else if (event == Lifecycle.Event.ON_DESTROY) {
                if (!hasLogger || logger.approveCall("onLifecycleDestroy", 1)) {
                    this.mReceiver.onLifecycleDestroy();
                }

            }
        }
    }
}
