/*
 * Sits in an OkHttp chain and returns each response unchanged. When the status is not 2xx, it
 * first sends a report holding the url, the status and the request headers. report posts through
 * OkGo asynchronously, and both of its outcomes are ignored.
 */
package com.talvavan.lingjidashi.base.lib.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 接口错误上报：HTTP 状态码不是 2xx 的响应上报到 ApiUrls.REPORT_ERROR（上报请求自身除外）；
 * report(params) 直接上报一条 JSON。上报失败不影响原请求。
 */
public class ErrorReportInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        okhttp3.Response response = chain.proceed(request);
        String url = request.url().toString();
        // Skipping urls under REPORT_ERROR keeps a failed report, if it passes through this
        // interceptor, from being reported again.
        if (!response.isSuccessful() && !url.startsWith(ApiUrls.REPORT_ERROR)) {
            // Any failure while building or queueing the report is swallowed, so the caller still
            // gets the original response.
            try {
                JSONObject params = new JSONObject();
                params.put("target", url);
                // For example, "500 Internal Server Error".
                params.put("msg", response.code() + " " + response.message());
                params.put("meta", request.headers().toString());
                report(params);
            } catch (Exception ignored) {
            }
        }
        return response;
    }

    public static void report(JSONObject params) {
        // A null params is dropped silently.
        if (params == null) {
            return;
        }
        OkGo.<String>post(ApiUrls.REPORT_ERROR)
                .upJson(params.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }
}
