/*
 * Adds nothing to HttpObserver: the no-arg constructor uses HttpObserver's default, and the other
 * passes activity and owner up.
 */
package com.talvavan.lingjidashi.base.lib.http.rx;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * 请求观察者（同 HttpObserver）
 */
public class LoadingObserver<T> extends HttpObserver<T> {

    public LoadingObserver() {
    }

    public LoadingObserver(Activity activity, LifecycleOwner lifecycleOwner) {
        super(activity, lifecycleOwner);
    }
}
