/*
 * Adds the login token and uid headers to an OkGo request by passing it straight to
 * ApiTypes.prepare.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

import android.content.Context;

import com.lzy.okgo.request.base.Request;

/**
 * 公共请求参数（见 ApiTypes.prepare）
 */
public class CommonParamsHelper {
    public static void applyCommonParams(Context context, Request<?, ?> request) {
        ApiTypes.prepare(context, request);
    }
}
