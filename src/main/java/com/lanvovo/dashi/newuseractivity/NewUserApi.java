/*
 * Two static calls for the new-user state: a GET that returns a NewUserStateModel, and a POST that
 * submits the state and returns a StateModel. Each builds a Gson type for its HttpModel wrapper
 * and hands it with the URL to HttpRequestUtils, which returns an Observable of the parsed result.
 */
package com.lanvovo.dashi.newuseractivity;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.newuseractivity.model.NewUserStateModel;
import com.lanvovo.dashi.newuseractivity.model.StateModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.lang.reflect.Type;

public class NewUserApi {

    /**
     * 新用户状态 get 方法
     *
     * @param activity:上下文
     * @param tag:网络请求
     */
    public static Observable<HttpModel<NewUserStateModel>> getNewUserState(Context activity, String tag) {
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose through erasure.
        final Type type = new TypeToken<HttpModel<NewUserStateModel>>() {
        }.getType();
        final String url = ApiUrls.newUserStateUrl;
        return HttpRequestUtils.request(activity, tag, HttpMethod.GET, url, type);
    }

    /**
     * 新用户状态 post 方法
     *
     * @param activity:上下文
     * @param tag:网络请求
     */
    public static Observable<HttpModel<StateModel>> postNewUserState(Context activity, String tag) {
        final Type type = new TypeToken<HttpModel<StateModel>>() {
        }.getType();
        // No parameters are passed; this call differs from the GET only in its method, URL and
        // expected model.
        final String url = ApiUrls.newUserStateSubmitUrl;
        return HttpRequestUtils.request(activity, tag, HttpMethod.POST, url, type);
    }
}
