/*
 * A one-method callback that hands back the result of a request.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

/**
 * 请求成功回调
 */
public interface OKCallback<T> {
    void onResult(T data);
}
