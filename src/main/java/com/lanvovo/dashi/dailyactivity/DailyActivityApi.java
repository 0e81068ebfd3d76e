/*
 * Two GET request factories follow one pattern. Each builds a Gson TypeToken for its HttpModel
 * reply and hands the tag, gateway URL and Type to HttpRequestUtils, returning the Observable it
 * gives back. Only the ranking request adds a parameter.
 */
package com.lanvovo.dashi.dailyactivity;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.dailyactivity.model.AdresourseModel;
import com.lanvovo.dashi.dailyactivity.model.NewYearRankModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Requests of the daily activities: the activity resources shown on the recharge pages and the
 * teacher's New Year ranking.
 */
public class DailyActivityApi {

    /** 活动资源位（充值页广告等） */
    private static final String ACTIVITY_RESOURCE_URL = ApiUrls.gatewayUrl + "/v1/activity/resource";
    /** 老师新年榜排名 */
    private static final String NEW_YEAR_RANK_URL = ApiUrls.gatewayUrl + "/v1/activity/new_year/rank";

    public static Observable<HttpModel<AdresourseModel>> getDailyActivityInfo(Context context, String tag) {
        // An anonymous TypeToken subclass keeps the generic argument AdresourseModel at runtime
        // despite erasure.
        Type type = new TypeToken<HttpModel<AdresourseModel>>() {
        }.getType();
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ACTIVITY_RESOURCE_URL, type);
    }

    public static Observable<HttpModel<NewYearRankModel>> getNewYearRank(Context context, String tag, String teacherId) {
        Type type = new TypeToken<HttpModel<NewYearRankModel>>() {
        }.getType();
        HttpParams params = new HttpParams();
        // The teacher id goes out as the "teacher_id" parameter exactly as given; nothing here
        // checks it for null or empty.
        params.put("teacher_id", teacherId);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, NEW_YEAR_RANK_URL, type, params);
    }
}
