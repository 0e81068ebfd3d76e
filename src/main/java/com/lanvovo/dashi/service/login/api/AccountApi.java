/*
 * Account-binding requests sent through HttpRequestUtils.request. Each method builds a TypeToken
 * for its response, then picks GET or POST and an ApiUrls endpoint. The bind and unbind calls also
 * post a login_type parameter. The methods are static and keep no state.
 */
package com.lanvovo.dashi.service.login.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.service.login.model.SocialModel;
import com.lanvovo.dashi.service.login.model.UcenterUrlModel;
import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;

/**
 * 账号与安全：第三方账号绑定、解绑，注销账号页面地址
 */
public class AccountApi {

    /**
     * The class is used only through its static methods.
     */
    private AccountApi() {
    }

    /**
     * 已绑定的第三方账号列表
     */
    public static Observable<HttpModel<List<SocialModel>>> getSocialList(Context context, String tag) {
        // The TypeToken keeps the nested List of SocialModel type, so the data array is parsed
        // into SocialModel items.
        Type type = new TypeToken<HttpModel<List<SocialModel>>>() {
        }.getType();
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.userRelationListsUrl, type);
    }

    /**
     * 绑定第三方账号
     *
     * @param loginType wechat、qq 或 weibo
     */
    public static Observable<HttpModel> bindSocial(Context context, String tag, String loginType, ThirdPartyUserInfo info) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        HttpParams params = new HttpParams();
        // info must not be null, since its getters are read directly. Its openid, unionid and
        // nickname are sent even when they are null.
        params.put("open_id", info.getOpenid());
        params.put("union_id", info.getUnionid());
        params.put("nickname", info.getNickname());
        // loginType is passed through as given, with no check against the documented values.
        params.put("login_type", loginType);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, ApiUrls.userRelationBindUrl, type, params);
    }

    /**
     * 解绑第三方账号
     */
    public static Observable<HttpModel> unbindSocial(Context context, String tag, String loginType) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        HttpParams params = new HttpParams();
        // Only login_type is posted, so the request carries no account identifier of its own.
        params.put("login_type", loginType);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, ApiUrls.userRelationUnbindUrl, type, params);
    }

    /**
     * 注销账号的 H5 页面地址
     */
    public static Observable<HttpModel<UcenterUrlModel>> getCancelAccountUrl(Context context, String tag) {
        Type type = new TypeToken<HttpModel<UcenterUrlModel>>() {
        }.getType();
        // The data part is parsed as UcenterUrlModel, whose url field carries the page address.
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.userCenterUrl, type);
    }
}
