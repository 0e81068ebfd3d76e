/*
 * Each dispatch method walks a copy of the listener list taken when it starts, so listeners added
 * or removed during a dispatch take effect from the next event. The list is copy-on-write, so
 * changes made while another thread iterates do not disturb that iteration.
 */
package oms.mmc.permissionsutil.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the listeners of one LifecycleFragment and hands each lifecycle event to all of them.
 * A listener may remove itself while an event is being dispatched.
 */
public class LifecycleDispatcher {
    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(LifecycleListener listener) {
        // Null and already-registered listeners are ignored, so each listener is called at most
        // once per event.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    public void clear() {
        listeners.clear();
    }

    /**
     * A listener removed while an event is being dispatched still receives that event, because it
     * is in this copy.
     */
    private List<LifecycleListener> snapshot() {
        return new ArrayList<>(listeners);
    }

    public void dispatchAttach() {
        for (LifecycleListener l : snapshot()) l.onAttach();
    }

    public void dispatchStart() {
        for (LifecycleListener l : snapshot()) l.onStart();
    }

    public void dispatchResume() {
        for (LifecycleListener l : snapshot()) l.onResume();
    }

    public void dispatchPause() {
        for (LifecycleListener l : snapshot()) l.onPause();
    }

    public void dispatchStop() {
        for (LifecycleListener l : snapshot()) l.onStop();
    }

    public void dispatchDestroy() {
        for (LifecycleListener l : snapshot()) l.onDestroy();
    }

    public void dispatchDetach() {
        for (LifecycleListener l : snapshot()) l.onDetach();
    }
}
