package com.talvavan.lingjidashi.base.lib.httpcallback;

/**
 * 请求结果回调（同 HttpCallback）：请求方调用 onResult，使用方实现 onSuccess（可写成 lambda）
 */
public interface ApiResponse<T> extends HttpCallback<T> {

    /**
     * The one method a caller must supply, so a lambda can stand for the callback; onResult passes
     * the result here.
     */
    @Override
    void onSuccess(T data);
}
