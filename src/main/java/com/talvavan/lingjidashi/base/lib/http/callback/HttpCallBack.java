/*
 * A single-method callback that hands its caller a result of type T.
 */
package com.talvavan.lingjidashi.base.lib.http.callback;

/**
 * 结果回调
 */
public interface HttpCallBack<T> {
    void onReceive(T data);
}
