/*
 * Runs one in-app payment at a time through a channel chosen by the static currentFlow (Alipay,
 * WeChat, UnionPay, Google Play or MM). pay stores the PayIntentParams, and startPay builds a
 * channel-specific order string and sends it to LoggingInterceptor.addOrder. OrderPayHandler
 * receives that result and either rechecks the order, hands it to PayOrderUtils.handleResult, or
 * dispatches it to the channel's helper. Every helper reports back through the one shared
 * PayHelperCallback, which uploads results and turns them into success, failure or returned events
 * that are posted to the main thread for the PayStatusListener. Helpers are created lazily by the
 * getter methods, and the dispatch passes each helper field as it stands, so a field is null
 * unless its getter ran first.
 */
package oms.mmc.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oms.mmc.R;
import oms.mmc.util.ActivityUtil;
import oms.mmc.util.LogUtil;
import oms.mmc.pay.gmpay.GmPayManager;
import oms.mmc.pay.gmpay.GooglePayExtra;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付包装类
 */
public class MMCPayController {

    public static final String APP_ID_KEY = "appid";
    public static final String APP_KEY_KEY = "appkey";
    public static final String APP_TYPE_KEY = "apptype";
    public static final String CHANNEL_KEY = "channel";
    public static final String USER_ID_KEY = "userid";
    public static final String PAGE_KEY = "page";
    public static final String SIGN_KEY = "sign";
    public static final String PRIZE_NAME_KEY = "prize_name";
    public static final String PRIZE_RULE_ID_KEY = "prizeruleid";

    public static final String ORDER_ID_KEY = "order_id";
    public static final String ORDER_ID_PARAM_KEY = "orderid";

    public static final String LINGJI_CHANNEL = "LINGJI_CHANNEL";


    public static final String PRODUCT_ID_KEY = "productid";
    public static final String CONTENT_KEY = "content";
    public static final String PRIZE_KEY = "prize";

    public static final String SAVE_NEW_ACTION = "oms.mmc.pay.wechat.save.new";
    public static final String LAST_ORDER_ID_KEY = "last_order_id";

    public static final String TAG = "MMCPayController";

    public static final String VALUE_ONE = "1";
    private Context context;
    /**
     * Receives every final notification. When null, each notify method drops the event without
     * error.
     */
    private PayStatusListener payCallback;
    /**
     * Handlers passed to the channel utilities and to PayOrderUtils. The constructor registers the
     * first entry, so that entry is always notified before any handler added later.
     */
    List<PayEventHandler> callbacks = new ArrayList<>();
    /**
     * One instance is shared by every helper and by GmPayManager queries, so all channels end in
     * the same notify methods.
     */
    PayHelperCallback orderCallback;
    /**
     * Process-wide logging interceptor, used both to add orders and to upload payment results.
     */
    LoggingInterceptor payHelper;
    /**
     * Holds the MmPayHelper. It is used by the MMPAY branch, and onInitDone checks it before
     * marking the payment as started.
     */
    oms.mmc.pay.mmpay.MmPayHelper gmPayHelper;
    oms.mmc.pay.wxpay.WxPayHelper wxPayHelper;
    oms.mmc.pay.unionpay.UnionPayHelper unionPayHelper;
    /**
     * Holds the AliPayHelper and is what the ALIPAY dispatch passes on.
     */
    oms.mmc.pay.alipay.AliPayHelper mmPayHelper;
    /**
     * Static, so one value is shared by every controller instance. It selects the branch in
     * startPay, in OrderPayHandler and in onActivityResult, and while it is NONE, pay returns at
     * once.
     */
    public static MMCPayFlow currentFlow = MMCPayFlow.NONE;
    /**
     * Pending MMPAY retry, created when a result arrives before initialisation finishes.
     * onInitDone posts it and then clears it.
     */
    DelayedPayTask delayedTask;
    private boolean paying = false;
    /**
     * Set by pay. When it is null, PayHelperCallback falls back to decoding the order id string as
     * a GooglePayExtra to recover the product details.
     */
    PayIntentParams payParams;
    private Handler mainHandler;
    /**
     * Set to true only by onInitDone, and only when gmPayHelper exists. Nothing in this class
     * resets it to false.
     */
    boolean payStarted = false;

    public MMCPayController(Context context, PayStatusListener callback) {
        this.context = context;
        payCallback = callback;
        orderCallback = new PayHelperCallback();
        payHelper = LoggingInterceptor.getInstance(this.context);
        mainHandler = new Handler(Looper.getMainLooper());
        // Copies each reported order id into the current payParams. Because onSucceeded, onFailed
        // and onReturned read payParams.orderId, later notifications carry the id the order system
        // assigned.
        addCallback(new PayEventHandler() {
            @Override
            public void onPayResult(String orderId, int forSureState) {
                // payParams stays null until pay runs, so a result reported earlier is ignored
                // here.
                if (payParams != null) {
                    payParams.orderId = orderId;
                }
            }
        });
    }

    /**
     * Each branch passes its builder a different subset of payParams. For example, the MMPAY
     * branch omits the prize rule id, the extras and the title, and only the WECHAT branch passes
     * wxAppId.
     */
    private void startPay(Activity activity) {
        String orderInfo = null;
        if (currentFlow == MMCPayFlow.ALIPAY) {
            // 支付宝的订单
            orderInfo = oms.mmc.pay.alipay.AliPayUtils.buildOrder(activity,
                    payParams.appId,
                    payParams.productId,
                    payParams.priceType,
                    payParams.serviceContent,
                    payParams.orderTitle,
                    payParams.orderDesc,
                    payParams.userId,
                    payParams.prizeRuleId,
                    payParams.orderExtra);
        } else if (currentFlow == MMCPayFlow.WECHAT) {
            // 微信的订单
            orderInfo = oms.mmc.pay.wxpay.WxPayUtils.buildOrder(activity,
                    payParams.appId,
                    payParams.productId,
                    payParams.priceType,
                    payParams.serviceContent,
                    payParams.orderTitle,
                    payParams.orderDesc,
                    payParams.wxAppId,
                    payParams.userId,
                    payParams.prizeRuleId,
                    payParams.orderExtra);
        } else if (currentFlow == MMCPayFlow.UNIONPAY) {
            // 银联的订单
            orderInfo = oms.mmc.pay.unionpay.UnionPayUtils.buildOrder(activity,
                    payParams.appId,
                    payParams.productId,
                    payParams.priceType,
                    payParams.serviceContent,
                    payParams.userId,
                    payParams.prizeRuleId,
                    payParams.orderExtra);
        } else if (currentFlow == MMCPayFlow.GMPAY) {
            // 谷歌应用内的订单
            orderInfo = GmPayManager.buildOrder(activity,
                    payParams.appId,
                    payParams.productId,
                    payParams.priceType,
                    payParams.serviceContent,
                    payParams.userId,
                    payParams.prizeRuleId,
                    payParams.orderExtra);
        } else if (currentFlow == MMCPayFlow.MMPAY){
            // MM支付的订单
            orderInfo = oms.mmc.pay.mmpay.MmPayUtils.buildOrder(activity,
                    payParams.appId,
                    payParams.productId,
                    payParams.priceType,
                    payParams.serviceContent,
                    payParams.userId);
        }
        // Covers a builder that returns null or empty. It reports a "returned" event with every
        // field null rather than a failure, and no order is added.
        if (TextUtils.isEmpty(orderInfo)) {
            notifyResult(null, null, null, null, null);
            return;
        }
        // Requires payParams.serviceContent to be non-null, because getContent is called on it
        // before the order is added.
        String content = "[PAY] [Order] [Add] 支付第一步请求添加订单时候开发者生成的ServiceContent内容:\n" + payParams.serviceContent.getContent();
        // The handler keeps the activity and the order string so that it can recheck the same
        // order if the add step yields state 0 or no id.
        payHelper.addOrder(activity, orderInfo, new OrderPayHandler(activity, orderInfo));
    }

    /**
     * 在主线程通知支付成功
     */
    public void notifySuccess(final String orderId,
                              final String productId,
                              final String priceType,
                              final ServiceContent remark) {
        // Posting to the main looper lets helpers call this from any thread. A PayResultListener
        // receives only the variant that carries the order id.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (payCallback == null) {
                    return;
                }
                if (payCallback instanceof PayResultListener) {
                    PayResultListener payResultListener = (PayResultListener) payCallback;
                    payResultListener.onOrderPaySuccess(orderId, productId, priceType, remark);
                } else {
                    payCallback.onPaySuccess(productId, priceType, remark);
                }
            }
        });
    }

    /**
     * 在主线程通知支付结果返回
     */
    public void notifyResult(final String orderId,
                             final String productId,
                             final String priceType,
                             final ServiceContent remark,
                             final String message) {
        // Same dispatch pattern as notifySuccess. The message argument is not passed to either
        // listener method.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (payCallback == null) {
                    return;
                }
                if (payCallback instanceof PayResultListener) {
                    PayResultListener payResultListener = (PayResultListener) payCallback;
                    payResultListener.onOrderPayReturned(orderId, productId, priceType, remark);
                } else {
                    payCallback.onPayReturned(productId, priceType, remark);
                }
            }
        });
    }

    /**
     * 在主线程通知支付失败
     */
    public void notifyFailure(final String orderId,
                              final String productId,
                              final String priceType,
                              final ServiceContent remark) {
        // Same dispatch pattern as notifySuccess, routed to the failure callbacks.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (payCallback == null) {
                    return;
                }
                if (payCallback instanceof PayResultListener) {
                    PayResultListener payResultListener = (PayResultListener) payCallback;
                    payResultListener.onOrderPayFailed(orderId, productId, priceType, remark);
                } else {
                    payCallback.onPayFailed(productId, priceType, remark);
                }
            }
        });
    }

    /**
     * 页面恢复时转发给微信支付
     */
    public void onResume() {
        // WeChat reports back through the resumed activity, so this must be called from the host's
        // onResume once getWxPayHelper has run.
        if (wxPayHelper != null) {
            wxPayHelper.onResume();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwarded during a UNIONPAY flow, so results from the host's other activities never
        // reach the UnionPay helper.
        if (unionPayHelper != null && currentFlow == MMCPayFlow.UNIONPAY) {
            unionPayHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void pay(final Activity activity, final PayIntentParams payParams) {
        // With no channel selected, the call returns without notifying any listener.
        if (currentFlow == MMCPayFlow.NONE) {
            return;
        }
        // Overwrites any previous parameters, so a controller tracks only its latest payment.
        this.payParams = payParams;
        startPay(activity);
    }

    /**
     * Appends the handler to the list rather than replacing earlier ones.
     */
    @Deprecated
    public void setCallback(PayEventHandler callback) {
        addCallback(callback);
    }

    public void runOnMainThread(Runnable runnable) {
        // post always queues the runnable, so listeners run after the current main-thread work
        // even when the caller is already on the main thread.
        mainHandler.post(runnable);
    }

    /**
     * Runnable tagged with a string so that onInitDone can recognise which kind of retry is
     * pending.
     */
    abstract class DelayedPayTask implements Runnable {
        String payTag;

        public DelayedPayTask(String payTag) {
            this.payTag = payTag;
        }

        public void postDelayed(long delay) {
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(this, delay);
        }

        public boolean isTask(String s) {
            // A null or empty tag never matches, even when the argument is also empty.
            if (TextUtils.isEmpty(payTag)) {
                return false;
            }
            return payTag.equals(s);
        }
    }

    /**
     * 支付类型
     */
    public enum MMCPayFlow {
        /**
         * 支付宝
         */
        ALIPAY,
        /**
         * 微信
         */
        WECHAT,
        /**
         * 银联
         */
        UNIONPAY,
        /**
         * 应用内Google支付
         */
        GMPAY,
        /**
         * Dispatched to MmPayHelper through gmPayHelper, and deferred by a RetryTask until
         * onInitDone fires.
         */
        MMPAY,
        /**
         * 未知，不可调用
         */
        NONE
    }

    /**
     * The second argument is a result code. OrderPayHandler treats 0 as "recheck the order" and 2
     * as "hand to PayOrderUtils.handleResult".
     */
    public interface PayEventHandler {
        void onPayResult(String orderId, int forSureState);
    }

    /**
     * 支付结果回调
     */
    public interface PayStatusListener {

        /**
         * 支付成功
         */
        void onPaySuccess(String productId,
                          String priceType,
                          ServiceContent remark);

        /**
         * 支付失败的时候发起的回调
         */
        void onPayFailed(String productId,
                         String priceType,
                         ServiceContent remark);

        /**
         * 支付结果的返回
         */
        void onPayReturned(String productId,
                           String priceType,
                           ServiceContent remark);
    }

    /**
     * The notify methods check for this type and then call only the order-id variants, so the
     * inherited plain methods are not invoked by this controller.
     */
    public interface PayResultListener extends PayStatusListener {
        /**
         * 带订单号的支付成功回调
         */
        void onOrderPaySuccess(String currOrderId,
                               String productId,
                               String priceType,
                               ServiceContent remark);


        /**
         * 带订单号的支付结果返回
         */
        void onOrderPayReturned(String currOrderId,
                                String productId,
                                String priceType,
                                ServiceContent remark);

        /**
         * 支付失败
         */
        void onOrderPayFailed(String currOrderId,
                              String productId,
                              String priceType,
                              ServiceContent remark);
    }

    /**
     * Provides no-op implementations of everything, so callers override only what they need.
     * Because this class is a PayResultListener, overriding only the plain methods receives
     * nothing from this controller.
     */
    public static class PayResultAdapter implements PayResultListener {
        @Override
        public void onOrderPaySuccess(String currOrderId,
                                      final String productId,
                                      final String priceType,
                                      final ServiceContent remark) {

        }

        @Override
        public void onPaySuccess(String productId, final String priceType, ServiceContent remark) {

        }

        @Override
        public void onPayFailed(String productId, final String priceType, ServiceContent remark) {

        }

        @Override
        public void onPayReturned(String productId, final String priceType, ServiceContent remark) {

        }

        @Override
        public void onOrderPayReturned(String currOrderId, String productId, final String priceType, ServiceContent remark) {

        }

        @Override
        public void onOrderPayFailed(String currOrderId, String productId, final String priceType, ServiceContent remark) {

        }
    }

    /**
     * Version and content pair carried with an order. Its string form is JSON wrapped by
     * ContentCodec, and it also travels between components as a Parcelable.
     */
    public static class ServiceContent implements Parcelable {
        private int version;
        private String content;

        public ServiceContent(int version, String content) {
            this.version = version;
            this.content = content;
        }

        /**
         * Reverses toJsonString. Any failure in decoding, UTF-8 conversion or a missing key is
         * logged and yields null, so callers must check for null.
         */
        public static ServiceContent parse(String parseStr) {
            try {
                String decodeStr = new String(ContentCodec.decode(parseStr), "UTF-8");
                JSONObject json = new JSONObject(decodeStr);
                int version = json.getInt("version");
                String content = json.getString("content");
                return new ServiceContent(version, content);
            } catch (Exception e) {
                LogUtil.error(TAG, "parseServiceContent执行出错", e);
                return null;
            }
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getVersion() {
            return version;
        }

        /**
         * Returns the ContentCodec-encoded JSON that parse expects, not plain JSON. A put failure
         * is logged and whatever was already added still gets encoded.
         */
        public String toJsonString() {
            JSONObject json = new JSONObject();
            try {
                json.put("version", version);
                json.put("content", content);
            } catch (JSONException e) {
                LogUtil.error(TAG, "getContentString执行出错", e);
            }
            return ContentCodec.encode(json.toString());
        }

        public String getContent() {
            return content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (version, then content) must match the read order in the Parcel
            // constructor.
            dest.writeInt(this.version);
            dest.writeString(this.content);
        }

        protected ServiceContent(Parcel in) {
            this.version = in.readInt();
            this.content = in.readString();
        }

        /**
         * Required by Android to rebuild instances from a Parcel.
         */
        public static final Parcelable.Creator<ServiceContent> CREATOR = new Parcelable.Creator<ServiceContent>() {
            @Override
            public ServiceContent createFromParcel(Parcel source) {
                return new ServiceContent(source);
            }

            @Override
            public ServiceContent[] newArray(int size) {
                return new ServiceContent[size];
            }
        };
    }

    /**
     * Created once. Later calls ignore their activity argument and return the helper bound to the
     * first activity.
     */
    public oms.mmc.pay.wxpay.WxPayHelper getWxPayHelper(Activity activity) {
        if (wxPayHelper == null) {
            wxPayHelper = new oms.mmc.pay.wxpay.WxPayHelper(activity, orderCallback);
        }
        return wxPayHelper;
    }

    public oms.mmc.pay.unionpay.UnionPayHelper getUnionPayHelper(Activity activity) {
        if (unionPayHelper == null) {
            unionPayHelper = new oms.mmc.pay.unionpay.UnionPayHelper(activity, orderCallback);
        }
        return unionPayHelper;
    }

    /**
     * Returns the MmPayHelper. appId and the package name only take effect on the first call,
     * which creates the helper.
     */
    @Deprecated
    public oms.mmc.pay.mmpay.MmPayHelper getGmPayHelper(Activity activity, String appId, String packageNane) {
        if (gmPayHelper == null) {
            gmPayHelper = new oms.mmc.pay.mmpay.MmPayHelper(activity, appId, packageNane, orderCallback);
        }
        return gmPayHelper;
    }

    /**
     * Returns the AliPayHelper held in mmPayHelper, created lazily on the first call.
     */
    public oms.mmc.pay.alipay.AliPayHelper getMmPayHelper(Activity activity) {
        if (mmPayHelper == null) {
            mmPayHelper = new oms.mmc.pay.alipay.AliPayHelper(activity, orderCallback);
        }
        return mmPayHelper;
    }

    public void addCallback(PayEventHandler callback) {
        // A null handler is ignored. The same handler added twice stays in the list twice and is
        // notified twice.
        if (callback != null) {
            this.callbacks.add(callback);
        }
    }

    /**
     * Translates channel helper events into the controller's notify calls. The hooks left empty
     * below ignore their events.
     */
    class PayHelperCallback implements PayFlowCallback {
        private PayHelperCallback() {
        }

        @Override
        public void onInitDone(String orderId) {
            // Runs only once gmPayHelper exists. If an MMPAY result arrived before initialisation,
            // the task tagged "3" is replayed after 1000 ms and then cleared so it runs once.
            if (gmPayHelper != null) {
                payStarted = true;
                if (delayedTask != null && delayedTask.isTask("3")) {
                    delayedTask.postDelayed(1000L);
                    delayedTask = null;
                }
            }
        }

        @Override
        public void onPayDone(final String sourceId, final int payType, final String orderId, final String productId) {
            // With no params, the result is uploaded without waiting and success is reported at
            // once. With a prize rule id, success waits for the upload, and a failed upload
            // reports "returned" with message "50000".
            if (payParams == null) {
                payHelper.uploadPayResult(sourceId, payType, orderId, productId, null, null);
                onSucceeded(sourceId);
            } else {
                if (!TextUtils.isEmpty(payParams.prizeRuleId)) {
                    payHelper.uploadPayResult(sourceId, payType, orderId, productId, null, new LoggingInterceptor.UploadCallback() {
                        @Override
                        public void onUploaded(boolean success) {
                            if (success) {
                                onSucceeded(sourceId);
                            } else {
                                onReturned(sourceId, "50000");
                            }
                        }
                    });
                } else {
                    payHelper.uploadPayResult(sourceId, payType, orderId, productId, null, null);
                    onSucceeded(sourceId);
                }
            }
        }

        @Override
        public void onFailed(String purchaseToken) {
            // Without params, the details come from decoding the token. If decoding fails, the raw
            // token is reported as the order id with everything else null.
            if (payParams == null) {
                if (TextUtils.isEmpty(purchaseToken)) {
                    notifyFailure(null, null, null, null);
                } else {
                    GooglePayExtra ext = GooglePayExtra.parse(purchaseToken);
                    if (ext == null) {
                        notifyFailure(purchaseToken, null, null, null);
                    } else {
                        final String orderId = ext.getOrderId();
                        final String productId = ext.getProductId();
                        final String priceType = ext.getPriceType();
                        final ServiceContent serviceContent = ext.getServiceContent();
                        notifyFailure(orderId, productId, priceType, serviceContent);
                    }
                }
            } else {
                notifyFailure(payParams.orderId, payParams.productId, payParams.priceType, payParams.serviceContent);
            }
        }

        @Override
        public void onReturned(String orderId, String message) {
            // Without params, an empty order id is reported as a failure rather than as
            // "returned".
            if (payParams == null) {
                if (TextUtils.isEmpty(orderId)) {
                    notifyFailure(null, null, null, null);
                } else {
                    GooglePayExtra ext = GooglePayExtra.parse(orderId);
                    if (ext == null) {
                        notifyResult(orderId, null, null, null, null);
                    } else {
                        final String orderIdString = ext.getOrderId();
                        final String productId = ext.getProductId();
                        final String priceType = ext.getPriceType();
                        final ServiceContent serviceContent = ext.getServiceContent();
                        notifyResult(orderIdString, productId, priceType, serviceContent, null);
                    }
                }
            } else {
                notifyResult(payParams.orderId, payParams.productId, payParams.priceType, payParams.serviceContent, message);
            }
        }

        @Override
        public void onSucceeded(String orderId) {
            // Without params, an empty or undecodable id produces no notification at all.
            if (payParams == null) {
                if (!TextUtils.isEmpty(orderId)) {
                    GooglePayExtra ext = GooglePayExtra.parse(orderId);
                    if (ext != null) {
                        final String orderIdString = ext.getOrderId();
                        final String productId = ext.getProductId();
                        final String priceType = ext.getPriceType();
                        final ServiceContent serviceContent = ext.getServiceContent();
                        notifySuccess(orderIdString, productId, priceType, serviceContent);
                    }
                }
            } else {
                // Prefers the id stored by the constructor's handler. For example, if
                // payParams.orderId is empty and the incoming id does not decode, the raw incoming
                // id is reported.
                String paramsOrderId = payParams.orderId;
                if (TextUtils.isEmpty(paramsOrderId)) {
                    GooglePayExtra ext = GooglePayExtra.parse(orderId);
                    if (ext != null) {
                        orderId = ext.getOrderId();
                    }
                } else {
                    orderId = paramsOrderId;
                }
                notifySuccess(orderId, payParams.productId, payParams.priceType, payParams.serviceContent);
            }
        }

        /**
         * Extra, message, event, start, stop, query and close hooks all do nothing here.
         */
        @Override
        public void onPayExtra(String orderInfo, HashMap<String, Object> extMap) {

        }

        @Override
        public void onPayMessage(String activityUrl) {

        }

        @Override
        public void onPayEvent(String activityUrl, HashMap<String, Object> extMap) {

        }

        @Override
        public void onPayStart() {

        }

        @Override
        public void onPayStop() {

        }

        @Override
        public void onQueryStart() {

        }

        @Override
        public void onQueryStop() {

        }

        @Override
        public void onPayClosed() {

        }

    }

    /**
     * 添加订单后的结果处理
     */
    class OrderPayHandler implements PayEventHandler {
        /**
         * Handles the result of addOrder and of each recheck by PayOrderUtils.checkOrder, which
         * receives this handler again.
         */
        final Activity activity;
        final String orderInfo;

        public OrderPayHandler(Activity activity, String orderInfo) {
            this.activity = activity;
            this.orderInfo = orderInfo;
        }

        @Override
        public void onPayResult(String payOrderId, int payResult) {
            // Results that arrive after the activity is finishing are dropped, so no listener
            // hears about them.
            if (ActivityUtil.isFinishing(activity)) {
                return;
            }
            // State 0 or a missing id sends the same order string back for checking, and this
            // method may be called again with the outcome.
            if (payResult == 0 || TextUtils.isEmpty(payOrderId)) {
                String tag = TAG;
                PayOrderUtils.checkOrder(activity, orderInfo, this, payHelper, MMCPayController.this);
                return;
            }
            if (payResult == 2) {
                String tag = TAG;

                // Depends on payParams being set, which pay does before the order is ever added.
                PayOrderUtils.handleResult(payOrderId,
                        payResult,
                        payParams.productId,
                        payParams.priceType,
                        payParams.serviceContent,
                        callbacks, MMCPayController.this);
                return;
            }
            String tag = TAG;
            // Any other state starts the selected channel's payment with the id the order system
            // assigned.
            try {
                if (currentFlow == MMCPayFlow.ALIPAY) {
                    oms.mmc.pay.alipay.AliPayUtils.pay(activity,
                            mmPayHelper, payOrderId, payResult, callbacks);
                } else if (currentFlow == MMCPayFlow.WECHAT) {
                    oms.mmc.pay.wxpay.WxPayUtils.pay(activity,
                            wxPayHelper, payOrderId, payResult, payParams.wxAppId, callbacks);
                } else if (currentFlow == MMCPayFlow.UNIONPAY) {
                    oms.mmc.pay.unionpay.UnionPayUtils.pay(activity,
                            unionPayHelper, payOrderId, payResult, callbacks);
                } else if (currentFlow == MMCPayFlow.GMPAY) {
                    // Extracts the channel's own order id. If none is found, "returned" is
                    // reported with the product details.
                    final String sourceOrderId = PayOrderUtils.parseOrderId(payOrderId);
                    if (TextUtils.isEmpty(sourceOrderId)) {
                        notifyResult(null, payParams.productId, payParams.priceType, payParams.serviceContent, null);
                        return;
                    }
                    // Subscriptions are started through a query, and one-off products through a
                    // SKU details lookup. Both report to orderCallback.
                    if (payParams.isSubscription) {
                        GmPayManager.getInstance().startQuery(activity, sourceOrderId, payParams.priceType, "", "", orderCallback);
                    } else {
                        GmPayManager.getInstance().querySkuDetails(activity, sourceOrderId, payParams.priceType, orderCallback);
                    }
                } else if (currentFlow == MMCPayFlow.MMPAY) {
                    final String sourceOrderId = PayOrderUtils.parseOrderId(payOrderId);
                    if (TextUtils.isEmpty(sourceOrderId)) {
                        notifyResult(null, payParams.productId, payParams.priceType, payParams.serviceContent, null);
                        return;
                    }
                    // Before initialisation completes, the user sees a toast and the query is
                    // stored as a retry tagged "3", which onInitDone replays.
                    if (payStarted) {
                        delayedTask = null;
                        queryOrder(activity, gmPayHelper, sourceOrderId, payResult, payParams.serverOrderId);
                    } else {
                        Toast.makeText(activity, R.string.com_mmc_pay_init, Toast.LENGTH_LONG).show();
                        delayedTask = new RetryTask("3", sourceOrderId, payResult);
                    }
                }
            } catch (Exception e) {
                LogUtil.error(TAG, "[PAY] pay方法执行出错", e);
                e.printStackTrace();
                notifyResult(null, payParams.productId, payParams.priceType, payParams.serviceContent, null);
            }
        }

        /**
         * Replays the deferred MMPAY query. payParams.serverOrderId is read when the task runs,
         * not when it is created.
         */
        class RetryTask extends DelayedPayTask {
            final String payInfo;
            final int payType;

            RetryTask(String tag, String payInfo, int payType) {
                super(tag);
                this.payInfo = payInfo;
                this.payType = payType;
            }

            @Override
            public void run() {
                queryOrder(OrderPayHandler.this.activity, gmPayHelper, payInfo, payType, payParams.serverOrderId);
            }
        }
    }


    /**
     * 先通知回调列表，再交给MM支付处理该订单
     *
     * @param currOrderId 要处理的订单
     * @param payType     支付状态
     */
    final void queryOrder(final Activity activity, final oms.mmc.pay.mmpay.MmPayHelper payHelper,
                          final String currOrderId, final int payType, final String serverOrderId) {
        // Listeners run first, so the constructor's handler stores the order id in payParams
        // before MmPayHelper starts and later reports through orderCallback.
        PayOrderUtils.notifyListeners(callbacks, currOrderId, payType);
        payHelper.pay(activity, currOrderId, serverOrderId, orderCallback);
    }

}
