/*
 * A single no-argument method, so a lambda or method reference can implement it.
 */
package com.talvavan.lingjidashi.base.lib.listener.callback;

/**
 * 操作完成回调
 */
public interface OnActionCallback {
    void onAction();
}
