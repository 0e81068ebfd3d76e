/*
 * Reads the Context from the shared ContextHolder again on each call, with no caching here.
 */
package com.talvavan.lingjidashi.base.lib.app;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;

/**
 * 应用 Context（同 ContextHolder）
 */
public class AppContextHolder {
    public static Context getAppContext() {
        return ContextHolder.getInstance().getContext();
    }
}
