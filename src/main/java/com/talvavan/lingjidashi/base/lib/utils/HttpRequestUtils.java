/*
 * Turns a method, a URL and optional params, headers and target type into an OkGo request adapted
 * to an RxJava Observable of the parsed body. Every overload funnels into the eight-argument
 * request and fills the missing arguments with null. That method replaces null params or headers
 * with empty ones, passes them to ApiTypes.prepare and attaches them. It then chooses a
 * LoggingInterceptor converter from the type or class given.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.httpcallback.LoggingInterceptor;
import com.talvavan.lingjidashi.base.lib.httpcallback.ApiTypes;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx2.adapter.ObservableBody;

import java.lang.reflect.Type;

import io.reactivex.Observable;

public class HttpRequestUtils {
    /**
     * Builds a request, attaches prepared params and headers, picks a converter and adapts it; the
     * result is cast to Observable<T> without checking T.
     */
    @SuppressWarnings({"unchecked"})
    public static <T> Observable<T> request(Context context, String tag, HttpMethod httpMethod, String url, Type type, Class<T> clazz, HttpParams httpParams, HttpHeaders httpHeaders) {
        Request request;

        // 配置基本请求属性
        if (httpMethod == HttpMethod.GET) {
            request = OkGo.get(url);
        } else if (httpMethod == HttpMethod.POST) {
            request = OkGo.post(url);
        } else if (httpMethod == HttpMethod.PUT) {
            request = OkGo.put(url);
        } else if (httpMethod == HttpMethod.DELETE) {
            request = OkGo.delete(url);
        } else if (httpMethod == HttpMethod.HEAD) {
            request = OkGo.head(url);
        } else if (httpMethod == HttpMethod.PATCH) {
            request = OkGo.patch(url);
        } else if (httpMethod == HttpMethod.OPTIONS) {
            request = OkGo.options(url);
        } else if (httpMethod == HttpMethod.TRACE) {
            request = OkGo.trace(url);
        } else {
            request = OkGo.get(url);
        }
        // The tag lets OkGo cancel this request together with others sharing the same tag, for
        // example through cancelTag.
        request.tag(tag);

        // Empty objects stand in for null, so ApiTypes.prepare and the request always receive
        // non-null params and headers.
        if (httpParams == null) {
            httpParams = new HttpParams();
        }
        if (httpHeaders == null) {
            httpHeaders = new HttpHeaders();
        }
        // prepare runs before the headers and params are attached, so whatever it puts into these
        // objects is sent with the request.
        ApiTypes.prepare(context, httpParams, httpHeaders, url, httpMethod);

        request.headers(httpHeaders);
        request.params(httpParams);

        // A Type takes precedence over a Class, and the Class overloads pass type as null. For
        // request(ctx, tag, GET, url, User.class) the second branch builds
        // LoggingInterceptor(User.class). With neither given, the no-argument converter is used.
        if (type != null) {
            request.converter(new LoggingInterceptor<>(type));
        } else if (clazz != null) {
            request.converter(new LoggingInterceptor<>(clazz));
        } else {
            request.converter(new LoggingInterceptor<>());
        }

        return (Observable<T>) request.adapt(new ObservableBody());
    }

    /**
     * The Type-based overloads chain down one argument at a time, each passing null for the
     * dropped headers or params.
     */
    public static <T> Observable<T> request(Context context, String tag, HttpMethod httpMethod, String url, Type type, HttpParams httpParams, HttpHeaders httpHeaders) {
        return request(context, tag, httpMethod, url, type, null, httpParams, httpHeaders);
    }

    public static <T> Observable<T> request(Context context, String tag, HttpMethod httpMethod, String url, Type type, HttpParams httpParams) {
        return request(context, tag, httpMethod, url, type, httpParams, null);
    }

    public static <T> Observable<T> request(Context context, String tag, HttpMethod httpMethod, String url, Type type) {
        return request(context, tag, httpMethod, url, type, null);
    }

    /**
     * Class-based chain: clazz also fixes T, so the result type is inferred from the class
     * argument.
     */
    public static <T> Observable<T> request(Context context, String tag, HttpMethod httpMethod, String url, Class<T> clazz, HttpParams httpParams, HttpHeaders httpHeaders) {
        return request(context, tag, httpMethod, url, null, clazz, httpParams, httpHeaders);
    }

    public static <T> Observable<T> request(Context context, String tag, HttpMethod httpMethod, String url, Class<T> clazz, HttpParams httpParams) {
        return request(context, tag, httpMethod, url, clazz, httpParams, null);
    }

    public static <T> Observable<T> request(Context context, String tag, HttpMethod httpMethod, String url, Class<T> clazz) {
        return request(context, tag, httpMethod, url, clazz, null);
    }

    /**
     * These four names only forward to the Type overloads, and requestWithoutParams and
     * requestNoParams behave identically.
     */
    public static <T> Observable<T> requestWithHeaders(Context context, String tag, HttpMethod httpMethod, String url, Type type, HttpParams httpParams, HttpHeaders httpHeaders) {
        return request(context, tag, httpMethod, url, type, httpParams, httpHeaders);
    }

    public static <T> Observable<T> requestWithoutHeaders(Context context, String tag, HttpMethod httpMethod, String url, Type type, HttpParams httpParams) {
        return request(context, tag, httpMethod, url, type, httpParams);
    }

    public static <T> Observable<T> requestWithoutParams(Context context, String tag, HttpMethod httpMethod, String url, Type type) {
        return request(context, tag, httpMethod, url, type);
    }

    public static <T> Observable<T> requestNoParams(Context context, String tag, HttpMethod httpMethod, String url, Type type) {
        return request(context, tag, httpMethod, url, type);
    }
}
