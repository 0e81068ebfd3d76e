/*
 * Dispatches lifecycle events to a PraiseLayoutLifecycleObserver through the androidx
 * GeneratedAdapter interface, mapping ON_RESUME to onLifecycleResume and ON_STOP to
 * onLifecycleStop.
 */
package com.lanvovo.dashi.live.room.widget.praiselayout;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * 点赞布局生命周期观察者的适配器
 *
 */
public class PraiseLayoutLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    final PraiseLayoutLifecycleObserver receiver;

    PraiseLayoutLifecycleObserver_LifecycleAdapter(PraiseLayoutLifecycleObserver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The observer has no ON_ANY handler, so the any-event pass calls nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a logger present, a method runs only if the logger approves the call by its
            // name; without a logger it runs directly.
            if (!hasLogger || logger.approveCall("onLifecycleResume", 1)) {
                receiver.onLifecycleResume();
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onLifecycleStop", 1)) {
                receiver.onLifecycleStop();
            }
        }
    }
}
