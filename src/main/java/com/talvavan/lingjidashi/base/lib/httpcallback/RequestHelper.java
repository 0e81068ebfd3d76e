/*
 * Adds the stored token and uid headers to an OkGo request through ApiTypes.prepare; both public
 * methods end in that same call.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

import android.content.Context;

import com.lzy.okgo.request.base.Request;

/**
 * 公共请求参数（见 ApiTypes.prepare）
 */
public class RequestHelper {
    public static void applyCommon(Context context, Request<?, ?> request) {
        ApiTypes.prepare(context, request);
    }

    /** Same as applyCommon. */
    public static void bindRequest(Context context, Request<?, ?> request) {
        applyCommon(context, request);
    }
}
