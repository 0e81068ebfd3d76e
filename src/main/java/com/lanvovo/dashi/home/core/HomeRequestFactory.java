/*
 * Builds the home module's server requests as Observables, which callers subscribe to. Most
 * methods follow one pattern: a TypeToken gives the full generic reply type, fresh HttpParams
 * carry the values, and HttpRequestUtils makes the call against a fixed URL. getHomeData is the
 * only builder that sets a scheduler here. It also has side effects: in its map step it downloads
 * the start-screen ad image through download and stores or clears the saved ad in BaseSettings,
 * then passes the reply on unchanged.
 */
package com.lanvovo.dashi.home.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.home.dialog.ActPayResult;
import com.lanvovo.dashi.home.dialog.model.ChatCardModel;
import com.lanvovo.dashi.home.dialog.model.DispatchModel;
import com.lanvovo.dashi.home.dialog.model.NewComerModel;
import com.lanvovo.dashi.home.recomm.model.HomeRecommendModel;
import com.lanvovo.dashi.home.recomm.model.InstantTalkListModel;
import com.lanvovo.dashi.home.recomm.model.RecommLiveInfoModel;
import com.lanvovo.dashi.service.answer.model.NewPathModel;
import com.lanvovo.dashi.service.base.AdSourceEnum;
import com.lanvovo.dashi.service.fm.model.CommonClassModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveTypeModel;
import com.lanvovo.dashi.service.live.RankingModel;
import com.lanvovo.dashi.service.mine.NewComerAreaModel;
import com.talvavan.lingjidashi.base.lib.base.BaseSettings;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.ActionModel;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Static request builders for the home module (start, home tabs, recommend feed, live tab).
 * Each call builds fresh HttpParams and hands context and tag to HttpRequestUtils unchanged.
 */
public class HomeRequestFactory {

    /**
     * The start-ad URL comes straight from ApiUrls. The constants below join the gateway base URL
     * with a fixed path, once, when the class loads.
     */
    private static final String HOME_START_AD_URL = ApiUrls.homeIndexAdvUrl;
    private static final String HOME_DISPATCH_URL = ApiUrls.gatewayUrl + "/v1/home/dispatch";
    private static final String LIVE_DISPATCH_URL = ApiUrls.gatewayUrl + "/v1/live/dispatch";
    private static final String CONSULT_CARD_PICK_URL = ApiUrls.gatewayUrl + "/v1/consult/card/pick";
    private static final String CHAT_CARD_URL = ApiUrls.gatewayUrl + "/v1/home/chat_card";
    private static final String ACT_PAY_RESULT_URL = ApiUrls.gatewayUrl + "/v1/act/pay_result";
    private static final String CALL_RECENT_STATUS_URL = ApiUrls.gatewayUrl + "/v1/call/recent/status";
    private static final String LIVE_RANKING_URL = ApiUrls.gatewayUrl + "/v1/live/ranking";
    private static final String NEW_PATH_URL = ApiUrls.gatewayUrl + "/v1/user/new_path";
    private static final String NEW_COMER_AREA_URL = ApiUrls.gatewayUrl + "/v1/user/newcomer/area";
    private static final String HOME_ACTIVITY_URL = ApiUrls.gatewayUrl + "/v1/home/activity";
    private static final String COURSE_URL = ApiUrls.gatewayUrl + "/v1/fm/course/list";
    private static final String HOME_DYNAMIC_URL = ApiUrls.gatewayUrl + "/v1/home/dynamic";

    /**
     * Loads the start-screen ad. A valid ad is stored with its image in AdFileHelper.getAdDir, so
     * the next start can show it; no ad clears the stored one.
     */
    public static Observable<HttpModel<WelcomeAdModel>> getHomeData(Context context, String tag) {
        // The anonymous TypeToken subclass keeps the generic type at runtime, so the reply's data
        // can be parsed as WelcomeAdModel rather than as a plain map.
        Type type = new TypeToken<HttpModel<WelcomeAdModel>>() {
        }.getType();
        Observable<HttpModel<WelcomeAdModel>> request = HttpRequestUtils.request(context, tag,
                HttpMethod.GET, HOME_START_AD_URL, type, new HttpParams());
        // subscribeOn(io) starts the request on the io scheduler; the map below does blocking file
        // and network work, so it must not end up on the main thread.
        return request.subscribeOn(Schedulers.io())
                .map(model -> {
                    WelcomeAdModel ad = model.getData();
                    // Nothing is stored or cleared when the reply is not a success, so a failed
                    // request keeps the last saved ad.
                    if (model.success()) {
                        // An ad with no image, or with a show time of zero or less, counts as no
                        // ad and clears the saved one below.
                        if (ad != null && ad.dataValid()) {
                            // The file name comes from the hash of the image URL, so a new URL
                            // gets a new file and an unchanged URL reuses the earlier download.
                            File file = new File(AdFileHelper.getAdDir(context), ad.getFileName());
                            // An existing file skips the download. The ad is saved only once its
                            // image is on disk, so a failed download leaves the previously saved
                            // ad in place.
                            if (file.isFile() || download(ad.getImage(), file)) {
                                // toJson can throw JSONException; a throw inside map is sent to
                                // the subscriber's error path instead of the reply.
                                BaseSettings.saveWelcomeAd(ad.toJson().toString());
                            }
                        } else {
                            // Replaces the stored ad JSON with an empty string when the server
                            // sends no valid ad.
                            BaseSettings.saveWelcomeAd("");
                        }
                    }
                    // The reply is returned unchanged whatever happened to the saved ad.
                    return model;
                });
    }

    private static boolean download(String url, File file) {
        // Bytes are written to a .tmp file beside the target and renamed only when complete, so a
        // partial download never sits under the name that the isFile check in getHomeData accepts.
        File tmp = new File(file.getParentFile(), file.getName() + ".tmp");
        Request request = new Request.Builder().url(url).build();
        // execute blocks the calling thread; try-with-resources closes the response on every path,
        // including the early return.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A status outside 200–299 or a missing body returns false before any temp file is
            // created.
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(tmp)) {
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream; the
                // inner try closes both streams before the rename.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // renameTo reports failure by returning false, which getHomeData treats the same as a
            // failed download.
            return tmp.renameTo(file);
        } catch (Exception e) {
            // Any exception, including an IO error partway through the copy, deletes the partial
            // temp file and reports failure.
            tmp.delete();
            return false;
        }
    }

    /**
     * 跳转字典：按业务码获取分流数据
     */
    public static Observable<HttpModel<DispatchModel>> createWithTag(Context context, String tag, String businessCode) {
        Type type = new TypeToken<HttpModel<DispatchModel>>() {
        }.getType();
        HttpParams params = new HttpParams();
        // A null or empty code leaves business_code out entirely instead of sending an empty
        // value.
        if (!TextUtils.isEmpty(businessCode)) {
            params.put("business_code", businessCode);
        }
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, HOME_DISPATCH_URL, type, params);
    }

    /**
     * 分发直播：服务端给出要执行的动作
     */
    public static Observable<HttpModel<ActionModel>> create(Context context, String tag) {
        Type type = new TypeToken<HttpModel<ActionModel>>() {
        }.getType();
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, LIVE_DISPATCH_URL, type, new HttpParams());
    }

    /**
     * 领取咨询卡
     */
    public static Observable<HttpModel<String>> createConsult(Context context, String tag, String orderId) {
        Type type = new TypeToken<HttpModel<String>>() {
        }.getType();
        HttpParams params = new HttpParams();
        // The only POST among these builders; order_id goes in the request parameters.
        params.put("order_id", orderId);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, CONSULT_CARD_PICK_URL, type, params);
    }

    /**
     * 首次进入首页的聊天卡片
     */
    public static Observable<HttpModel<ChatCardModel>> getChatCard(String tag) {
        Type type = new TypeToken<HttpModel<ChatCardModel>>() {
        }.getType();
        // Takes no context and passes null in its place; only the tag goes with this request.
        return HttpRequestUtils.request(null, tag, HttpMethod.GET, CHAT_CARD_URL, type, new HttpParams());
    }

    /**
     * 活动支付结果
     */
    public static Observable<HttpModel<ActPayResult>> getActPayResult(Context context, String tag) {
        Type type = new TypeToken<HttpModel<ActPayResult>>() {
        }.getType();
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ACT_PAY_RESULT_URL, type, new HttpParams());
    }

    /**
     * 最近一次通话状态
     */
    public static Observable<HttpModel<CallRecentModel>> getCallRecentStatus(Context context, String tag) {
        Type type = new TypeToken<HttpModel<CallRecentModel>>() {
        }.getType();
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, CALL_RECENT_STATUS_URL, type, new HttpParams());
    }

    /**
     * 直播列表（全部类型）
     */
    public static Observable<HttpModel<HttpListModel<LiveInfoModel>>> getLiveList(Context context, String tag, int page) {
        // Delegates with a null tabId, which the overload below treats as no type filter.
        return getLiveList(context, tag, null, page);
    }

    /**
     * 直播列表，tabId 为直播类型
     */
    public static Observable<HttpModel<HttpListModel<LiveInfoModel>>> getLiveList(Context context, String tag, String tabId, int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<LiveInfoModel>>>() {
        }.getType();
        HttpParams params = new HttpParams();
        // A null or empty tabId leaves out type, so no type filter is sent.
        if (!TextUtils.isEmpty(tabId)) {
            params.put("type", tabId);
        }
        params.put("page", page);
        // The page size is fixed at 20; callers choose only the page.
        params.put("size", 20);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.liveListUrl, type, params);
    }

    /**
     * 直播类型
     */
    public static Observable<HttpModel<List<LiveTypeModel>>> getLiveTypes(Context context, String tag) {
        Type type = new TypeToken<HttpModel<List<LiveTypeModel>>>() {
        }.getType();
        // Uses the HttpRequestUtils overload without HttpParams, since no values are sent.
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.LIVE_TYPES, type);
    }

    /**
     * 排行榜，rankType 如 "day"
     */
    public static Observable<HttpModel<HttpListModel<RankingModel>>> getRankingList(Context context, String rankType, int size) {
        Type type = new TypeToken<HttpModel<HttpListModel<RankingModel>>>() {
        }.getType();
        HttpParams params = new HttpParams();
        params.put("type", rankType);
        params.put("page", 1);
        params.put("size", size);
        // The rank type also serves as the request tag, so each ranking type gets its own tag.
        // Only page 1 is ever requested, with the caller's size.
        return HttpRequestUtils.request(context, rankType, HttpMethod.GET, LIVE_RANKING_URL, type, params);
    }

    /**
     * 首页横幅
     */
    public static Observable<HttpModel<List<BannerModel.Banner>>> getBanner(Context context, String tag, AdSourceEnum source) {
        Type type = new TypeToken<HttpModel<List<BannerModel.Banner>>>() {
        }.getType();
        HttpParams params = new HttpParams();
        // source is sent as its enum constant's name in lower case; a null source throws a
        // NullPointerException before any request is made.
        params.put("source", source.name().toLowerCase());
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.homeBannerUrl, type, params);
    }

    /**
     * 新手引路
     */
    public static Observable<HttpModel<NewPathModel>> getNewPath(Context context, String tag) {
        Type type = new TypeToken<HttpModel<NewPathModel>>() {
        }.getType();
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, NEW_PATH_URL, type, new HttpParams());
    }

    /**
     * 新手专享
     */
    public static Observable<HttpModel<NewComerModel>> getNewComer(Context context, String tag) {
        Type type = new TypeToken<HttpModel<NewComerModel>>() {
        }.getType();
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.userNewcomerUrl, type, new HttpParams());
    }

    /**
     * 新手专区
     */
    public static Observable<HttpModel<NewComerModel>> getNewComer2(Context context, String tag) {
        Type type = new TypeToken<HttpModel<NewComerModel>>() {
        }.getType();
        // Same reply type as getNewComer, but from the newcomer area endpoint.
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, NEW_COMER_AREA_URL, type, new HttpParams());
    }

    /**
     * 首页活动
     */
    public static Observable<HttpModel<NewComerAreaModel>> getActivity(Context context, String tag) {
        Type type = new TypeToken<HttpModel<NewComerAreaModel>>() {
        }.getType();
        // The home activity reply is parsed as NewComerAreaModel.
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, HOME_ACTIVITY_URL, type, new HttpParams());
    }

    /**
     * 推荐直播间
     */
    public static Observable<HttpModel<RecommLiveInfoModel>> getLiveInfo(Context context, String tag) {
        Type type = new TypeToken<HttpModel<RecommLiveInfoModel>>() {
        }.getType();
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.liveRecommendUrl, type, new HttpParams());
    }

    /**
     * 课程列表
     */
    public static Observable<HttpModel<HttpListModel<CommonClassModel>>> getCourse(Context context, String tag, String categoryId, int page, int size) {
        Type type = new TypeToken<HttpModel<HttpListModel<CommonClassModel>>>() {
        }.getType();
        HttpParams params = new HttpParams();
        // Unlike getLiveList and getDynamic, the caller chooses the page size here.
        params.put("category_id", categoryId);
        params.put("page", page);
        params.put("size", size);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, COURSE_URL, type, params);
    }

    /**
     * 大家话题
     */
    public static Observable<HttpModel<List<InstantTalkListModel>>> getTopic(Context context, String tag) {
        Type type = new TypeToken<HttpModel<List<InstantTalkListModel>>>() {
        }.getType();
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.homeTopicUrl, type, new HttpParams());
    }

    /**
     * 为你推荐的动态，分页
     */
    public static Observable<HttpModel<HttpListModel<HomeRecommendModel>>> getDynamic(Context context, String tag, int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<HomeRecommendModel>>>() {
        }.getType();
        HttpParams params = new HttpParams();
        params.put("page", page);
        // Fixed page size of 20, as in getLiveList.
        params.put("size", 20);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, HOME_DYNAMIC_URL, type, params);
    }
}
