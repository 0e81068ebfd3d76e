/*
 * Static shortcuts to ContextHolder's shared instance and its Context; every call goes through
 * ContextHolder.getInstance().
 */
package com.talvavan.lingjidashi.base.lib.contextprovider;

import android.content.Context;

/**
 * 应用 Context 的入口（取自 ContextHolder）
 */
public class ContextProvider {

    public static ContextHolder getInstance() {
        return ContextHolder.getInstance();
    }

    public static Context getContext() {
        return ContextHolder.getInstance().getContext();
    }
}
