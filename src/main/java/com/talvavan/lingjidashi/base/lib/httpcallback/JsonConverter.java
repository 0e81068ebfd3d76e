/*
 * Parses an OkGo response body with Gson into T. It picks the target type in this order: an
 * explicit Type, then an explicit Class, then the subclass's generic argument. Gson comes from
 * setGson, or from GsonUtils when none was set.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class JsonConverter<T> implements Converter<T> {
    private com.google.gson.Gson gson;
    private Type type;
    private Class<T> clazz;

    public void setGson(com.google.gson.Gson gson) {
        this.gson = gson;
    }

    public JsonConverter() {
    }

    public JsonConverter(Type type) {
        this.type = type;
    }

    public JsonConverter(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        // A missing body yields null rather than an error.
        if (body == null) return null;

        T data = null;
        try {
            if (gson == null) gson = GsonUtils.getGson();
            // Reading from the character stream lets Gson parse as it goes, without first building
            // the whole body as a String.
            com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(body.charStream());

            if (type != null) {
                data = gson.fromJson(jsonReader, type);
            } else if (clazz != null) {
                data = gson.fromJson(jsonReader, clazz);
            } else {
                // This only works in a subclass that fixes T. Otherwise the cast or lookup throws,
                // and the error is passed to the caller.
                Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                data = gson.fromJson(jsonReader, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is logged and rethrown, so the failure reaches the caller instead of a
            // null result.
            throw e;
        } finally {
            // Runs on both success and exception, releasing the response once parsing ends.
            response.close();
        }

        return data;
    }
}
