/*
 * Builds RxJava Observables for the home-screen endpoints, one static method per endpoint. Each
 * method captures the full generic response type with an anonymous Gson TypeToken and reads its
 * URL from ApiUrls. It then hands both, with a fresh HttpParams, to HttpRequestUtils. Some methods
 * use request, and others use requestWithHeaders with an empty HttpHeaders. The class keeps no
 * state, so calls need no particular order.
 */
package com.lanvovo.dashi.home.core;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.answer.main.model.ServerCategoryModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.mine.NotifyModel;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

import oms.mmc.fileutil.AppInfoHelper;

/**
 * Static request builders for the home screen. The context and tag are handed to HttpRequestUtils
 * unchanged, and each call builds fresh HttpParams.
 */
public class HomeRecommendApi {
    /**
     * 陪聊首页广告
     */
    public static Observable<HttpModel<HomeRecommendAd>> getHomeRecommendAd(Context context, String tag) {
        // The trailing {} makes an anonymous subclass, so getType keeps the
        // HttpModel<HomeRecommendAd> type argument; a plain TypeToken would lose it to erasure and
        // leave the response payload undecoded into the model.
        Type type = new TypeToken<HttpModel<HomeRecommendAd>>() {
        }.getType();
        String url = ApiUrls.homeRecommendAd;
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type,
                new HttpParams());
    }

    /**
     * 分页 获取老师的直播间 分页
     */
    public static Observable<HttpModel<HttpListModel<LiveInfoModel>>> getLiveInfoPage(Context context, String tag) {
        // The payload is wrapped in HttpListModel here, whereas getLiveInfoList below expects a
        // bare List of the same model, so the two are not interchangeable.
        Type type = new TypeToken<HttpModel<HttpListModel<LiveInfoModel>>>() {
        }.getType();
        String url = ApiUrls.liveInfoPage;
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type,
                new HttpParams());
    }

    /**
     * 获取老师的直播间
     */
    public static Observable<HttpModel<List<LiveInfoModel>>> getLiveInfoList(Context context, String tag) {
        Type type = new TypeToken<HttpModel<List<LiveInfoModel>>>() {
        }.getType();
        String url = ApiUrls.liveInfoList;
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type,
                new HttpParams());
    }

    /**
     * 获取 聊天分类
     */
    public static Observable<HttpModel<ServerCategoryModel>> getServerCategory(Context context, String tag) {
        Type type = new TypeToken<HttpModel<ServerCategoryModel>>() {
        }.getType();
        String url = ApiUrls.serverCategory;
        HttpParams params = new HttpParams();
        // Sends a fixed size of 10 and no page parameter, so callers cannot ask for other pages
        // through this method.
        params.put("size", 10);
        // The new HttpHeaders is empty, so this method adds no headers of its own.
        return HttpRequestUtils.requestWithHeaders(context, tag, HttpMethod.GET, url, type, params
                , new HttpHeaders());
    }

    /**
     * 获取推荐位列表
     */
    public static Observable<HttpModel<HomeRecommendAd.BannerList>> getRecommendBannerList(Context context, String tag) {
        // Decodes one BannerList directly rather than the top/bot pair of HomeRecommendAd.
        Type type = new TypeToken<HttpModel<HomeRecommendAd.BannerList>>() {
        }.getType();
        String url = ApiUrls.recommendBannerList;
        return HttpRequestUtils.requestWithHeaders(context, tag, HttpMethod.GET, url, type, new HttpParams(), new HttpHeaders());
    }


    /**
     * 获取消息提示数据
     */
    public static Observable<HttpModel<NotifyModel>> getNotify(Context context, String tag) {
        // Output follows the same empty-params, empty-headers GET pattern as
        // getRecommendBannerList, differing only in URL and payload type.
        Type type = new TypeToken<HttpModel<NotifyModel>>() {
        }.getType();
        String url = ApiUrls.notify;
        return HttpRequestUtils.requestWithHeaders(context, tag, HttpMethod.GET, url, type, new HttpParams(), new HttpHeaders());
    }


    /**
     * 获取IM服务帖子
     */
    public static Observable<HttpModel<HttpListModel<IMServerCardModel>>> getImServerCards(Context context, String tag,int page){
        Type type = new TypeToken<HttpModel<HttpListModel<IMServerCardModel>>>(){}.getType();
        String url = ApiUrls.imServerCards;
        HttpParams params = new HttpParams();
        // The page value is forwarded unchecked, and size is fixed at 20, matching
        // getTopicAllItems.
        params.put("page", page);
        params.put("size", 20);
        return HttpRequestUtils.request(context,tag,HttpMethod.GET,url,type,params);
    }



    /**
     * 获取话题列表
     */
    public static Observable<HttpModel<HttpListModel<TopicAllItemModel>>> getTopicAllItems(Context context, String tag,int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<TopicAllItemModel>>>(){
        }.getType();
        String url = ApiUrls.topicAllItems;
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 20);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type, params);
    }


    /**
     * 获取横幅
     */
    public static Observable<HttpModel<BannerModel.Banner>> getBanner(Context context, String tag) {
        // Same response type as getPopupBanner; the two differ only in URL.
        Type type = new TypeToken<HttpModel<BannerModel.Banner>>() {
        }.getType();
        String url = ApiUrls.banner;
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type,
                new HttpParams());
    }


    /**
     * 注册推送的DeviceToken
     */
    public static Observable<HttpModel> registerDeviceToken(Context context, String tag, String deviceToken) {
        // The raw HttpModel has no type argument, so the response payload is not bound to any
        // model class.
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = ApiUrls.registerDeviceToken;
        HttpParams params = new HttpParams();
        params.put("device_token", deviceToken);
        // The version name is read from the context on every call and sent with the device token
        // in the POST body parameters.
        params.put("app_version", AppInfoHelper.getVersionName(context));
        return HttpRequestUtils.requestWithHeaders(context, tag, HttpMethod.POST, url, type, params, new HttpHeaders());
    }

    /**
     * 获取横幅数据
     */
    public static Observable<HttpModel<BannerModel.Banner>> getPopupBanner(Context context, String tag) {
        Type type = new TypeToken<HttpModel<BannerModel.Banner>>() {
        }.getType();
        String url = ApiUrls.popupBanner;
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type,
                new HttpParams());
    }
}
