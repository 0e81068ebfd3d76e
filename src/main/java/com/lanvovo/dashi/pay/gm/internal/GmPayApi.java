/*
 * Builds the app's payment and coin-balance HTTP requests as static methods that each return an
 * RxJava Observable. There are two request paths. The charge calls against the money host build an
 * OkGo GET by hand, set an explicit Host header, apply RequestHelper's common setup and emit the
 * raw response body as a String. Every other call hands method, URL, Gson Type, params and
 * sometimes headers to HttpRequestUtils.request and gets back HttpModel or HttpListModel wrappers.
 * The class keeps no mutable state; the host constants and the module from AppConfig are its only
 * shared inputs.
 */
package com.lanvovo.dashi.pay.gm.internal;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.consultservice.code.CoinRecordEnum;
import com.lanvovo.dashi.pay.internal.ingot.model.ConsumeRecordModel;
import com.lanvovo.dashi.pay.internal.ingot.model.GivenRecordModel;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotModel;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotRate;
import com.lanvovo.dashi.pay.internal.ingot.model.RechargeRecordModel;
import com.lanvovo.dashi.pay.internal.ingot.model.UserCoinModel;
import com.lanvovo.dashi.billing.model.GmCheckModel;
import com.lanvovo.dashi.service.pay.PrizeModel;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.talvavan.lingjidashi.base.lib.app.AppConfig;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.RequestHelper;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

public class GmPayApi {

    /**
     * Host for the charge endpoints; getMoneyHost returns it both for the URL and for the Host
     * header, so the two stay the same.
     */
    private static final String moneyHost = "money.payhost.example";
    private static final String sandboxMoneyHost = "sandbox-money.payhost.example";

    /**
     * Host for the pay-channel list in getPayChannels, used the same way for both the URL and the
     * Host header.
     */
    private static final String apiHost = "api.apphost.example";
    private static final String sandboxApiHost = "sandbox-api.apphost.example";

    /**
     * Both money-host calls read the host only through this getter, so pointing them elsewhere
     * needs a change here alone.
     */
    private static String getMoneyHost() {
        return moneyHost;
    }

    private static String getApiHost() {
        return apiHost;
    }

    private static String buildUrl(String path, String host) {
        return "https" + "://" + host + path;
    }

    /**
     * Asks the money host to create a charge for an existing order through the chosen channel. The
     * body is emitted unparsed, so the caller must read the JSON itself;
     * PayUrlLauncher.openChargeUrl takes such a string and looks for charge_url in it.
     */
    public static Observable<String> createCharge(Context context, String tag, String orderId, String channelType) {
        String url = buildUrl("/api/v1/charge", getMoneyHost());
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("Host", getMoneyHost());
        // order_id 订单号
        // channel_id 支付方式
        params.put("order_id", orderId);
        params.put("channel_id", channelType);
        // app_id is a fixed value sent with each charge request; getChargeResult does not send it.
        params.put("app_id", "30");
        // The module also forms the getPayChannels path, so both calls depend on what AppConfig
        // holds at call time.
        params.put("module", AppConfig.getInstance().getModule());

        // The tag lets callers cancel this request through OkGo's tag-based cancellation, for
        // example when the screen that made it goes away.
        Request request = OkGo
                .get(url)
                .tag(tag)
                .headers(headers)
                .params(params);
        // These money-host calls build the OkGo request themselves instead of going through
        // HttpRequestUtils.request, so the common setup is applied here by hand.
        RequestHelper.applyCommon(context, request);
        // StringConvert turns the body into a String and ObservableBody emits just that body; the
        // raw Request type leaves adapt's result untyped, hence the cast.
        return (Observable<String>) request.converter(new StringConvert()).adapt(new ObservableBody<String>());
    }

    /**
     * Posts the order id to ApiUrls.CANCEL_ORDER; the plain HttpModel type means the reply's data
     * is not bound to any model class.
     */
    public static Observable<HttpModel> cancelOrder(Context context, String tag, String orderId) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, which
        // HttpRequestUtils needs to parse the reply; a plain class literal would lose the type
        // arguments.
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        HttpMethod method = HttpMethod.POST;
        String url = ApiUrls.CANCEL_ORDER;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        //取消订单
        // order_id 订单号
        params.put("order_id", orderId);
        return HttpRequestUtils.request
                (context, tag, method, url, type, params, headers);
    }

    /**
     * Queries the money host about one order. It is built the same way as createCharge but sends
     * order_id as its only parameter, and it emits the raw body.
     */
    public static Observable<String> getChargeResult(Context context, String tag, String orderId) {
        String url = buildUrl("/api/v1/charge_result", getMoneyHost());
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("Host", getMoneyHost());
        // order_id 订单号
        params.put("order_id", orderId);

        Request request = OkGo
                .get(url)
                .tag(tag)
                .headers(headers)
                .params(params);
        // Applied before adapt, as in createCharge, so the Observable wraps a request that already
        // has the common setup.
        RequestHelper.applyCommon(context, request);
        return (Observable<String>) request.converter(new StringConvert()).adapt(new ObservableBody<String>());
    }

    /**
     * Goes through ApiUrls and HttpRequestUtils, unlike createCharge. The reply is parsed into
     * PayConsultRoomServerModel.
     */
    public static Observable<HttpModel<PayConsultRoomServerModel>> createRecharge(Context context,
                                                                                  String tag,
                                                                                  String rechargeId) {
        Type type = new TypeToken<HttpModel<PayConsultRoomServerModel>>() {
        }.getType();
        HttpMethod method = HttpMethod.POST;
        String url = ApiUrls.RECHARGE;
        HttpParams params = new HttpParams();
        params.put("recharge_id", rechargeId);
        // Uses the overload without headers, so this call passes no headers of its own.
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Fetches the ingot rate with no query parameters; tagId fills the tag role that the other
     * methods name tag.
     */
    public static Observable<HttpModel<IngotRate>> getIngotRate(Context context,
                                                              String tagId) {
        Type type = new TypeToken<HttpModel<IngotRate>>() {
        }.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiUrls.INGOT_RATE;
        return HttpRequestUtils.request(context, tagId, method, url, type);
    }

    /**
     * Giving records come back as a plain list inside HttpModel, and unlike the recharge and
     * consume records no page or size is sent.
     */
    public static Observable<HttpModel<List<GivenRecordModel>>> getGivenRecords(Context context,
                                                                                String tag,
                                                                                String uid) {
        Type type = new TypeToken<HttpModel<List<GivenRecordModel>>>() {
        }.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiUrls.RECORDS;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // ApiUrls.RECORDS serves three record kinds; this type value from CoinRecordEnum selects
        // which one, here GIVING.
        params.put("type", CoinRecordEnum.GIVING.getType());
        params.put("uid", uid);
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }

    public static Observable<HttpListModel<PayWayModel>> getPayChannels(Context context, String tag) {
        // The path is built per module; module "m" gives "/order_app/apps/m/channels" on the API
        // host.
        String path = "/order_app/apps/" + AppConfig.getInstance().getModule() + "/channels";

        // HttpListModel is the top-level type here, not wrapped in HttpModel as it is in the paged
        // record and prize calls.
        Type type = new TypeToken<HttpListModel<PayWayModel>>() {
        }.getType();
        String url = buildUrl(path, getApiHost());
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // Sets Host explicitly like the money-host calls do, but the request still goes through
        // HttpRequestUtils.
        headers.put("Host", getApiHost());
        return HttpRequestUtils.request(context,
                tag,
                method,
                url,
                type,
                params,
                headers);
    }

    /**
     * Reads the coin balance of the user selected by uid.
     */
    public static Observable<HttpModel<UserCoinModel>> getUserCoin(Context context,
                                                                                 String tag,
                                                                                 String uid) {
        Type type = new TypeToken<HttpModel<UserCoinModel>>() {
        }.getType();
        String url = ApiUrls.USER_COIN;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel<HttpListModel<RechargeRecordModel>>> getRechargeRecords(Context context,
                                                                                               String tag,
                                                                                               String uid,
                                                                                               int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<RechargeRecordModel>>>() {
        }.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiUrls.RECORDS;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // RECHARGE selects recharge entries on the shared records endpoint.
        params.put("type", CoinRecordEnum.RECHARGE.getType());
        params.put("uid", uid);
        // page is passed through as given, and size is fixed at 20, so each request asks for 20
        // entries.
        params.put("page", page);
        params.put("size", 20);
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }

    /**
     * Posts the purchase certificate, package name, product id and both order ids to
     * ApiUrls.VERIFY_GOOGLE; the reply is parsed into GmCheckModel for the caller to act on.
     */
    public static Observable<HttpModel<GmCheckModel>> verifyGooglePurchase(Context context,
                                                                           String tag,
                                                                           String certificate,
                                                                           String packageName,
                                                                           String productId,
                                                                           String orderId,
                                                                           String googleOrderId) {
        Type type = new TypeToken<HttpModel<GmCheckModel>>() {
        }.getType();
        HttpMethod method = HttpMethod.POST;
        String url = ApiUrls.VERIFY_GOOGLE;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("certificate", certificate);
        params.put("package_name", packageName);
        params.put("product_id", productId);
        params.put("order_id", orderId);
        params.put("google_order_id", googleOrderId);
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }

    /**
     * Pages through the prize list 20 at a time, with no uid sent.
     */
    public static Observable<HttpModel<HttpListModel<PrizeModel>>> getPrizeList(Context context,
                                                                                 String tag,
                                                                                 int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<PrizeModel>>>() {
        }.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiUrls.PRIZE_LIST;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 20);
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }

    /**
     * An empty HttpParams is passed, so the ingot list request carries no query parameters from
     * here.
     */
    public static Observable<HttpModel<HttpListModel<IngotModel>>> getIngotList(Context context,
                                                                                      String tag) {
        Type type = new TypeToken<HttpModel<HttpListModel<IngotModel>>>() {
        }.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiUrls.INGOT_LIST;
        HttpParams params = new HttpParams();
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Same as getRechargeRecords except for the CONSUME type and the ConsumeRecordModel entries.
     */
    public static Observable<HttpModel<HttpListModel<ConsumeRecordModel>>> getConsumeRecords(Context context,
                                                                                       String tag,
                                                                                       String uid,
                                                                                       int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<ConsumeRecordModel>>>() {
        }.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiUrls.RECORDS;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("type", CoinRecordEnum.CONSUME.getType());
        params.put("uid", uid);
        params.put("page", page);
        params.put("size", 20);
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }

    /**
     * Same paging and reply shape as getPrizeList, but read from ApiUrls.PRIZE_HISTORY.
     */
    public static Observable<HttpModel<HttpListModel<PrizeModel>>> getPrizeHistory(Context context,
                                                                                String tag,
                                                                                int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<PrizeModel>>>() {
        }.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiUrls.PRIZE_HISTORY;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 20);
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }
}
