/*
 * Wraps the OkGo HTTP calls behind the "mine" screens: posting uid lists, paging friends, reading
 * and saving notification switches, registering a device token, checking for a new version, and
 * following or unfollowing users. Methods come in two styles. Observable-returning ones hand back
 * a request for the caller to subscribe to, either through OkGo's ObservableBody adapter or
 * through HttpRequestUtils.request. Callback-style ones execute at once and report through a
 * SuccessCallback or HttpCallback. Every request carries the caller's tag, which OkGo can use to
 * cancel requests as a group. The shared uid request builder is reused by getUidObservable and
 * postUid.
 */
package com.lanvovo.dashi.me.api;

import android.app.Activity;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.me.about.NewVersionModel;
import com.lanvovo.dashi.me.follow.model.FriendTypeEnum;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.mine.FollowTeaRrequestModel;
import com.lanvovo.dashi.service.mine.NotifyModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpHeaderHelper;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.JsonCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.JsonConverter;
import com.talvavan.lingjidashi.base.lib.httpcallback.SuccessCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.ApiTypes;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

import oms.mmc.channel.ChannelHelper;
import oms.mmc.fileutil.AppInfoHelper;
import oms.mmc.fileutil.AppShareHelper;

public class MineHttpApi {


    /**
     * 提交uid列表
     * @param context 上下文
     * @param tag 请求标记
     * @param uids uid列表
     * @return Observable
     */
    public static Observable<HttpModel> getUidObservable(final Context context, final String tag, final List<String> uids) {
        // The anonymous TypeToken subclass is what lets Gson see the full generic type at runtime;
        // here it is the raw HttpModel, so the body's data is not given a typed payload.
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        PostRequest<HttpModel> request = buildUidRequest(context, tag, uids);
        // The converter is set before adapt so the ObservableBody emits the parsed HttpModel
        // rather than a raw response.
        request.converter(new JsonConverter<>(type));
        return request.adapt(new ObservableBody<>());
    }

    /**
     * 我的好友列表
     * @param context 上下文
     * @param tag 请求标记
     * @param page 页码
     * @param type 好友关系类型，详见FriendTypeEnum
     * @param uid 所查看的用户uid
     * @param callback 回调结果
     */
    public static void getFriendList(final Context context, final String tag, final int page, final FriendTypeEnum type, final String uid, final SuccessCallback<HttpModel<HttpListModel<User>>> callback) {
        Type httpModelType = new TypeToken<HttpModel<HttpListModel<User>>>() {
        }.getType();
        // Each call fetches one page of a fixed size 20, so page 1 covers items 1 to 20 and page 2
        // covers items 21 to 40.
        GetRequest<HttpModel<HttpListModel<User>>> request = OkGo.get(ApiUrls.FRIEND_LIST_URL);
        request.tag(tag);
        HttpHeaderHelper.addHeaders(context, request);
        // The enum supplies the wire value through getType(), so type must not be null.
        request.params("type", type.getType());
        request.params("uid", uid);
        request.params("page", page);
        request.params("size", 20);
        request.execute(new JsonCallback<HttpModel<HttpListModel<User>>>(httpModelType) {
            @Override
            public void onSuccess(Response<HttpModel<HttpListModel<User>>> response) {
                // When the context's activity is no longer usable, the result is dropped and the
                // callback is never invoked, so callers must not wait on it.
                if (AppShareHelper.isActivityUnusable(context)) {
                    return;
                }
                // Unlike postUid and reqFollow, there is no null check here, so a callback must
                // always be passed.
                callback.onSuccess(response.body());
            }

            @Override
            public void onError(Response<HttpModel<HttpListModel<User>>> response) {
                if (AppShareHelper.isActivityUnusable(context)) {
                    return;
                }
                callback.onSuccess(response.body());
            }
        });
    }


    /**
     * 获取通知设置
     *
     * @param context 上下文
     * @param tag     tag
     * @return Observable
     */
    public static Observable<HttpModel<NotifyModel>> getNotifySettings(final Context context, final String tag) {
        Type type = new TypeToken<HttpModel<NotifyModel>>() {
        }.getType();
        String url = ApiUrls.NOTIFY_URL;
        // Empty params and headers are passed because this GET needs nothing beyond what
        // HttpRequestUtils adds itself.
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type, new HttpParams(), new HttpHeaders());
    }


    /**
     * Builds the POST without executing it, so getUidObservable can adapt it to an Observable and
     * postUid can execute it directly.
     */
    private static PostRequest<HttpModel> buildUidRequest(final Context context, final String tag, final List<String> uids) {
        PostRequest<HttpModel> request = OkGo.post(ApiUrls.UID_POST_URL);
        request.tag(tag);
        HttpHeaderHelper.addHeaders(context, request);
        // The whole list goes out as one "uid" value built by ListStringUtils.join, not as repeated
        // parameters.
        request.params("uid", ListStringUtils.joinWithComma(uids));

        return request;
    }

    /**
     * The callback is optional, and only the success path reaches it, so a failed request produces
     * no call at all.
     */
    public static void postUid(final Activity activity, final String tag, final List<String> uids, final SuccessCallback<HttpModel> callback) {

        buildUidRequest(activity, tag, uids).execute(new JsonCallback<HttpModel>() {

            @Override
            public void onSuccess(Response<HttpModel> response) {
                if (callback != null) {
                    callback.onSuccess(response.body());
                }
            }
        });
    }

    /**
     * 设置通知是否接收
     *
     * @param context     上下文
     * @param tag         tag
     * @param notifyModel notifyModel
     * @return Observable
     */
    public static Observable<HttpModel> postNotifySettings(final Context context, final String tag, final NotifyModel notifyModel) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = ApiUrls.NOTIFY_URL;
        HttpMethod requestType = HttpMethod.POST;

        // All eight switches are always sent together, each as 1 or 0; for example, freeChat true
        // and like false give free_chat=1 and like=0. notifyModel must be non-null.
        HttpParams params = new HttpParams();
        params.put("free_chat", notifyModel.isFreeChat() ? 1 : 0);
        params.put("consultance", notifyModel.isConsultance() ? 1 : 0);
        params.put("live_start", notifyModel.isLiveStart() ? 1 : 0);
        params.put("ask_answer", notifyModel.isAskAnswer() ? 1 : 0);
        params.put("comment", notifyModel.isComment() ? 1 : 0);
        params.put("like", notifyModel.isLike() ? 1 : 0);
        params.put("topic_reply", notifyModel.isTopicReply() ? 1 : 0);
        params.put("topic_reply_follow", notifyModel.isTopicReplyFollow() ? 1 : 0);
        return HttpRequestUtils.request(context, tag, requestType, url, type, params, new HttpHeaders());
    }

    public static Observable<HttpModel> postDeviceToken(final Context context, final String tag, final String token) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = ApiUrls.DEVICE_TOKEN_URL;
        HttpMethod requestType = HttpMethod.POST;

        HttpParams params = new HttpParams();
        // The token is sent unchanged as the only form parameter, with no extra headers from this
        // method.
        params.put("device_token", token);
        return HttpRequestUtils.request(context, tag, requestType, url, type, params, new HttpHeaders());
    }

    /**
     * 获取新版本信息
     *
     * @param context 上下文
     * @param tag     tag
     * @return Observable
     */
    public static Observable<NewVersionModel> getNewVersion(final Context context, final String tag) {
        Type type = new TypeToken<NewVersionModel>() {
        }.getType();
        // The check identifies the build by app id, version name and channel, and the platform and
        // lang fields are sent as the fixed string "1".
        HttpParams params = new HttpParams();
        params.put("appid", ApiTypes.getInstance().getAppId());
        params.put("version", AppInfoHelper.getVersionName(context));
        params.put("channel", ChannelHelper.getChannel(context));
        params.put("platform", "1");
        params.put("lang", "1");
        // This call uses a fixed absolute address instead of an ApiUrls constant, and it uses the
        // request overload without a headers argument.
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, "https://generalapi.example/app/version", type, params);
    }

    /**
     * Follows (follow true, status 1) or unfollows (status 0) the users in uids, sent as one joined
     * "uid" value like the uid post. The callback gets the parsed body, or null on failure.
     */
    public static void reqFollow(final Activity activity, final String tag, final List<String> uids, final boolean follow,
                                 final HttpCallback<HttpModel<List<FollowTeaRrequestModel>>> callback) {
        Type type = new TypeToken<HttpModel<List<FollowTeaRrequestModel>>>() {
        }.getType();
        PostRequest<HttpModel<List<FollowTeaRrequestModel>>> request = OkGo.post(ApiUrls.userFollowUrl);
        request.tag(tag);
        HttpHeaderHelper.addHeaders(activity, request);
        // With uids ["a", "b"] and follow false, the request sends the single joined uid value
        // with status=0.
        request.params("uid", ListStringUtils.joinWithComma(uids));
        request.params("status", follow ? 1 : 0);
        request.execute(new JsonCallback<HttpModel<List<FollowTeaRrequestModel>>>(type) {

            @Override
            public void onSuccess(Response<HttpModel<List<FollowTeaRrequestModel>>> response) {
                if (callback != null) {
                    callback.onResult(response.body());
                }
            }

            @Override
            public void onError(Response<HttpModel<List<FollowTeaRrequestModel>>> response) {
                if (callback != null) {
                    // On error the callback receives null instead of a body, so implementations
                    // must handle a null result before reading it.
                    callback.onResult(null);
                }
            }
        });
    }
}
