/*
 * Single-method callback that receives the parsed result of a successful request.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

/**
 * 成功回调
 */
public interface SuccessCallback<T> {
    void onSuccess(T data);
}
