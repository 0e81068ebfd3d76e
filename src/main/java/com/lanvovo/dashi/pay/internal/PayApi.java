/*
 * Builds the app's payment and coin network calls, each returned as an RxJava Observable for the
 * caller to subscribe to. Most methods pick a Gson TypeToken for the expected response shape, fill
 * HttpParams and sometimes an empty HttpHeaders, and pass them to HttpRequestUtils.request with a
 * fixed ApiUrls endpoint. The charge and channel calls build their URL at runtime from
 * getPayBaseUrl or getApiBaseUrl instead. Those two read the online config "pay_url" JSON and fall
 * back to the built-in production or sandbox constants, chosen by AppConfig.isDebug. createCharge
 * and getChargeResult skip HttpRequestUtils and emit the raw response body as a String.
 */
package com.lanvovo.dashi.pay.internal;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.consultservice.code.CoinRecordEnum;
import com.lanvovo.dashi.consultservice.model.FreeChatLimitModel;
import com.lanvovo.dashi.pay.internal.call.VocFixListModel;
import com.lanvovo.dashi.pay.internal.ingot.model.ConsumeRecordModel;
import com.lanvovo.dashi.pay.internal.ingot.model.GivenRecordModel;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotModel;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotRate;
import com.lanvovo.dashi.pay.internal.ingot.model.RechargeRecordModel;
import com.lanvovo.dashi.pay.internal.ingot.model.UserCoinModel;
import com.lanvovo.dashi.pay.internal.live.star.model.StarGiftPriceModel;
import com.lanvovo.dashi.pay.internal.prize.model.UsefulCouponModel;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.pay.PrizeModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.OnlineConfig;
import com.talvavan.lingjidashi.base.lib.httpcallback.CommonParamsHelper;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * <p>
 * Description: 支付 API
 * <p>
 *
 */
public class PayApi {

    /**
     * 支付的请求路径 正式环境
     */
    private static final String MONEY_URL = "https://payment.example";

    /**
     * 支付的请求路径 沙箱环境
     */
    private static final String SANDBOX_PAY_URL = "https://payment-test.example";

    /**
     * 正式环境
     */
    private static final String API_URL = "https://service.example";

    /**
     * 沙箱环境
     */
    private static final String SANDBOX_API_URL = "https://service-test.example";


    /**
     * The tag argument is passed through as the request tag. The page number comes straight from
     * the caller, while the page size is fixed at 20. The three prize-list methods differ only in
     * their ApiUrls endpoint.
     */
    public static Observable<HttpModel<HttpListModel<PrizeModel>>> getPrizeList(Context context, String tag, int page) {
        // The anonymous TypeToken subclass keeps the full generic type
        // HttpModel<HttpListModel<PrizeModel>>, which a plain class literal would lose to erasure,
        // so the response can be deserialized into the nested models.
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
     * Same request as getPrizeList, sent to PRIZE_LIST_SECONDARY.
     */
    public static Observable<HttpModel<HttpListModel<PrizeModel>>> getPrizeListSecondary(Context context, String tag, int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<PrizeModel>>>() {
        }.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiUrls.PRIZE_LIST_SECONDARY;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 20);
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }

    /**
     * Posts the teacher and recharge ids. The "tag" form field is the order source from
     * OrderSourceEnum.LJDS_ZBDS and is unrelated to the tag argument, which only tags the request.
     */
    public static Observable<HttpModel<PayConsultRoomServerModel>> createPayConsultRoom(Context context, String tag,
                                                                                       String teacherUid,
                                                                                       String rechargeId) {
        Type type = new TypeToken<HttpModel<PayConsultRoomServerModel>>() {
        }.getType();
        String url = ApiUrls.PAY_CONSULT_ROOM_CREATE;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("teacher_uid", teacherUid);
        params.put("recharge_id", rechargeId);
        params.put("tag", OrderSourceEnum.LJDS_ZBDS.getSource());
        // Uses the request overload without headers, unlike the GET calls that pass an empty
        // HttpHeaders.
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * RECORDS serves recharge, giving and consume history, and the "type" field from
     * CoinRecordEnum selects which one. Changing that field therefore changes the kind of record
     * the server returns, not just the model it is parsed into.
     */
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
        params.put("type", CoinRecordEnum.RECHARGE.getType());
        params.put("uid", uid);
        params.put("page", page);
        params.put("size", 20);
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }

    /**
     * Posts to the same RECHARGE endpoint as submitRecharge and adds is_paid_call and amount. Both
     * are sent as strings exactly as given, with no parsing or range check here.
     */
    public static Observable<HttpModel<PayConsultRoomServerModel>> submitPaidRecharge(Context context, String tag,
                                                                                     String rechargeId,
                                                                                     String isPaidCall,
                                                                                     String amount) {
        Type type = new TypeToken<HttpModel<PayConsultRoomServerModel>>() {
        }.getType();
        String url = ApiUrls.RECHARGE;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("recharge_id", rechargeId);
        params.put("is_paid_call", isPaidCall);
        params.put("amount", amount);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Sends only recharge_id to RECHARGE; submitPaidRecharge is the variant that also sends
     * is_paid_call and amount.
     */
    public static Observable<HttpModel<PayConsultRoomServerModel>> submitRecharge(Context context, String tag,
                                                                                 String rechargeId) {
        Type type = new TypeToken<HttpModel<PayConsultRoomServerModel>>() {
        }.getType();
        String url = ApiUrls.RECHARGE;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("recharge_id", rechargeId);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Unlike the other RECORDS calls, this one sends no page or size and expects a bare List
     * inside HttpModel rather than an HttpListModel.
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
        params.put("type", CoinRecordEnum.GIVING.getType());
        params.put("uid", uid);
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }

    public static Observable<HttpModel<VocFixListModel>> getVocFixList(Context context, String tag, String teacherId) {
        Type type = new TypeToken<HttpModel<VocFixListModel>>() {
        }.getType();
        String url = ApiUrls.VOC_FIX_LIST;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("teacher_id", teacherId);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * The uid is sent as given, and the result is parsed into UserCoinModel.
     */
    public static Observable<HttpModel<UserCoinModel>> getUserCoin(Context context, String tag, String uid) {
        Type type = new TypeToken<HttpModel<UserCoinModel>>() {
        }.getType();
        String url = ApiUrls.USER_COIN;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel<UsefulCouponModel>> getUsefulCoupons(Context context, String tag) {
        Type type = new TypeToken<HttpModel<UsefulCouponModel>>() {
        }.getType();
        String url = ApiUrls.USEFUL_COUPONS;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }

    /**
     * Sends no params or headers and uses the shortest request overload; getIngotRate does the
     * same.
     */
    public static Observable<HttpModel<HttpListModel<StarGiftPriceModel>>> getStarGiftPrices(Context context,
                                                                                             String tag) {
        Type type = new TypeToken<HttpModel<HttpListModel<StarGiftPriceModel>>>() {
        }.getType();
        String url = ApiUrls.STAR_GIFT_PRICES;
        HttpMethod method = HttpMethod.GET;
        return HttpRequestUtils.request(context, tag, method, url, type);
    }

    /**
     * Builds the charge call by hand on the pay host rather than through HttpRequestUtils. The
     * Observable therefore emits the raw body String, and parsing is left to the subscriber.
     */
    public static Observable<String> createCharge(Context context,
                                                 String tag,
                                                 String orderId,
                                                 String payWayId) {
        String url = getPayBaseUrl() + "/api/v1/charge";
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();

        // The Host header is the host part of the resolved URL, so it follows whichever base
        // getPayBaseUrl picked, whether from config or a constant.
        headers.put("Host", Uri.parse(url).getHost());
        params.put("order_id", orderId);
        params.put("channel_id", payWayId);
        // app_id is a fixed "30" sent with every charge. The module comes from AppConfig and is
        // the same value getPayChannels puts in its path.
        params.put("app_id", "30");
        params.put("module", AppConfig.getInstance().getModule());

        Request request = OkGo.get(url);
        request.tag(tag);
        request.headers(headers);
        request.params(params);

        // Common params are applied to the same Request object after this method's own headers and
        // params are set.
        CommonParamsHelper.applyCommonParams(context, request);
        // OkGo.get returned a GetRequest, so casting back after converter matches the object's
        // real type. StringConvert plus ObservableBody makes the Observable emit only the body as
        // text.
        return (Observable<String>) ((GetRequest) request.converter(new StringConvert()))
                .adapt(new ObservableBody());
    }

    /**
     * The response type is HttpListModel<PayWayModel> with no HttpModel wrapper, unlike the
     * ApiUrls-based calls.
     */
    public static Observable<HttpListModel<PayWayModel>> getPayChannels(Context context, String tag) {
        // The module is part of the path. For example, module "m" gives /order_app/apps/m/channels
        // appended to getApiBaseUrl().
        String api = "/order_app/apps/" + AppConfig.getInstance().getModule() + "/channels";

        Type type = new TypeToken<HttpListModel<PayWayModel>>() {
        }.getType();
        String url = getApiBaseUrl() + api;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();

        HttpHeaders headers = new HttpHeaders();
        headers.put("Host", Uri.parse(url).getHost());
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }


    // 优先使用在线配置中的地址，没有时按环境取默认地址
    private static String getPayBaseUrl() {
        // "pay_url" is expected to hold a JSON object string; when it is empty (the default),
        // parsing is skipped.
        String config = OnlineConfig.getInstance().getString("pay_url", "");
        String url = null;
        if (!TextUtils.isEmpty(config)) {
            // Any failure here leaves url null and drops to the fallback below. That covers
            // malformed JSON and a missing "pay_test" or "pay_release" key, since getString throws
            // when a key is absent.
            try {
                JSONObject jsonObject = new JSONObject(config);
                String debug = jsonObject.getString("pay_test");
                String release = jsonObject.getString("pay_release");
                // Debug builds take "pay_test" and release builds take "pay_release".
                url = AppConfig.getInstance().isDebug() ? debug : release;
            } catch (Exception e) {
            }
        }

        // This check also catches a key that is present but empty. For example, a release build
        // with {"pay_test":"x","pay_release":""} ends up with MONEY_URL.
        if (TextUtils.isEmpty(url)) {
            url = AppConfig.getInstance().isDebug() ? SANDBOX_PAY_URL : MONEY_URL;
        }
        return url;
    }


    /**
     * chatNum is sent as msg_num for the given room_id, and the reply is parsed into
     * FreeChatLimitModel.
     */
    public static Observable<HttpModel<FreeChatLimitModel>> getFreeChatLimit(Context context, String tag, String roomId,
                                                                             int chatNum) {
        Type type = new TypeToken<HttpModel<FreeChatLimitModel>>() {
        }.getType();
        String url = ApiUrls.FREE_CHAT_LIMIT;
        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("room_id", roomId);
        params.put("msg_num", chatNum);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel<IngotRate>> getIngotRate(Context context, String tag) {
        Type type = new TypeToken<HttpModel<IngotRate>>() {
        }.getType();
        String url = ApiUrls.INGOT_RATE;
        HttpMethod method = HttpMethod.GET;
        return HttpRequestUtils.request(context, tag, method, url, type);
    }

    /**
     * Passes an empty HttpParams, so the request carries only what HttpRequestUtils adds.
     */
    public static Observable<HttpModel<HttpListModel<IngotModel>>> getIngotList(Context context, String tag) {
        Type type = new TypeToken<HttpModel<HttpListModel<IngotModel>>>() {
        }.getType();
        String url = ApiUrls.INGOT_LIST;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    // 优先使用在线配置中的地址，没有时按环境取默认地址
    private static String getApiBaseUrl() {
        // Reads the same "pay_url" config as getPayBaseUrl but takes the "channel_test" and
        // "channel_release" keys, so one config entry can set both the pay host and the channel
        // host.
        String config = OnlineConfig.getInstance().getString("pay_url", "");
        String url = null;
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                String debug = jsonObject.getString("channel_test");
                String release = jsonObject.getString("channel_release");
                url = AppConfig.getInstance().isDebug() ? debug : release;
            } catch (Exception e) {
            }
        }

        // A missing config, a parse error, a missing key or an empty value all fall back to
        // SANDBOX_API_URL in debug and API_URL otherwise.
        if (TextUtils.isEmpty(url)) {
            url = AppConfig.getInstance().isDebug() ? SANDBOX_API_URL
                    : API_URL;
        }
        return url;
    }

    /**
     * AES 加密
     */
    public static String encryptAes(byte[] raw, String encryptionKey)
            throws GeneralSecurityException {
        // The key string is Base64-decoded with flag 0 (Base64.DEFAULT). The decoded length must
        // be 16, 24 or 32 bytes, or init throws InvalidKeyException. Malformed Base64 throws
        // IllegalArgumentException, which is not a GeneralSecurityException.
        SecretKeySpec skeySpec = new SecretKeySpec(Base64.decode(encryptionKey, 0),
                "AES");
        // PKCS5 padding always adds 1 to 16 bytes, so the output is the next multiple of 16 above
        // the input length. For example, 20 raw bytes become 32, and a 16-byte input also becomes
        // 32.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        // Base64.DEFAULT inserts line breaks once the encoded text passes 76 characters
        // (ciphertext over 57 bytes), so they are stripped to give one line. The 32-byte example
        // encodes to 44 characters with no breaks.
        return Base64.encodeToString(cipher.doFinal(raw), 0)
                .replaceAll("\r", "").replaceAll("\n", "");
    }

    /**
     * 消费记录
     */
    public static Observable<HttpModel<HttpListModel<ConsumeRecordModel>>> getConsumeRecords(Context context,
                                                                                             String tag,
                                                                                             String uid, int page) {
        // Uses the same RECORDS endpoint as getRechargeRecords with type CONSUME, paged 20 per
        // page.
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
     * HttpModel is left unparameterized, so no payload model class is named for the response.
     */
    public static Observable<HttpModel> closeOrder(Context context, String tag, String orderId) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        HttpMethod method = HttpMethod.POST;
        String url = ApiUrls.CANCEL_ORDER;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }

    /**
     * Same shape as closeOrder, posting order_id to ORDER_CONFIRM instead of CANCEL_ORDER.
     */
    public static Observable<HttpModel> confirmOrder(Context context, String tag, String orderId) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        HttpMethod method = HttpMethod.POST;
        String url = ApiUrls.ORDER_CONFIRM;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }

    /**
     * Queries the charge result the same hand-built way as createCharge, but sends only order_id
     * plus the common params, and emits the raw body string.
     */
    public static Observable<String> getChargeResult(Context context,
                                                    String tag,
                                                    String orderId) {
        String url = getPayBaseUrl() + "/api/v1/charge_result";
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();

        headers.put("Host", Uri.parse(url).getHost());
        params.put("order_id", orderId);

        Request request = OkGo.get(url);
        request.tag(tag);
        request.headers(headers);
        request.params(params);

        CommonParamsHelper.applyCommonParams(context, request);
        return (Observable<String>) ((GetRequest) request.converter(new StringConvert()))
                .adapt(new ObservableBody());
    }

    /**
     * Third prize-list variant, identical to the others apart from PRIZE_LIST_EXTRA.
     */
    public static Observable<HttpModel<HttpListModel<PrizeModel>>> getPrizeListExtra(Context context, String tag, int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<PrizeModel>>>() {
        }.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiUrls.PRIZE_LIST_EXTRA;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 20);
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }

}
