/*
 * Besides the provider methods, which have no body here, the nested Request class makes the raw
 * login HTTP calls. Each public Request method builds an OkGo HttpParams map and picks an endpoint
 * from ApiUrls. It then passes a POST to HttpRequestUtils.request, together with a Gson Type for
 * the HttpModel envelope to parse. Private helpers add the phone, third-party and platform fields
 * the same way in every login variant. Each call returns an RxJava Observable for the caller to
 * subscribe to.
 */
package com.lanvovo.dashi.service.login;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.service.login.model.LoginModel;
import com.lanvovo.dashi.service.platformlogin.PlatformLoginModel;
import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import java.lang.reflect.Type;

/**
 * Login module service, an ARouter provider at "/logins/main".
 */
public interface LoginService extends IProvider {

    String getToken();

    String getUid();

    void asynWechat();

    void routerUserInformationEdit();

    void routerUserAvatarModify(FragmentActivity context, boolean showPopupFromLive, boolean showPopupFromMe, boolean showPopupFromChat);

    void goLogin();

    void goPreLogin(Bundle bundle, LifecycleOwner owner, LoginView loginView);

    void shanyanInit(Context context, boolean onWelcomePage);

    boolean login();

    Observable<HttpModel<UserBaziInfoListModel>> getUserBaziInfoList(LifecycleOwner owner);

    void watchUserBaziInfoList(LifecycleOwner owner, Observer<UserBaziInfoListModel> observer);

    Observable<HttpModel<UserBaziInfoModel>> addUserBaziInfo(LifecycleOwner owner, AddUserBaziParamsModel addUserBaziParamsModel);

    /**
     * This call and deleteUserBaziInfo return a raw HttpModel, so no typed payload is parsed from
     * the reply.
     */
    Observable<HttpModel> setDefaultBaziInfo(LifecycleOwner owner, String messId);

    Observable<HttpModel> deleteUserBaziInfo(LifecycleOwner owner, String messId);

    /**
     * 登录相关的网络请求。area 为带 "00" 前缀的国家区号，如 "0086"。
     */
    class Request {

        /** 发送验证码的地址，按用途区分：login、register、change */
        private static final String SEND_CODE_URL = ApiUrls.gatewayUrl + "/v1/send_code/";

        /**
         * Shared by both send-code methods. It posts mobile and area to the given purpose URL and
         * parses only the bare HttpModel envelope, with no typed payload.
         */
        private static Observable<HttpModel> sendCode(Context context, String tag, String purposeUrl, String mobile, String area) {
            // The anonymous TypeToken subclass keeps the generic type at runtime despite erasure,
            // so Gson knows what to build. login and changePhone use the same pattern.
            Type type = new TypeToken<HttpModel>() {
            }.getType();
            HttpParams params = new HttpParams();
            params.put("mobile", mobile);
            params.put("area", area);
            return HttpRequestUtils.request(context, tag, HttpMethod.POST, purposeUrl, type, params);
        }

        /**
         * Every login variant ends here, so each one POSTs and expects HttpModel<LoginModel>. Only
         * the URL and the params differ.
         */
        private static Observable<HttpModel<LoginModel>> login(Context context, String tag, String url, HttpParams params) {
            Type type = new TypeToken<HttpModel<LoginModel>>() {
            }.getType();
            return HttpRequestUtils.request(context, tag, HttpMethod.POST, url, type, params);
        }

        /**
         * Base params for the code-checked flows. loginByCode, loginByThirdParty, loginGmByCode,
         * loginByPhone and changePhone all start from this map.
         */
        private static HttpParams phoneParams(String mobile, String code, String area) {
            HttpParams params = new HttpParams();
            params.put("mobile", mobile);
            params.put("code", code);
            params.put("area", area);
            return params;
        }

        /**
         * 三方资料只在 info 非空时提交
         */
        private static void putThirdParty(HttpParams params, String loginType, ThirdPartyUserInfo info) {
            // With a null info nothing is added, not even login_type. The loginType argument is
            // then dropped, and the request carries only the three phone fields.
            if (info != null) {
                params.put("open_id", info.getOpenid());
                params.put("union_id", info.getUnionid());
                params.put("sex", info.getSex());
                params.put("avatar", info.getAvatar());
                params.put("nickname", info.getNickname());
                params.put("location", info.getLocation());
                params.put("login_type", loginType);
            }
        }

        /**
         * 发送登录验证码
         */
        public static Observable<HttpModel> sendLoginCode(Context context, String tag, String mobile, String area) {
            // Uses the sendCodeLoginUrl from ApiUrls rather than SEND_CODE_URL.
            return sendCode(context, tag, ApiUrls.sendCodeLoginUrl, mobile, area);
        }

        /**
         * 发送注册（绑定手机）验证码
         */
        public static Observable<HttpModel> sendRegisterCode(Context context, String tag, String mobile, String area) {
            // Resolves to gatewayUrl + "/v1/send_code/register".
            return sendCode(context, tag, SEND_CODE_URL + "register", mobile, area);
        }

        /**
         * 手机号验证码登录，有三方资料时一并提交
         */
        public static Observable<HttpModel<LoginModel>> loginByCode(Context context, String tag, String mobile, String code, String area, String loginType, ThirdPartyUserInfo info) {
            // For example, a non-null info gives ten keys: mobile, code and area, then open_id,
            // union_id, sex, avatar, nickname and location, then login_type.
            HttpParams params = phoneParams(mobile, code, area);
            putThirdParty(params, loginType, info);
            return login(context, tag, ApiUrls.loginAppUrl, params);
        }

        /**
         * 三方账号绑定手机号后登录
         */
        public static Observable<HttpModel<LoginModel>> loginByThirdParty(Context context, String tag, String mobile, String code, String area, String loginType, ThirdPartyUserInfo info) {
            // Builds the same params as loginByCode and posts them to the same loginAppUrl.
            HttpParams params = phoneParams(mobile, code, area);
            putThirdParty(params, loginType, info);
            return login(context, tag, ApiUrls.loginAppUrl, params);
        }

        /**
         * 三方 open_id 登录；未绑定手机时返回的 token 为空
         */
        public static Observable<HttpModel<LoginModel>> thirdPartyLogin(Context context, String tag, String openId, String loginType) {
            // Posts only open_id and login_type, with no phone or code, to loginIsBindUrl rather
            // than loginAppUrl.
            HttpParams params = new HttpParams();
            params.put("open_id", openId);
            params.put("login_type", loginType);
            return login(context, tag, ApiUrls.loginIsBindUrl, params);
        }

        /**
         * Google / Facebook 账号绑定手机号登录
         */
        public static Observable<HttpModel<LoginModel>> loginGmByCode(Context context, String tag, String mobile, String code, String area, PlatformLoginModel model) {
            // The extra fields come from PlatformLoginModel through putPlatform, so union_id, sex
            // and location are not sent, but email is.
            HttpParams params = phoneParams(mobile, code, area);
            putPlatform(params, model);
            return login(context, tag, ApiUrls.loginAppUrl, params);
        }

        /**
         * Google / Facebook 账号以邮箱登录
         */
        public static Observable<HttpModel<LoginModel>> loginByEmail(Context context, String tag, PlatformLoginModel model, String email, String area) {
            // The email argument goes in before putPlatform. With a non-null model, putPlatform
            // puts email again from model.getEmail(), so that value is written last.
            HttpParams params = new HttpParams();
            params.put("email", email);
            params.put("area", area);
            putPlatform(params, model);
            return login(context, tag, ApiUrls.gatewayUrl + "/v1/login/email", params);
        }

        /**
         * A null model adds nothing. open_id comes from model.getId() and login_type from
         * model.getPlatform().
         */
        private static void putPlatform(HttpParams params, PlatformLoginModel model) {
            if (model != null) {
                params.put("open_id", model.getId());
                params.put("login_type", model.getPlatform());
                params.put("nickname", model.getNickname());
                params.put("avatar", model.getAvatar());
                params.put("email", model.getEmail());
            }
        }

        /**
         * 手机号验证码登录（海外版）
         */
        public static Observable<HttpModel<LoginModel>> loginByPhone(Context context, String tag, String mobile, String code, String area) {
            // Sends phone fields only, with no third-party or platform data, to loginAppUrl.
            return login(context, tag, ApiUrls.loginAppUrl, phoneParams(mobile, code, area));
        }

        /**
         * 一键登录：运营商 SDK 读到并经用户确认的本机号码换登录态
         */
        public static Observable<HttpModel<LoginModel>> loginByShanyan(Context context, String tag, String mobile) {
            // Posts only the mobile, with no code or area, to loginShanyanUrl.
            HttpParams params = new HttpParams();
            params.put("mobile", mobile);
            return login(context, tag, ApiUrls.loginShanyanUrl, params);
        }

        /**
         * 换绑手机号
         */
        public static Observable<HttpModel> changePhone(Context context, String tag, String mobile, String code, String area) {
            Type type = new TypeToken<HttpModel>() {
            }.getType();
            // Parses the bare envelope as sendCode does and posts the phone params to
            // userChangeMobileUrl. No LoginModel is expected back.
            return HttpRequestUtils.request(context, tag, HttpMethod.POST, ApiUrls.userChangeMobileUrl, type, phoneParams(mobile, code, area));
        }
    }
}
