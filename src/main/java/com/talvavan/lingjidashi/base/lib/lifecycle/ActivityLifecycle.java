/*
 * A lifecycle item that receives each Activity lifecycle event as a separate callback with no
 * arguments.
 */
package com.talvavan.lingjidashi.base.lib.lifecycle;

/**
 * Activity 生命周期
 */
public interface ActivityLifecycle extends LifecycleItem {
    void onCreate();

    void onRestart();

    void onDestroy();

    void onPause();

    void onResume();

    void onStart();

    void onStop();
}
