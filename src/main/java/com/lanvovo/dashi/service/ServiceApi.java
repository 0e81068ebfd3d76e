/*
 * Builds the request for a teacher's rank in the running festival: a GET to the gateway with
 * teacher_uid as its only parameter. HttpRequestUtils returns an Observable that emits the
 * HttpModel envelope parsed into AdvStartTeacherModel.
 */
package com.lanvovo.dashi.service;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Requests of the shared service views: a teacher's ranking badge of the running festival.
 */
public class ServiceApi {

    /** 老师活动榜排名 */
    private static final String ADV_START_TEACHER_URL = ApiUrls.gatewayUrl + "/v1/activity/teacher/rank";

    public static Observable<HttpModel<AdvStartTeacherModel>> requestAdvStartTeacher(Context context, String tag, String teacherUid) {
        // The anonymous TypeToken keeps the generic type HttpModel<AdvStartTeacherModel>, so Gson
        // can parse the data field into the model instead of a map.
        Type type = new TypeToken<HttpModel<AdvStartTeacherModel>>() {
        }.getType();
        HttpParams params = new HttpParams();
        params.put("teacher_uid", teacherUid);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ADV_START_TEACHER_URL, type, params);
    }
}
