package com.talvavan.lingjidashi.base.lib.httpcallback;

/**
 * 请求结果回调（同 HttpCallback）：请求方调用 onResult，使用方覆写 onResult 或 onSuccess
 */
public interface ApiResponse<T> extends HttpCallback<T> {
}
