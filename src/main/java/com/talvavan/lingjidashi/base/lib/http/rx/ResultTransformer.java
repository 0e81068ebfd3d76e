/*
 * Unwraps the shared HttpModel envelope in an RxJava mapping step: a successful model yields its
 * data, and a failed one throws a LocalException with the server's code and message.
 */
package com.talvavan.lingjidashi.base.lib.http.rx;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.functions.Function;

/**
 * 统一数据结构函数
 */
public class ResultTransformer<T> implements Function<HttpModel<T>, T> {
    @Override
    public T apply(HttpModel<T> model) throws Exception {
        if (!model.success()) {
            Throwable t = new Throwable(model.getMsg());
            throw new LocalException(t, model.getCode());
        }
        return model.getData();
    }
}
