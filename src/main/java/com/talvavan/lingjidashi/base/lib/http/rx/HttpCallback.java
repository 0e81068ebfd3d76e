/*
 * An HttpObserver under this name in the rx package, with the no-argument and Activity
 * constructors.
 */
package com.talvavan.lingjidashi.base.lib.http.rx;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * 请求观察者（同 HttpObserver）
 */
public class HttpCallback<T> extends HttpObserver<T> {

    public HttpCallback() {
    }

    public HttpCallback(Activity activity, LifecycleOwner lifecycleOwner) {
        super(activity, lifecycleOwner);
    }
}
