/*
 * A plain object, not a Fragment, with empty lifecycle hooks; FragmentLifecycle calls them, and
 * subclasses override the ones they need.
 */
package com.talvavan.lingjidashi.base.lib.lifecycle;

/**
 * 代理 Fragment 生命周期的观察者：各回调默认不做事，按需覆写
 */
public class LifecycleObserverFragment {

    public void onAttachCallback() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }
}
