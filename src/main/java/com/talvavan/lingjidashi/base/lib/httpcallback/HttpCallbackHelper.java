/*
 * Two entry points that pass straight to the matching ApiTypes.prepare overloads, which add the
 * token and uid headers.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

import android.content.Context;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

/**
 * 公共请求参数（见 ApiTypes.prepare）
 */
public class HttpCallbackHelper {
    public static void addHeaders(Context context, Request<?, ?> request) {
        ApiTypes.prepare(context, request);
    }

    /**
     * Despite its name, it sends nothing; it only fills httpHeaders with the stored login values.
     */
    public static void request(Context context, HttpParams httpParams, HttpHeaders httpHeaders, String url, HttpMethod httpMethod) {
        ApiTypes.prepare(context, httpParams, httpHeaders, url, httpMethod);
    }
}
