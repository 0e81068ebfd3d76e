/*
 * Lifecycle adapter that forwards only the ON_DESTROY event to the RoomBottomBarContext's
 * onLifecycleDestroy and ignores every other event as well as the onAny dispatch.
 */
package com.lanvovo.dashi.live.room.widget.bottombar;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RoomBottomBarContext_LifecycleAdapter implements GeneratedAdapter {
    final RoomBottomBarContext mReceiver;

    RoomBottomBarContext_LifecycleAdapter(RoomBottomBarContext receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny dispatch returns at once, so the receiver is reached only through the
        // specific-event check below.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // When a logger is supplied it must approve the call by name before onLifecycleDestroy
            // runs; with no logger the call goes straight through.
            if (!hasLogger || logger.approveCall("onLifecycleDestroy", 1)) {
                mReceiver.onLifecycleDestroy();
            }
            return;
        }
    }
}
