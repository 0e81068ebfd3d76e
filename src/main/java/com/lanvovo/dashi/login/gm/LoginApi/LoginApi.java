/*
 * Builds the HTTP calls for phone login, third-party login and binding, profile updates and bazi
 * records, each as a stateless static method that returns an RxJava Observable. Every method takes
 * the same path: it captures the full generic response type with a Gson TypeToken, picks a URL
 * from ApiUrls and a GET or POST method, fills an HttpParams form, and passes all of it with the
 * context and tag to HttpRequester.request. The class has no fields, so the methods share no state
 * and need no call order. The server's reply, wrapped in HttpModel, comes back through the
 * returned Observable.
 */
package com.lanvovo.dashi.login.gm.LoginApi;

import android.content.Context;

import com.lanvovo.dashi.login.gm.LoginModel;
import com.lanvovo.dashi.login.gm.model.SocialModel;
import com.lanvovo.dashi.login.gm.model.UcenterUrlModel;
import com.lanvovo.dashi.service.login.AddUserBaziParamsModel;
import com.lanvovo.dashi.service.login.UserBaziInfoListModel;
import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.lanvovo.dashi.service.login.UserBirthdayModel;
import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.tracking.AppConfig;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequester;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

/**
 * 登录/注册API
 *
 */
public class LoginApi {

    /**
     * 获取用户八字信息列表
     *
     * @param context 环境
     * @param tag     取消请求
     * @return 用户八字信息列表
     */
    public static Observable<HttpModel<UserBaziInfoListModel>> getUserBaziInfoList(Context context, String tag) {
        // The anonymous TypeToken subclass keeps the generic argument UserBaziInfoListModel at
        // runtime, which a plain class literal would erase, so the response can be parsed into the
        // nested type.
        Type type = new TypeToken<HttpModel<UserBaziInfoListModel>>() {
        }.getType();
        String url = ApiUrls.userBaziInfoListUrl;
        // This overload is called without a params argument, unlike the other GET calls below that
        // pass an empty HttpParams.
        return HttpRequester.request(context, tag, HttpMethod.GET, url, type);
    }

    /**
     * 获取手机归属地
     *
     * @param context 环境
     * @param tag     取消请求
     * @param mobile  手机号
     * @param area    国家编码
     * @return 手机归属地
     */
    public static Observable<HttpModel> getMobileArea(Context context, String tag, String mobile, String area) {
        // A raw HttpModel type is used because the caller needs only the wrapper, not a typed
        // payload.
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = ApiUrls.mobileAreaUrl;
        HttpMethod method = HttpMethod.GET;
        // Both values go into the request params; for a GET these are the query values.
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("area", area);
        return HttpRequester.request(context, tag, method, url, type, params);
    }

    /**
     * 根据手机号登录
     *
     * @param context 环境
     * @param tag     取消请求
     * @param mobile  手机号
     * @param code    验证码
     * @param area    国家编码
     * @param userInfo 第三方登录信息
     * @return 登录用户信息
     */
    public static Observable<HttpModel<LoginModel>> loginByMobile(Context context,
                                                                  String tag,
                                                                  String mobile,
                                                                  String code,
                                                                  String area,
                                                                  String thirdLoginType,
                                                                  ThirdPartyUserInfo userInfo) {
        Type type = new TypeToken<HttpModel<LoginModel>>() {
        }.getType();
        String url = ApiUrls.loginByMobileUrl;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();

        // mobile, code and area are always sent, so a plain phone login is this request with no
        // third-party fields.
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("area", area);
        // With a null userInfo none of the third-party keys are sent, and neither is login_type,
        // so thirdLoginType is ignored in that case.
        if (userInfo != null) {
            params.put("open_id", userInfo.getOpenid());
            params.put("union_id", userInfo.getUnionid());
            params.put("sex", userInfo.getSex());
            params.put("avatar", userInfo.getAvatar());
            params.put("nickname", userInfo.getNickname());
            params.put("location", userInfo.getLocation());
            params.put("login_type", thirdLoginType);
        }

        return HttpRequester.request(context, tag, method, url, type, params);
    }

    /**
     * 根据手机号登录
     *
     * @param context  环境
     * @param tag      取消请求
     * @param mobile   手机号
     * @param code     验证码
     * @param area     国家编码
     * @param userInfo 第三方登录信息
     * @return 登录用户信息
     */
    public static Observable<HttpModel<LoginModel>> loginByMobileWithUserInfo(Context context,
                                                                              String tag,
                                                                              String mobile,
                                                                              String code,
                                                                              String area,
                                                                              String thirdLoginType,
                                                                              ThirdPartyUserInfo userInfo) {
        // Same URL and keys as loginByMobile, except here the third-party fields are always added.
        Type type = new TypeToken<HttpModel<LoginModel>>() {
        }.getType();
        String url = ApiUrls.loginByMobileUrl;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("area", area);
        // userInfo is dereferenced with no null check, so callers must pass a non-null value here.
        params.put("open_id", userInfo.getOpenid());
        params.put("union_id", userInfo.getUnionid());
        params.put("sex", userInfo.getSex());
        params.put("avatar", userInfo.getAvatar());
        params.put("nickname", userInfo.getNickname());
        params.put("location", userInfo.getLocation());
        params.put("login_type", thirdLoginType);
        return HttpRequester.request(context, tag, method, url, type, params);
    }


    /**
     * 验证手机号验证码
     *
     * @param context 环境
     * @param tag     取消请求
     * @param mobile  手机号
     * @param code    验证码
     * @param area    国家编码
     * @return 是否正确
     */
    public static Observable<HttpModel> verifyMobileCode(Context context, String tag, String mobile, String code, String area) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = ApiUrls.verifyMobileCodeUrl;
        HttpMethod method = HttpMethod.POST;
        // Sends the same mobile, code and area keys as loginByMobile but to a separate URL, so the
        // code can be checked without logging in.
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("area", area);
        return HttpRequester.request(context, tag, method, url, type, params);
    }

    /**
     * 获取第三方登录列表
     *
     * @param context 环境
     * @param tag     取消请求
     * @return 第三方登录列表
     */
    public static Observable<HttpModel<List<SocialModel>>> getSocialList(Context context, String tag) {
        Type type = new TypeToken<HttpModel<List<SocialModel>>>() {
        }.getType();
        String url = ApiUrls.socialListUrl;
        // An empty HttpParams is passed, so the GET goes out with no extra parameters.
        return HttpRequester.request(context, tag, HttpMethod.GET, url, type, new HttpParams());
    }

    /**
     * 根据第三方登录access_token登录
     *
     * @param context  环境
     * @param tag      取消请求
     * @param response 第三方登录信息
     * @param userInfo 第三方登录信息
     * @return 登录用户信息
     */
    public static Observable<HttpModel<LoginModel>> loginByThirdPartyToken(Context context,
                                                                           String tag,
                                                                           String response,
                                                                           String thirdLoginType,
                                                                           ThirdPartyUserInfo userInfo) {
        Type type = new TypeToken<HttpModel<LoginModel>>() {
        }.getType();
        String url = ApiUrls.thirdPartyTokenLoginUrl;
        HttpMethod method = HttpMethod.POST;
        // response is expected to be a JSON string holding a "token" field, which is sent as
        // access_token together with the app id from AppConfig.
        HttpParams shareParams = new HttpParams();

        // If response is not valid JSON, the JSONObject constructor throws before anything is put;
        // if it parses but has no "token", getString throws after appid was already put. Either
        // way the exception is only printed and the request below is still sent with whatever
        // params were set.
        try {
            JSONObject jsonObject = new JSONObject(response);
            shareParams.put("appid", AppConfig.getInstance().getAppId());
            String token = jsonObject.getString("token");
            shareParams.put("access_token", token);
            // As in loginByMobile, the profile fields and login_type are added only when userInfo
            // is present.
            if (userInfo != null) {
                shareParams.put("open_id", userInfo.getOpenid());
                shareParams.put("union_id", userInfo.getUnionid());
                shareParams.put("sex", userInfo.getSex());
                shareParams.put("avatar", userInfo.getAvatar());
                shareParams.put("nickname", userInfo.getNickname());
                shareParams.put("location", userInfo.getLocation());
                shareParams.put("login_type", thirdLoginType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return HttpRequester.request(context, tag, method, url, type, shareParams);
    }

    /**
     * 根据第三方openid登录
     *
     * @param context   环境
     * @param tag       取消请求
     * @param openId    第三方openid
     * @param loginType 第三方类型
     * @return 登录用户信息
     */
    public static Observable<HttpModel<LoginModel>> loginByOpenId(Context context, String tag, String openId, String loginType) {
        Type type = new TypeToken<HttpModel<LoginModel>>() {
        }.getType();
        String url = ApiUrls.loginByOpenIdUrl;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        // Only the open id and login type are sent; no verification code or token goes with this
        // request.
        params.put("open_id", openId);
        params.put("login_type", loginType);
        return HttpRequester.request(context, tag, method, url, type, params);
    }

    /**
     * 解绑第三方账户
     *
     * @param context   环境
     * @param tag       取消请求
     * @param loginType 第三方类型
     * @return 是否解绑成功
     */
    public static Observable<HttpModel> unbindThirdParty(Context context, String tag, String loginType) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = ApiUrls.unbindThirdPartyUrl;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        // The login type alone tells the server which third-party account to unbind.
        params.put("login_type", loginType);
        return HttpRequester.request(context, tag, method, url, type, params);
    }

    /**
     * 绑定第三方登录
     *
     * @param context   环境
     * @param tag       取消请求
     * @param loginType 第三方登录类型
     * @param info      第三方用户信息
     * @return 绑定结果
     */
    public static Observable<HttpModel> bindThirdParty(Context context, String tag, String loginType, ThirdPartyUserInfo info) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = ApiUrls.bindThirdPartyUrl;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        // info must be non-null. Only open_id, union_id and nickname are sent, fewer fields than
        // the login calls send.
        params.put("open_id", info.getOpenid());
        params.put("union_id", info.getUnionid());
        params.put("nickname", info.getNickname());
        params.put("login_type", loginType);
        return HttpRequester.request(context, tag, method, url, type, params);
    }

    /**
     * 更新用户信息
     *
     * @param context       环境
     * @param tag           取消请求
     * @param avatar        用户头像
     * @param nickname      用户昵称
     * @param birthday      用户生日信息
     * @param sex           性别
     * @param workingStatus 工作状态
     * @param maritalStatus 婚姻状态
     * @return 是否更新成功
     */
    public static Observable<HttpModel> updateUserInfo(Context context,
                                                       String tag,
                                                       String avatar,
                                                       String nickname,
                                                       UserBirthdayModel birthday,
                                                       Integer sex,
                                                       Integer workingStatus,
                                                       Integer maritalStatus) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = ApiUrls.updateUserInfoUrl;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        // Each null argument leaves its key out of the request. For example, calling with only sex
        // = 1 and every other argument null posts a form holding just "sex".
        if (avatar != null) {
            params.put("avatar", avatar);
        }
        if (nickname != null) {
            params.put("nickname", nickname);
        }
        if (birthday != null) {
            // A non-null birthday adds two keys: the birthday value and the code of its calendar
            // type.
            params.put("birthday", birthday.getBirthday());
            params.put("is_calendar", birthday.getCalendarTypeEnum().getCode());
        }
        if (sex != null) {
            params.put("sex", sex);
        }
        if (workingStatus != null) {
            params.put("working_status", workingStatus);
        }
        if (maritalStatus != null) {
            params.put("marital_status", maritalStatus);
        }
        return HttpRequester.request(context, tag, method, url, type, params);
    }

    /**
     * 添加用户八字信息
     *
     * @param context 环境
     * @param tag     取消请求
     * @param info    八字参数信息
     * @return 八字信息
     */
    public static Observable<HttpModel<UserBaziInfoModel>> addUserBazi(Context context, String tag, AddUserBaziParamsModel info) {
        Type type = new TypeToken<HttpModel<UserBaziInfoModel>>() {
        }.getType();
        String url = ApiUrls.addUserBaziUrl;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        // Name, birthday, hours, province, city and timestamp are always put, while gender and
        // is_calendar are sent only when their enum is set.
        params.put("user_name", info.getName());
        if (info.getSexEnum() != null) {
            params.put("gender", info.getSexEnum().getCode());
        }
        params.put("birthday", info.getBirthday());
        params.put("hours", info.getHours());
        if (info.getCalendarTypeEnum() != null) {
            params.put("is_calendar", info.getCalendarTypeEnum().getCode());
        }
        params.put("province", info.getProvince());
        params.put("city", info.getCity());
        params.put("bir_timestamp", info.getBirTimestamp());
        return HttpRequester.request(context, tag, method, url, type, params);
    }

    /**
     * 删除用户八字信息
     *
     * @param context 环境
     * @param tag     取消请求
     * @param id      八字信息id
     * @return 是否删除成功
     */
    public static Observable<HttpModel> deleteUserBazi(Context context, String tag, int id) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = ApiUrls.deleteUserBaziUrl;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        // The id is sent as an int form value; the server answers with a plain HttpModel and no
        // typed payload.
        params.put("id", id);
        return HttpRequester.request(context, tag, method, url, type, params);
    }

    /**
     * 获取个人中心信息
     *
     * @param context 环境
     * @param tag     取消请求
     * @return 个人中心url地址
     */
    public static Observable<HttpModel<UcenterUrlModel>> getUcenterUrl(Context context, String tag) {
        Type type = new TypeToken<HttpModel<UcenterUrlModel>>() {
        }.getType();
        String url = ApiUrls.ucenterUrl;
        // As in getSocialList, an empty HttpParams is passed, so the GET carries no extra
        // parameters and the URL is the only input.
        return HttpRequester.request(context, tag, HttpMethod.GET, url, type, new HttpParams());
    }
}
