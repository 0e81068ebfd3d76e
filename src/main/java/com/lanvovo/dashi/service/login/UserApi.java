/*
 * Builds user-profile, bazi-profile and message requests and returns the Observable from
 * HttpRequestUtils.request for each. Every method makes a Gson TypeToken for the expected response
 * type and picks GET or POST plus an endpoint URL, mostly taken from ApiUrls. Write calls also
 * fill an HttpParams body. Calls share no state: the outer class and its nested UserRequest hold
 * only static methods and one URL constant.
 */
package com.lanvovo.dashi.service.login;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * 用户资料与八字档案接口
 */
public class UserApi {

    /**
     * The private constructor blocks instances, since the outer class is only a namespace for
     * UserRequest.
     */
    private UserApi() {
    }

    /**
     * Groups the static request builders, and its constructor is private as well.
     */
    public static class UserRequest {

        /** 设为默认八字档案 */
        private static final String SET_DEFAULT_BAZI_URL = ApiUrls.gatewayUrl + "/v1/set_default_user_bazi";

        private UserRequest() {
        }

        /**
         * 更新用户资料；参数为 null 时不提交该项
         */
        public static Observable<HttpModel> updateUserInfo(Context context, String tag, String avatar, String nickname, BirthdayInfo birthday, Integer sex, Integer workingStatus, Integer maritalStatus, String location, Integer isLimit) {
            // The anonymous TypeToken subclass keeps the full generic type at runtime, so the
            // response parser knows what to build. Here it is the bare HttpModel with no typed
            // data.
            Type type = new TypeToken<HttpModel>() {
            }.getType();
            // Only non-null arguments are put, so a field left null is not sent at all. For
            // example, passing only nickname "A" sends just one parameter.
            HttpParams params = new HttpParams();
            if (avatar != null) {
                params.put("avatar", avatar);
            }
            if (nickname != null) {
                params.put("nickname", nickname);
            }
            // A birthday adds two parameters together: its timestamp and the code of its calendar
            // type under is_calendar.
            if (birthday != null) {
                params.put("birthday", birthday.getTimestamp());
                params.put("is_calendar", birthday.getCalendarType().getCode());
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
            if (location != null) {
                params.put("location", location);
            }
            if (isLimit != null) {
                params.put("is_limit", isLimit);
            }
            // With every optional argument null, the POST still goes out with an empty parameter
            // set.
            return HttpRequestUtils.request(context, tag, HttpMethod.POST, ApiUrls.updateUserInfoUrl, type, params);
        }

        /**
         * 八字档案列表
         */
        public static Observable<HttpModel<UserBaziInfoListModel>> getBaziList(Context context, String tag) {
            // This is a GET with no parameters, and the data part is parsed as
            // UserBaziInfoListModel.
            Type type = new TypeToken<HttpModel<UserBaziInfoListModel>>() {
            }.getType();
            return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.userBaziInfoListUrl, type);
        }

        /**
         * 添加八字档案
         */
        public static Observable<HttpModel<UserBaziInfoModel>> addBazi(Context context, String tag, AddUserBaziParamsModel info) {
            Type type = new TypeToken<HttpModel<UserBaziInfoModel>>() {
            }.getType();
            HttpParams params = new HttpParams();
            // info must not be null, because its getters are called directly. Name, birthday,
            // hours, province, city and bir_timestamp are always put, even when their values are
            // null.
            params.put("user_name", info.getName());
            // Gender and is_calendar are sent only when their enum is set, using the enum's code
            // rather than its name.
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
            // TextUtils.isEmpty treats both null and "" as empty, so label_id is left out in both
            // cases.
            if (!TextUtils.isEmpty(info.getLabelId())) {
                params.put("label_id", info.getLabelId());
            }
            return HttpRequestUtils.request(context, tag, HttpMethod.POST, ApiUrls.addUserBaziUrl, type, params);
        }

        /**
         * 删除八字档案
         */
        public static Observable<HttpModel> deleteBazi(Context context, String tag, String id) {
            Type type = new TypeToken<HttpModel>() {
            }.getType();
            HttpParams params = new HttpParams();
            // The id is sent exactly as given, with no empty check.
            params.put("id", id);
            return HttpRequestUtils.request(context, tag, HttpMethod.POST, ApiUrls.deleteUserBaziUrl, type, params);
        }

        /**
         * 把一条八字档案设为默认
         */
        public static Observable<HttpModel> setDefaultBazi(Context context, String tag, String id) {
            Type type = new TypeToken<HttpModel>() {
            }.getType();
            HttpParams params = new HttpParams();
            params.put("id", id);
            // This one posts to the class's own gateway-based constant instead of a field of
            // ApiUrls.
            return HttpRequestUtils.request(context, tag, HttpMethod.POST, SET_DEFAULT_BAZI_URL, type, params);
        }

        /**
         * 删除一条私信历史
         */
        public static Observable<HttpModel> deleteMessage(Context context, String tag, String messId) {
            Type type = new TypeToken<HttpModel>() {
            }.getType();
            HttpParams params = new HttpParams();
            // The message id is sent under the plain key id, like the bazi delete.
            params.put("id", messId);
            return HttpRequestUtils.request(context, tag, HttpMethod.POST, ApiUrls.userMessDeleteUrl, type, params);
        }
    }
}
