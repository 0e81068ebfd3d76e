/*
 * Search, topic, live and banner requests are built here for the recommend screen; every method
 * only builds a cold Observable, so nothing is sent until a caller subscribes. All requests use
 * GET. The paged ones share a fixed page size of 20, while getLiveInfos and getBanners send no
 * query parameters at all. The searches differ only in URL and result model, plus the extra
 * version flag on content search.
 */
package com.lanvovo.dashi.recommend.api;

import android.app.Activity;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.recommend.search.SearchResultModel;
import com.lanvovo.dashi.recommend.search.model.FmListModel;
import com.lanvovo.dashi.recommend.search.model.SearchUserResultModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Static request builders. Each one pairs an endpoint with the Gson type its response is parsed
 * into, then hands both to HttpRequestUtils.request.
 */
public class RecommendApi {

    /**
     * 搜索用户
     *
     * @return 用户集合
     */
    public static Observable<HttpModel<SearchUserResultModel>> searchUsers(final Context context, String tag, String key, int page) {
        // The anonymous TypeToken subclass keeps the full generic type, including the type
        // argument inside HttpModel. A plain Class object would lose that argument to erasure, so
        // Gson could not build SearchUserResultModel inside the wrapper.
        Type type = new TypeToken<HttpModel<SearchUserResultModel>>() {
        }.getType();

        String url = ApiUrls.SEARCH_USER_URL;
        HttpMethod method = HttpMethod.GET;

        HttpParams httpParams = new HttpParams();
        httpParams.put("key_word", key);
        httpParams.put("page", page);
        // The page size is fixed at 20, so the caller pages only by changing page. One way to
        // detect the last page is a result with fewer than 20 items.
        httpParams.put("size", 20);

        return HttpRequestUtils.request(
                context, tag,
                method, url, type, httpParams);
    }

    /**
     * 搜索电台
     */
    public static Observable<HttpModel<FmListModel>> searchFm(final Context context, String tag, String key, int page) {
        // The user search above uses the same key_word/page/size parameter set, so the two search
        // tabs page identically.
        Type type = new TypeToken<HttpModel<FmListModel>>() {
        }.getType();

        String url = ApiUrls.SEARCH_FM_URL;
        HttpMethod method = HttpMethod.GET;

        HttpParams httpParams = new HttpParams();
        httpParams.put("key_word", key);
        httpParams.put("page", page);
        httpParams.put("size", 20);

        return HttpRequestUtils.request(
                context, tag,
                method, url, type, httpParams);
    }

    /**
     * 搜索
     */
    public static Observable<HttpModel<SearchResultModel>> searchContent(final Activity context, String tag, String key, int page) {
        Type type = new TypeToken<HttpModel<SearchResultModel>>() {
        }.getType();

        String url = ApiUrls.SEARCH_CONTENT_URL;
        HttpMethod method = HttpMethod.GET;

        HttpParams httpParams = new HttpParams();
        httpParams.put("key_word", key);
        httpParams.put("page", page);
        httpParams.put("size", 20);
        // Of the searches, only content search sends v=2; the user and FM searches leave it out.
        httpParams.put("v", 2);

        return HttpRequestUtils.request(
                context, tag,
                method, url, type, httpParams);
    }

    /**
     * 获取话题列表
     */
    public static Observable<HttpModel<HttpListModel<TopicAllItemModel>>> getTopicList(final Context context, String tag, int page) {
        // The type is nested two levels deep, so Gson parses a paged list wrapper of
        // TopicAllItemModel inside the HttpModel envelope.
        Type type = new TypeToken<HttpModel<HttpListModel<TopicAllItemModel>>>() {
        }.getType();

        String url = ApiUrls.TOPIC_LIST_URL;
        HttpMethod method = HttpMethod.GET;

        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        httpParams.put("size", 20);

        // There is no key_word here; topics are listed without a filter and paged by page and size
        // only.
        return HttpRequestUtils.request(context, tag, method, url, type, httpParams);
    }

    /**
     * The live list is not paged, and its data field is parsed as a bare List rather than an
     * HttpListModel wrapper.
     */
    public static Observable<HttpModel<List<LiveInfoModel>>> getLiveInfos(final Context context, String tag) {
        Type type = new TypeToken<HttpModel<List<LiveInfoModel>>>() {
        }.getType();

        String url = ApiUrls.LIVE_LIST_URL;
        HttpMethod method = HttpMethod.GET;

        // An empty HttpParams is still passed so the shared request signature stays the same for
        // calls without parameters.
        HttpParams httpParams = new HttpParams();
        return HttpRequestUtils.request(context, tag, method, url, type, httpParams);
    }

    public static Observable<HttpModel<BannerModel>> getBanners(final Context context, String tag) {
        Type type = new TypeToken<HttpModel<BannerModel>>() {
        }.getType();

        String url = ApiUrls.BANNER_URL;
        HttpMethod method = HttpMethod.GET;

        // The banner request also sends an empty parameter set, and its response is parsed as a
        // single BannerModel rather than a list.
        HttpParams httpParams = new HttpParams();
        return HttpRequestUtils.request(context, tag, method, url, type, httpParams);
    }
}
