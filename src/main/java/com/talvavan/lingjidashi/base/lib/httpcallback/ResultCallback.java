/*
 * A one-method callback that hands back a result and can be a lambda.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

/**
 * 结果回调
 */
public interface ResultCallback<T> {
    void onResult(T data);
}
