/*
 * Holds one Gson instance, configured once in the static block, and wraps it with helpers for
 * single-line JSON output and parsing. Every helper first strips newlines. Each fromJson variant
 * returns null on a JsonSyntaxException instead of throwing, so callers must check for null.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;

import java.lang.reflect.Type;

public class GsonUtils {

    private static Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        // A boxed Integer whose JSON value can't be read as a number, such as "abc", becomes -1
        // rather than failing the parse. The Long, Float and Double adapters below apply the same
        // rule. Primitive int fields are not covered, since this adapter is registered for
        // Integer.class only.
        builder.registerTypeAdapter(Integer.class, (JsonDeserializer<Integer>) (json, typeOfT, context) -> {
            try {
                return json.getAsInt();
            } catch (Exception e) {
                return -1;
            }
        });

        builder.registerTypeAdapter(Long.class, (JsonDeserializer<Long>) (json, typeOfT, context) -> {
            try {
                return json.getAsLong();
            } catch (Exception e) {
                return -1L;
            }
        });

        builder.registerTypeAdapter(Float.class, (JsonDeserializer<Float>) (json, typeOfT, context) -> {
            try {
                return json.getAsFloat();
            } catch (Exception e) {
                return -1f;
            }
        });

        builder.registerTypeAdapter(Double.class, (JsonDeserializer<Double>) (json, typeOfT, context) -> {
            try {
                return json.getAsDouble();
            } catch (Exception e) {
                return -1d;
            }
        });


        // serializeNulls makes toJson write null fields as "name":null rather than leaving them
        // out.
        gson = builder.serializeNulls().create();
    }

    private GsonUtils() {

    }

    public static <T> String toJson(Object src, TypeToken<T> typeToken) {
        return stripNewlines(gson.toJson(src, typeToken.getType()));
    }

    public static String toJson(Object json) {
        return stripNewlines(gson.toJson(json));
    }

    /**
     * Removes each raw newline, so pretty-printed JSON collapses to one line. Null or empty input
     * yields "", which Gson parses to null.
     */
    private static String stripNewlines(String toJson) {
        if (!TextUtils.isEmpty(toJson)) {
            return toJson.replaceAll("\n", "");
        }
        return "";
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        try {
            return gson.fromJson(stripNewlines(json), typeToken.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Gson getGson() {
        return gson;
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(stripNewlines(json), type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Here a syntax error also shows the exception text as a toast in debug mode; the caller still
     * gets null.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return gson.fromJson(stripNewlines(json), type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            boolean isDebug = AppConfig.getInstance().isDebugMode();
            if (isDebug) {
                ToastUtils.show(ContextHolder.getInstance().getContext(), e.toString());
            }
            return null;
        }
    }
}
