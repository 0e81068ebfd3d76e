/*
 * Builds the paged GET for the visit history: page is passed on as given, size is fixed at 20, and
 * the reply is parsed as a list of visit rows.
 */
package com.lanvovo.dashi.me.core;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.me.main.model.VisitHistoryModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import java.util.List;

import io.reactivex.Observable;

/**
 * Request of the "my visit history" page.
 */
public class RequestChain {

    /**
     * 我的浏览记录
     */
    public static final String VISIT_HISTORY_URL = ApiUrls.gatewayUrl + "/v1/user/visit/history";

    private static final int PAGE_SIZE = 20;

    public static Observable<HttpModel<List<VisitHistoryModel>>> create(Context context, String tag, int page) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", PAGE_SIZE);
        // The anonymous TypeToken subclass keeps the full generic type, so the reply is parsed
        // into an HttpModel holding a List of VisitHistoryModel.
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, VISIT_HISTORY_URL,
                new TypeToken<HttpModel<List<VisitHistoryModel>>>() {}.getType(), params);
    }
}
