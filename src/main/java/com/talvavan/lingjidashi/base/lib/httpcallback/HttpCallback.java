package com.talvavan.lingjidashi.base.lib.httpcallback;

/**
 * 请求结果回调。请求方调用 onResult；使用方覆写 onResult、onSuccess 或 onResponse 之一接收结果
 * （三者依次转交），失败时请求方可调用 onError。
 */
public interface HttpCallback<T> {

    default void onResult(T data) {
        onSuccess(data);
    }

    default void onSuccess(T data) {
        onResponse(data);
    }

    default void onResponse(T data) {
    }

    default void onError() {
    }
}
