/*
 * A single abstract method, so a lambda or method reference can implement it.
 */
package com.talvavan.lingjidashi.base.lib.listener.callback;

/**
 * 八字添加成功回调
 */
public interface AddBaziCallback {
    void onAddSuccess();
}
