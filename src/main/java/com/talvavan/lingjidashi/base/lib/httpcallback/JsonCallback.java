/*
 * An OkGo callback whose convertResponse parses the body with a JsonConverter built anew for each
 * response.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * OkGo 回调：响应体按 JSON 解析（类型取构造参数，否则取子类的泛型参数）
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Type type;
    private Class<T> clazz;

    public JsonCallback() {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        JsonConverter<T> converter;
        // Order of choice: an explicit Type first, then a Class, and last the subclass's type
        // argument.
        if (type != null) {
            converter = new JsonConverter<>(type);
        } else if (clazz != null) {
            converter = new JsonConverter<>(clazz);
        } else {
            // Needs a subclass that fixes T, for example new JsonCallback<HttpModel<Pager>>(){}; a
            // raw subclass has no ParameterizedType, and this cast then throws.
            Type genericType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            converter = new JsonConverter<>(genericType);
        }
        return converter.convertResponse(response);
    }
}
