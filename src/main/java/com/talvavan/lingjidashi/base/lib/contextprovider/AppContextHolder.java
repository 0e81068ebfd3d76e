/*
 * Adds getSingleton, a second name for ContextHolder's shared instance.
 */
package com.talvavan.lingjidashi.base.lib.contextprovider;

/**
 * 应用 Context 持有者（同 ContextHolder）
 */
public class AppContextHolder extends ContextHolder {

    public static ContextHolder getSingleton() {
        return getInstance();
    }
}
