/*
 * Builds the HTTP requests for fans-group reporting, joining, members, tasks, rights, dismissal
 * and paged listing. Each static method follows the same pattern. It captures the full generic
 * response type with a Gson TypeToken, picks an ApiTypes endpoint and an HTTP method, and fills
 * HttpParams. It then returns the Observable from HttpRequestUtils.request. Callers choose
 * threading and lifecycle binding, and the request tag is passed through unchanged.
 */
package com.lanvovo.dashi.association_enter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.association_enter.model.FansGroupItemModel;
import com.lanvovo.dashi.association_enter.model.FansGroupRightModel;
import com.lanvovo.dashi.association_enter.model.FansGroupTaskModel;
import com.lanvovo.dashi.association_enter.model.FansGroupUserModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.ApiTypes;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

import java.lang.reflect.Type;

public class AssociationEnterApi {

    /**
     * group_id, cate and type are always sent; report_id and remark are added only when non-empty,
     * so null or "" leaves those keys out of the POST. Unlike the other calls, this one passes a
     * null tag.
     */
    public static Observable<HttpModel> reportFansGroup(Context context, String groupId, String cate, String type, String reportId, String remark) {
        // The anonymous subclass keeps the generic type at runtime so the response can be parsed
        // into the declared model; a plain class literal would lose the type argument.
        Type clazz = new TypeToken<HttpModel>() {
        }.getType();

        String url = ApiTypes.FANS_GROUP_REPORT;
        HttpMethod httpMethod = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("group_id", groupId);
        params.put("cate", cate);
        params.put("type", type);
        if (!TextUtils.isEmpty(reportId)) {
            params.put("report_id", reportId);
        }
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }

        return HttpRequestUtils.request(context, null, httpMethod, url, clazz, params);
    }

    /**
     * Sends the group id as "id" in a POST body; the response data is untyped.
     */
    public static Observable<HttpModel> joinGroup(Context context, String tag, String id) {
        Type clazz = new TypeToken<HttpModel>() {
        }.getType();

        String url = ApiTypes.FANS_GROUP_JOIN;
        HttpMethod httpMethod = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("id", id);
        return HttpRequestUtils.request(context, tag, httpMethod, url, clazz, params);
    }

    /**
     * Returns one page-wrapped list of member models for the group id, read with GET.
     */
    public static Observable<HttpModel<HttpListModel<FansGroupUserModel>>> getGroupMembers(Context context, String tag, String id) {
        Type clazz = new TypeToken<HttpModel<HttpListModel<FansGroupUserModel>>>() {
        }.getType();

        String url = ApiTypes.FANS_GROUP_MEMBERS;
        HttpMethod httpMethod = HttpMethod.GET;

        HttpParams params = new HttpParams();
        params.put("id", id);
        return HttpRequestUtils.request(context, tag, httpMethod, url, clazz, params);
    }

    public static Observable<HttpModel<FansGroupTaskModel>> getGroupTask(Context context, String tag, String id) {
        Type clazz = new TypeToken<HttpModel<FansGroupTaskModel>>() {
        }.getType();

        String url = ApiTypes.FANS_GROUP_TASK;
        HttpMethod httpMethod = HttpMethod.GET;

        HttpParams params = new HttpParams();
        params.put("id", id);
        return HttpRequestUtils.request(context, tag, httpMethod, url, clazz, params);
    }

    /**
     * Keyed by the teacher's uid sent as "teacher_uid", not by a group id.
     */
    public static Observable<HttpModel<FansGroupRightModel>> getGroupRight(Context context, String tag, String tuid) {
        Type clazz = new TypeToken<HttpModel<FansGroupRightModel>>() {
        }.getType();

        String url = ApiTypes.FANS_GROUP_RIGHT;
        HttpMethod httpMethod = HttpMethod.GET;

        HttpParams params = new HttpParams();
        params.put("teacher_uid", tuid);
        return HttpRequestUtils.request(context, tag, httpMethod, url, clazz, params);
    }

    /**
     * Parsed as HttpModel<Object>, so callers only learn success or failure plus an untyped
     * payload.
     */
    public static Observable<HttpModel<Object>> dismissGroup(Context context, String tag, String id) {
        Type clazz = new TypeToken<HttpModel<Object>>() {
        }.getType();

        String url = ApiTypes.FANS_GROUP_DISMISS;
        HttpMethod httpMethod = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("id", id);
        return HttpRequestUtils.request(context, tag, httpMethod, url, clazz, params);
    }

    /**
     * A null uid leaves "uid" out of the request, while an empty string is still sent. page and
     * size are passed through as given, so for example curPage 2 with pageSize 20 sends
     * page=2&size=20.
     */
    public static Observable<HttpModel<HttpListModel<FansGroupItemModel>>> getGroupItems(Context context, String tag,
                                                                                        String type, String uid, int curPage, int pageSize) {
        Type clazz = new TypeToken<HttpModel<HttpListModel<FansGroupItemModel>>>() {
        }.getType();

        String url = ApiTypes.FANS_GROUP_LIST;
        HttpMethod httpMethod = HttpMethod.GET;

        HttpParams params = new HttpParams();
        if (uid != null) {
            params.put("uid", uid);
        }
        params.put("page", curPage);
        params.put("size", pageSize);
        params.put("type", type);
        return HttpRequestUtils.request(context, tag, httpMethod, url, clazz, params);
    }


}
