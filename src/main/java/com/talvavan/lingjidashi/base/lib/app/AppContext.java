/*
 * Returns the shared ContextHolder itself, not a Context; call getContext() on it.
 */
package com.talvavan.lingjidashi.base.lib.app;

import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;

/**
 * 应用 Context（同 ContextHolder）
 */
public class AppContext {
    public static ContextHolder getInstance() {
        return ContextHolder.getInstance();
    }
}
