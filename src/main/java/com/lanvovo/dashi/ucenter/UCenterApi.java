/*
 * Builds the network requests of the user home page: another user's profile, a teacher's pre-sales
 * info, the visit-source report, the compatibility invite and the compatibility status. Each
 * method fills HttpParams and hands method, URL, response type and params to
 * HttpRequestUtils.request, returning an Observable that callers subscribe to. The context and tag
 * are passed through unchanged to HttpRequestUtils.request. The URL constants are built once from
 * ApiUrls.gatewayUrl.
 */
package com.lanvovo.dashi.ucenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.ucenter.service.model.PreSales;
import com.lanvovo.dashi.ucenter.tcenter.model.InviteAlloyPlateModel;
import com.lanvovo.dashi.ucenter.tcenter.model.UserPageAlloyStatusModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import io.reactivex.Observable;

/**
 * Requests of the user home page: the user shown, the teacher's pre-sales banner, the visit
 * (browse task) report, and the compatibility (合盘) invitation and its state.
 */
public class UCenterApi {

    /**
     * 老师主页售前信息
     */
    public static final String PRE_SALES_URL = ApiUrls.gatewayUrl + "/v1/teacher/pre_sales";
    /**
     * 访问老师主页上报（浏览任务）
     */
    public static final String VISIT_SOURCE_URL = ApiUrls.gatewayUrl + "/v1/teacher/home/visit";
    /**
     * 邀请合盘
     */
    public static final String ALLOY_INVITE_URL = ApiUrls.gatewayUrl + "/v1/alloy/plate/invite";
    /**
     * 与该用户的合盘状态
     */
    public static final String ALLOY_STATUS_URL = ApiUrls.gatewayUrl + "/v1/alloy/plate/user_status";

    /**
     * 他人信息
     */
    public static Observable<HttpModel<User>> getUserInfo(Context context, String tag, String uid) {
        // Sends the uid as a query parameter of a GET to the shared user detail URL.
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        // The anonymous TypeToken subclass keeps the generic type, so the response can be parsed
        // as HttpModel<User>; a plain class literal would lose the User parameter.
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.userDetailUrl,
                new TypeToken<HttpModel<User>>() {}.getType(), params);
    }

    /**
     * The teacher's id goes under the key "teacher_uid"; the reply is parsed as
     * HttpModel<PreSales>.
     */
    public static Observable<HttpModel<PreSales>> getPreSales(Context context, String tag, String teacherUid) {
        HttpParams params = new HttpParams();
        params.put("teacher_uid", teacherUid);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, PRE_SALES_URL,
                new TypeToken<HttpModel<PreSales>>() {}.getType(), params);
    }

    /**
     * 上报从哪里进入了老师主页
     */
    public static Observable<HttpModel> requestVisitSource(Context context, String tag, String source, String teacherUid) {
        // POSTs the source together with the teacher id; the caller picks the source string.
        HttpParams params = new HttpParams();
        params.put("source", source);
        params.put("teacher_uid", teacherUid);
        // Uses the raw HttpModel class because the caller needs only the status, not a typed
        // payload.
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, VISIT_SOURCE_URL, HttpModel.class, params);
    }

    /**
     * The target user's id is sent as "to_uid", the same key the status request uses.
     */
    public static Observable<HttpModel<InviteAlloyPlateModel>> inviteRequest(Context context, String tag, String uid) {
        HttpParams params = new HttpParams();
        params.put("to_uid", uid);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, ALLOY_INVITE_URL,
                new TypeToken<HttpModel<InviteAlloyPlateModel>>() {}.getType(), params);
    }

    /**
     * A GET, unlike the invite POST, with the same "to_uid" key; the reply is parsed as
     * HttpModel<UserPageAlloyStatusModel>.
     */
    public static Observable<HttpModel<UserPageAlloyStatusModel>> alloyStatusRequest(Context context, String tag, String uid) {
        HttpParams params = new HttpParams();
        params.put("to_uid", uid);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ALLOY_STATUS_URL,
                new TypeToken<HttpModel<UserPageAlloyStatusModel>>() {}.getType(), params);
    }
}
