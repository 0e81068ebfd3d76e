/*
 * A JsonConverter subclass with no behaviour of its own; both constructors hand the target type
 * straight up.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

import java.lang.reflect.Type;

/**
 * 请求的 JSON 转换器（同 JsonConverter）
 */
public class HttpResponseConverter<T> extends JsonConverter<T> {

    public HttpResponseConverter(Type type) {
        super(type);
    }

    public HttpResponseConverter(Class<T> clazz) {
        super(clazz);
    }
}
