/*
 * Offers JsonConverter under this name. Both constructors pass the target type straight through: a
 * reflective Type for generics, or a plain Class.
 */
package com.talvavan.lingjidashi.base.lib.http;

import com.talvavan.lingjidashi.base.lib.httpcallback.JsonConverter;

import java.lang.reflect.Type;

/**
 * 请求的 JSON 转换器（同 httpcallback.JsonConverter），用于 OkGo 的 converter(...)
 */
public class HttpCallback<T> extends JsonConverter<T> {

    public HttpCallback(Type type) {
        super(type);
    }

    public HttpCallback(Class<T> clazz) {
        super(clazz);
    }
}
