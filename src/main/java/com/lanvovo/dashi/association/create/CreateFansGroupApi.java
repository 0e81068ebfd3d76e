/*
 * Posts a new fans group's name and introduction to the gateway and returns the reply as an
 * Observable of HttpModel with an untyped data body; the caller chooses the threads and
 * subscribes.
 */
package com.lanvovo.dashi.association.create;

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
 * Request for a teacher creating a fans group.
 */
public class CreateFansGroupApi {
    public static final String FANS_GROUP_CREATE = ApiUrls.gatewayUrl + "/v1/fans_group_create";

    public static Observable<HttpModel<Object>> createGroup(Context context, String tag, String name, String introduction) {
        // The anonymous TypeToken keeps the generic HttpModel<Object> type despite erasure, so the
        // response parser can build it.
        Type clazz = new TypeToken<HttpModel<Object>>() {
        }.getType();
        HttpParams params = new HttpParams();
        params.put("name", name);
        params.put("introduction", introduction);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, FANS_GROUP_CREATE, clazz, params);
    }
}
