package com.talvavan.lingjidashi.base.lib.httpcallback;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 公共请求参数：每个请求都带上登录态（请求头 token、uid，取自 UserLoginStore）。
 * HttpRequestUtils 经 prepare(context, params, headers, url, method) 使用；直接拼 OkGo 请求的
 * 地方用 prepare(context, request)。
 */
public class ApiTypes {
    public static final String HEADER_TOKEN = "token";
    public static final String HEADER_UID = "uid";

    private static final ApiTypes INSTANCE = new ApiTypes();

    public static ApiTypes getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return AppConfig.getInstance().getAppId();
    }

    public static void prepare(Context context, HttpParams httpParams, HttpHeaders httpHeaders, String url, HttpMethod httpMethod) {
        String token = UserLoginStore.getToken();
        if (!TextUtils.isEmpty(token)) {
            httpHeaders.put(HEADER_TOKEN, token);
        }
        String uid = UserLoginStore.getUid();
        if (!TextUtils.isEmpty(uid)) {
            httpHeaders.put(HEADER_UID, uid);
        }
    }

    public static void prepare(Context context, Request<?, ?> request) {
        HttpHeaders httpHeaders = new HttpHeaders();
        prepare(context, null, httpHeaders, request.getUrl(), request.getMethod());
        request.headers(httpHeaders);
    }
}
