/*
 * Returns a new HttpHeaders holding the login token and uid, each only when it is stored and
 * non-empty.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

import android.content.Context;

import com.lzy.okgo.model.HttpHeaders;

/**
 * 公共请求头（见 ApiTypes.prepare）
 */
public class HttpHelper {
    public static HttpHeaders getHeaders(Context context) {
        HttpHeaders httpHeaders = new HttpHeaders();
        ApiTypes.prepare(context, null, httpHeaders, null, null);
        return httpHeaders;
    }
}
