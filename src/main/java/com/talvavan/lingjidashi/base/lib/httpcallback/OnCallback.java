/*
 * A general one-method callback that takes one value and can be a lambda.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

/**
 * 回调
 */
public interface OnCallback<T> {
    void onCallback(T data);
}
