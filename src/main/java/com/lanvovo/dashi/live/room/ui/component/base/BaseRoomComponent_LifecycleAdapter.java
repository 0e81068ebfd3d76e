/*
 * Dispatches lifecycle events to a BaseRoomComponent's onLifecycle hooks. ON_CREATE, ON_RESUME,
 * ON_PAUSE and ON_DESTROY each map to one hook, and any other event calls nothing.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BaseRoomComponent_LifecycleAdapter implements GeneratedAdapter {
    final BaseRoomComponent receiver;

    BaseRoomComponent_LifecycleAdapter(BaseRoomComponent receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // There are no ON_ANY hooks, so the any-event pass returns without calling anything.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger, approveCall gates the call so the same hook runs at most once for the
            // event; without one, the hook is always called.
            if (!hasLogger || logger.approveCall("onLifecycleCreate", 1)) {
                receiver.onLifecycleCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onLifecycleResume", 1)) {
                receiver.onLifecycleResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onLifecyclePause", 1)) {
                receiver.onLifecyclePause();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onLifecycleDestroy", 1)) {
                receiver.onLifecycleDestroy();
            }
        }
    }
}
