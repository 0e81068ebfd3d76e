/*
 * Keeps lifecycle observers and forwards each event to all of them in the order they were added;
 * the owner decides when each dispatch method is called.
 */
package com.talvavan.lingjidashi.base.lib.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * 把 LifecycleFragment 的生命周期分发给已登记的观察者（分发时遍历副本，观察者可在回调中移除自己）
 */
public class FragmentLifecycle {

    /**
     * Duplicates are refused by equals, so a given observer is listed once and hears each event
     * once.
     */
    private final List<LifecycleObserverFragment> observers = new ArrayList<>();

    public void addObserver(LifecycleObserverFragment observer) {
        // Null and repeated observers are ignored without error.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(LifecycleObserverFragment observer) {
        // Removing an observer that is not listed changes nothing.
        observers.remove(observer);
    }

    public void clearObservers() {
        observers.clear();
    }

    private List<LifecycleObserverFragment> snapshot() {
        // Because of this copy, an observer removed during a dispatch still gets that event, and
        // one added then waits for the next event.
        return new ArrayList<>(observers);
    }

    /**
     * Calls onAttachCallback, which is the observer's hook for attach.
     */
    public void dispatchAttach() {
        for (LifecycleObserverFragment observer : snapshot()) {
            observer.onAttachCallback();
        }
    }

    public void dispatchStart() {
        for (LifecycleObserverFragment observer : snapshot()) {
            observer.onStart();
        }
    }

    public void dispatchResume() {
        for (LifecycleObserverFragment observer : snapshot()) {
            observer.onResume();
        }
    }

    public void dispatchPause() {
        for (LifecycleObserverFragment observer : snapshot()) {
            observer.onPause();
        }
    }

    public void dispatchStop() {
        for (LifecycleObserverFragment observer : snapshot()) {
            observer.onStop();
        }
    }

    public void dispatchDestroy() {
        for (LifecycleObserverFragment observer : snapshot()) {
            observer.onDestroy();
        }
    }

    public void dispatchDetach() {
        for (LifecycleObserverFragment observer : snapshot()) {
            observer.onDetach();
        }
    }
}
