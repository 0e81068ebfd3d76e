package com.lanvovo.dashi.dailyactivity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.dailyactivity.model.TarotVerifyModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import io.reactivex.Observable;

/**
 * Requests of the daily activities: checking a pasted tarot command.
 */
public interface ApiTypes {

    String TAROT_VERIFY_URL = ApiUrls.gatewayUrl + "/v1/tarot/verify";

    static Observable<HttpModel<TarotVerifyModel>> createVerifyRequest(FragmentActivity activity, String tag, String command) {
        HttpParams params = new HttpParams();
        params.put("command", command);
        return HttpRequestUtils.request(activity, tag, HttpMethod.POST, TAROT_VERIFY_URL,
                new TypeToken<HttpModel<TarotVerifyModel>>() {
                }.getType(), params);
    }
}
