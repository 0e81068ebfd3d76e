/*
 * Implements every Application.ActivityLifecycleCallbacks method with an empty body, so a subclass
 * registered with the Application overrides only the callbacks it uses, and the overriding methods
 * need not call super.
 */
package com.talvavan.lingjidashi.base.lib.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity 生命周期回调的空实现，子类只覆盖需要的回调。
 */
public class BaseMapper implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Empty here, so nothing is written to outState unless a subclass adds it.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
