/*
 * Lazily created, process-wide holder of a Context, built under double-checked locking on a
 * volatile field from ApplicationContextProvider.context.
 */
package com.talvavan.lingjidashi.base.lib.contextprovider;

import android.app.Application;
import android.content.Context;

public class ContextHolder {
    private static volatile ContextHolder instance;
    private Context context;

    /**
     * Throws IllegalStateException until ApplicationContextProvider.context is set. The holder
     * starts with that context; setContext replaces it.
     */
    public static ContextHolder getInstance() {
        if (instance == null) {
            synchronized (ContextHolder.class) {
                if (instance == null) {
                    if (ApplicationContextProvider.context != null) {
                        instance = new ContextHolder();
                        instance.context = ApplicationContextProvider.context;
                    } else {
                        throw new IllegalStateException("context == null");
                    }
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return this.context;
    }

    public Application getApplication() {
        // Casts the application context, so a context whose application context is not an
        // Application throws ClassCastException.
        return (Application) this.context.getApplicationContext();
    }

    public void setContext(Context context) {
        // Stores the application context rather than the one passed in, so an Activity is not kept
        // here; a null argument throws NullPointerException.
        this.context = context.getApplicationContext();
    }
}
