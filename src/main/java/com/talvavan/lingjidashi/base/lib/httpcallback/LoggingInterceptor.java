/*
 * Despite its name, a JsonConverter subclass that adds nothing; each constructor passes its
 * argument straight to JsonConverter's.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

import java.lang.reflect.Type;

/**
 * 请求的 JSON 转换器（同 JsonConverter）
 */
public class LoggingInterceptor<T> extends JsonConverter<T> {

    public LoggingInterceptor() {
    }

    public LoggingInterceptor(Type type) {
        super(type);
    }

    public LoggingInterceptor(Class<T> clazz) {
        super(clazz);
    }
}
