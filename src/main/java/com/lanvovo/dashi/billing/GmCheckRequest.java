/*
 * Builds the server-side check of a store purchase as an Rx stream. requestGmCheck packs the
 * purchase token, package name, SKU and both order ids into POST form parameters for
 * ApiUrls.VERIFY_GOOGLE. It then delegates to HttpRequestUtils, which parses the reply as
 * HttpModel<GmCheckModel>.
 */
package com.lanvovo.dashi.billing;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.billing.model.GmCheckModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

import java.lang.reflect.Type;

public class GmCheckRequest {
    public static Observable<HttpModel<GmCheckModel>> requestGmCheck(Context context, String tag, String purchaseToken,
                                                                     String packageName, String sku, String serviceOrderId,
                                                                     String orderId) {
        // The anonymous TypeToken subclass keeps the generic argument, so the reply is parsed as
        // HttpModel<GmCheckModel> rather than a raw HttpModel.
        Type type = new TypeToken<HttpModel<GmCheckModel>>() {
        }.getType();
        HttpMethod httpMethod = HttpMethod.POST;
        String url = ApiUrls.VERIFY_GOOGLE;
        HttpHeaders httpHeaders = new HttpHeaders();
        HttpParams httpParams = new HttpParams();
        httpParams.put("certificate", purchaseToken);
        httpParams.put("package_name", packageName);
        httpParams.put("product_id", sku);
        // The server's own order id and the store's order id travel as separate fields, order_id
        // and google_order_id.
        httpParams.put("order_id", serviceOrderId);
        httpParams.put("google_order_id", orderId);
        return HttpRequestUtils.request(context, tag, httpMethod, url, type, httpParams, httpHeaders);
    }
}
