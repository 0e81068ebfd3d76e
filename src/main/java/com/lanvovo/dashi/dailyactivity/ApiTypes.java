/*
 * Builds the POST request that checks a tarot command. The command goes out as the "command"
 * parameter, and the reply is read as a TarotVerifyModel wrapped in HttpModel.
 */
package com.lanvovo.dashi.dailyactivity;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.dailyactivity.model.TarotVerifyModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * The tarot activity's command check: the server tells whether a copied command asks for help,
 * and with which popup.
 */
public class ApiTypes {

    /** 塔罗口令校验 */
    private static final String TAROT_VERIFY_URL = ApiUrls.gatewayUrl + "/v1/activity/tarot/verify";

    public static Observable<HttpModel<TarotVerifyModel>> createVerifyRequest(Context context, String tag, String command) {
        // The anonymous TypeToken subclass keeps the full generic type, so HttpRequestUtils gets
        // HttpModel<TarotVerifyModel> and not a raw HttpModel.
        Type type = new TypeToken<HttpModel<TarotVerifyModel>>() {
        }.getType();
        HttpParams params = new HttpParams();
        params.put("command", command);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, TAROT_VERIFY_URL, type, params);
    }
}
