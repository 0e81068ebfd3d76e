/*
 * Wraps Google Play Billing as a process-wide singleton that sells in-app products and
 * subscriptions and queries product details and existing subscriptions. A payment runs from
 * startPay, which stores the order fields, builds a fresh client and calls connect(false). Once
 * connected, it consumes any token left over from earlier, looks up the product and launches the
 * billing flow. The purchases listener reports each result to payCallback, then acknowledges
 * subscriptions and consumes in-app items. The query methods reuse an existing client, or create
 * one with no-op callbacks and run their query only after connect(true) succeeds.
 */
package oms.mmc.pay.gmpay;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2;
import com.google.gson.JsonObject;
import com.talvavan.pay.R;
import com.talvavan.pay.gm.GmInitCallback;
import com.talvavan.pay.gm.GmQuerySkuCallback;
import com.talvavan.pay.http.PayRequest;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.analytics.EventReporter;
import oms.mmc.util.PreferenceUtil;
import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.PayInfoUtil;

/**
 * 谷歌支付
 */
public class GmPayManager {

    private final String MODULE_NAME = "gmPay";
    /**
     * Preference key that holds the token of a purchase whose consumption has not yet been
     * confirmed; an empty string means nothing is pending.
     */
    private final String PURCHASE_TOKEN_KEY = "PURCHASETOKEN_KEY";
    /**
     * Payment-type value that getPayInfo writes into the pay info.
     */
    public  static  final String PAY_TYPE="5";

    /**
     * Null until the first query or payment; startPay replaces it on every call, while the query
     * methods reuse whatever client exists.
     */
    private BillingClient billingClient;
    /**
     * oldToken and oldSku switch launchBillingFlow into a subscription change only when both are
     * non-null, and payInApp always passes null for both.
     */
    private String oldToken;
    private String oldSku;
    /**
     * Set by startPay; it goes into the account-id JSON and is handed back through onPaySuccess
     * for every purchase the listener reports.
     */
    private String orderId;
    private String productId;
    private Activity activity;
    private Purchase oldPurchase;
    /**
     * Chooses the product type queried ("subs" or "inapp") and whether a completed purchase is
     * acknowledged or consumed.
     */
    private boolean paySubscription;

    /**
     * Gets replaced on every startPay, and the query paths set it to a no-op callback when they
     * create the client, so the failure branches in connect always have a target.
     */
    private GmPayCallback payCallback;
    private GmInitCallback initCallback;




    /**
     * With startQuery true, connecting only signals initCallback so a pending query can run; with
     * false, connecting carries on into the payment flow.
     */
    private void connect(boolean startQuery) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // A dropped service connection counts as a payment failure and, if a query is
                // waiting, as a connection failure too.
                payCallback.onPayFail("", activity.getString(R.string.pay_gm_pay_connet_fail));
                if (initCallback != null) {
                    initCallback.onConnectFail();
                }
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                String str1 ="----连接状态：" + billingResult.getResponseCode() + "----" + billingResult.getDebugMessage();
                // Response code 0 is the only outcome treated as a successful setup; every other
                // code goes to the failure branch.
                if (billingResult.getResponseCode() == 0) {
                    if (startQuery) {
                        if (initCallback != null) {
                            initCallback.onConnectSuccess();
                        }
                        // Cleared after one use, so a later connection does not rerun the query
                        // captured by this callback.
                        initCallback = null;
                    } else {
                        // Retries a consumption that never confirmed, using the token that consume
                        // stored before its async call.
                        String oldToken = (String) PreferenceUtil.get(activity, PURCHASE_TOKEN_KEY, "");
                        if (!TextUtils.isEmpty(oldToken)) {
                            consume(oldToken);
                        }

                        // 请求商品详细，根据 productId 购买指定商品
                        final List<String> skuList = new ArrayList<>();
                        skuList.add(productId);
                        String skuType = paySubscription ? "subs" : "inapp";
                        querySkuDetails(skuList, skuType, new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                String str2="---查询商品信息"+productId+"---"+billingResult.getResponseCode();
                                // A null or empty detail list means the product id was not found
                                // for this type, so the billing flow is never launched.
                                if (skuDetailsList == null || skuDetailsList.size() <= 0) {
                                    payCallback.onPayFail("", activity.getString(R.string.pay_gm_check_detail_fail) + billingResult.getDebugMessage());
                                } else {
                                    // The query asked for only one id, so the first entry is the
                                    // product to buy.
                                    launchBillingFlow(activity, skuDetailsList.get(0));
                                }
                            }
                        });
                    }
                } else {
                    // Failure is reported to both callbacks, because either one may be the real
                    // caller depending on which path started the connection.
                    if (initCallback != null) {
                        initCallback.onConnectFail();
                    }
                    payCallback.onPayFail("", activity.getString(R.string.pay_gm_pay_connet_fail));
                }
            }
        });
    }

    /**
     * 查询商品详细信息
     *
     * @param skuList 商品ID
     * @param skuType 商品分类
     */
    private void querySkuDetails(List<String> skuList, String skuType, SkuDetailsResponseListener listener) {
        // Fetches details for the given ids and type asynchronously; the listener receives the
        // result.
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(skuType);
        billingClient.querySkuDetailsAsync(params.build(), listener);
    }

    /**
     * The first call has no client, so it installs a no-op payCallback, defers the query into
     * initCallback.onConnectSuccess and connects. Later calls query at once on the existing
     * client.
     */
    private void startQuery(Activity activity, List<String> idList, String skuType, final SkuDetailsResponseListener listener) {
        this.activity = activity;
        final SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(idList).setType(skuType).build();
        if (billingClient == null) {
            payCallback = new GmPayCallback() {
                @Override
                public void onPaySuccess(String orderId, int code, String purchaseData, String signature) {
                }

                @Override
                public void onPayCancel(String orderId) {
                }

                @Override
                public void onPayStart() {
                }

                @Override
                public void onPayFail(String orderId, String msg) {
                }

                @Override
                public void onPayPending(String orderId) {
                }
            };
            initCallback = new GmInitCallback() {
                public void onConnectSuccess() {
                    // Runs the params captured when the query was requested, after the connection
                    // reports response code 0.
                    billingClient.querySkuDetailsAsync(params, listener);
                }

                public void onConnectFail() {
                }
            };
            initBillingClient();
            connect(true);
        } else {
            billingClient.querySkuDetailsAsync(params, listener);
        }
    }

    /**
     * Every client built here sends purchase results to the same listener, which reads orderId,
     * paySubscription and payCallback as set by the most recent startPay.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setPurchasesUpdatedListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
                String str="---支付信息："+billingResult.getResponseCode();
                // Code 0 with a list: each purchase is reported as a success, with its original
                // JSON as purchaseData and its signature.
                if (billingResult.getResponseCode() == 0 && purchases != null) {
                    for (Purchase purchase : purchases) {
                        String token = purchase.getOriginalJson();
                        // Success is reported before acknowledgement or consumption, so the caller
                        // hears about the purchase even if that later step fails.
                        payCallback.onPaySuccess(orderId, 0, token, purchase.getSignature());
                        // 订阅商品只确认，不消耗
                        if (paySubscription) {
                            acknowledgePurchase(purchase);
                        } else {
                            consume(purchase.getPurchaseToken());
                        }
                    }
                } else if (billingResult.getResponseCode() == 1) {
                    // Code 1 goes to onPayCancel with an empty order id; any other code, or code 0
                    // with a null list, ends in onPayFail.
                    payCallback.onPayCancel("");
                } else {
                    payCallback.onPayFail("", activity.getString(R.string.pay_gm_pay_fail) + billingResult.getDebugMessage());
                }
            }
        }).build();
    }

    private GmPayManager() {
    }

    private static class SingletonHolder {
        /**
         * The holder class is loaded only on the first getInstance call, which makes creating the
         * instance lazy and safe across threads under JVM class-initialization rules.
         */
        private static final GmPayManager INSTANCE = new GmPayManager();
    }

    public static GmPayManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 构建推送给支付sdk payInfo
     *
     * @param activity       activity
     * @param appChannel     appChannel
     * @param appPkg         app包名
     * @param version        版本
     * @param serviceContent 服务内容
     * @param movement       动作uri
     * @param eventCode      事件
     * @param payAmount      实际支付金额
     */
    public static String getPayInfo(Activity activity, String appChannel, String appPkg, String version, MMCPayController.ServiceContent serviceContent,
                                    String movement, String eventCode,  int payAmount) {
        // Takes both device identifiers from the activity, then passes them with fixed values
        // ("1", PAY_TYPE, "CN") and the service content version to PayInfoUtil.
        String mmcid = oms.mmc.pay.device.DeviceIdUtil.getMmcId(activity);
        String GAID = oms.mmc.pay.device.DeviceIdUtil.getGaid(activity);
        return PayInfoUtil.buildPayInfo("1",
                appPkg,
                version,
                serviceContent.getVersion(),
                GAID,
                PAY_TYPE,
                appChannel, mmcid, "CN", movement,
                eventCode,  payAmount).toString();
    }

    /**
     * Only one token is stored, so consuming a second purchase overwrites the first one's pending
     * token.
     */
    private void consume(String purchaseToken) {
        // 先保存 token，消耗失败时下次连接成功后重新消耗
        PreferenceUtil.put(activity, PURCHASE_TOKEN_KEY, purchaseToken);
        //执行实际消耗
        final com.android.billingclient.api.ConsumeParams params = com.android.billingclient.api.ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        // The token was saved before this call, so if the app dies or the response fails, the next
        // paying connection consumes it again.
        billingClient.consumeAsync(params, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
               String str= "---消耗：" + billingResult.getResponseCode() + "----" + outToken;
                // Success clears the stored token to an empty string, which connect treats as
                // nothing pending.
                if (billingResult.getResponseCode() == 0) {
                    // 消耗成功,清除本次购买缓存
                    PreferenceUtil.put(activity, PURCHASE_TOKEN_KEY, "");
                } else {
                    // On failure the token stays stored for the retry, and an analytics event
                    // records the response code and message.
                    EventReporter.onEvent(activity, "mmc_gm_pay_info", "消耗商品失败" + " Code:" + billingResult.getResponseCode() + " Message:" + billingResult.getDebugMessage());
                }
            }
        });
    }

    /**
     * Builds the account id as a JSON object holding the order id, for example {"orderId":"A1"},
     * and sends it with the product details to start the purchase screen.
     */
    private void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        // The environment label depends on PayRequest.isCurrentTest.
        String envSql = PayRequest.isCurrentTest() ? "sandbox" : "production";
        JsonObject obfuscatedAccIdObj = new JsonObject();
        obfuscatedAccIdObj.addProperty("orderId", orderId);
        String obfuscatedAccountId = obfuscatedAccIdObj.toString();
        JsonObject obfuscatedProfileIdObj = new JsonObject();
        obfuscatedProfileIdObj.addProperty("environment", envSql);
        String obfuscatedProfileId = obfuscatedProfileIdObj.toString();

        BillingFlowParams.BillingFlowParamsBuilder builder = BillingFlowParams.newBuilder();
        // Change path: only runs when startPay received both an old product and an old token, as
        // paySubscription callers do.
        if (oldSku != null && oldToken != null) {
            // Takes the first subscription in the client's purchase list as the purchase being
            // replaced.
            Purchase.PurchasesResult subResult = billingClient.queryPurchases("subs");
            if (subResult.getPurchasesList() != null && !subResult.getPurchasesList().isEmpty()) {
                oldPurchase = subResult.getPurchasesList().get(0);
            }
            // Hands over the caller's old token together with replacement mode 1.
            builder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldToken).setReplacementMode(1).build());
            // Both ids are swapped for the ones already on the old purchase, so the account id
            // sent no longer contains the current order id.
            obfuscatedAccountId = oldPurchase.getAccountIdentifiers().getObfuscatedAccountId();
            obfuscatedProfileId = oldPurchase.getAccountIdentifiers().getObfuscatedProfileId();
            String subPayInfo = "oldSubSku" + oldSku +
                    "   oldToken" + oldToken;
        }

        // Proration mode 1 goes with the old purchase token above, the only case where it takes
        // effect. This BillingFlowParams has no profile id, so the environment JSON is not sent.
        builder.setSkuDetails(skuDetails);
        builder.setAccountId(obfuscatedAccountId);
        BillingFlowParams flowParams = builder.build();
        billingClient.launchBillingFlow(activity, flowParams);
    }

    private void acknowledgePurchase(Purchase purchase) {
        // Acknowledges only when the purchase state equals 1 and the purchase is not yet
        // acknowledged, so repeated listener calls do not acknowledge twice.
        if (purchase.getPurchaseState() == 1) {
            if (!purchase.isAcknowledged()) {
                com.android.billingclient.api.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 params = com.android.billingclient.api.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(params, new Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2() {
                    @Override
                    public void Wwwwwwwwwwwwwwwwwwwwwwwwwww(BillingResult billingResult) {
                        billingResult.getResponseCode();
                    }
                });
            }
        }
    }

    /**
     * 支付订阅商品
     *
     * @param activity     activity
     * @param orderId      orderId
     * @param productId    commodityId
     * @param oldSubSku    oldCommodityId
     * @param oldSubToken  oldToken
     * @param payCallback 支付结果监听
     */
    public void paySubscription(Activity activity, String orderId, String productId,
                                String oldSubSku, String oldSubToken,
                                GmPayCallback payCallback) {
        // Same as startPay with subscription set to true and the old product and token passed
        // through.
        startPay(activity, orderId, productId, oldSubSku, oldSubToken, true, payCallback);
    }


    /**
     * Looks up subscription products, creating and connecting a client first if none exists.
     */
    public void querySubsSkuDetails(Activity activity, List<String> commodityIds, SkuDetailsResponseListener listener) {
        startQuery(activity, commodityIds, "subs", listener);
    }


    /**
     * Reports the client's current subscription purchases; with no client, the lookup runs inside
     * onConnectSuccess after connect(true), otherwise it runs at once and the callback fires
     * before this method returns.
     */
    public void queryPurchases(Activity activity, GmQuerySkuCallback callback) {
        this.activity = activity;
        if (billingClient == null) {
            payCallback = new GmPayCallback() {
                @Override
                public void onPaySuccess(String orderId, int code, String purchaseData, String signature) {
                }

                @Override
                public void onPayCancel(String orderId) {
                }

                @Override
                public void onPayStart() {
                }

                @Override
                public void onPayFail(String orderId, String msg) {
                }

                @Override
                public void onPayPending(String orderId) {
                }
            };
            initCallback = new GmInitCallback() {
                public void onConnectSuccess() {
                    Purchase.PurchasesResult result = billingClient.queryPurchases("subs");
                    List<Purchase> list = result.getPurchasesList();
                    callback.onResult(list);
                }

                public void onConnectFail() {
                }
            };
            initBillingClient();
            connect(true);
        } else {
            Purchase.PurchasesResult result = billingClient.queryPurchases("subs");
            List<Purchase> list = result.getPurchasesList();
            callback.onResult(list);
        }
    }

    /**
     * 查询普通商品信息
     *
     * @param activity     activity
     * @param commodityIds commodityIds
     * @param listener     listener
     */
    public void queryInAppSkuDetails(Activity activity, List<String> commodityIds, SkuDetailsResponseListener listener) {
        // Looks up in-app products, creating and connecting a client first if none exists.
        startQuery(activity, commodityIds, "inapp", listener);
    }

    /**
     * 支付普通商品
     *
     * @param activity      activity
     * @param orderId       orderId
     * @param productId     commodityId
     * @param payCallback 支付回调
     */
    public void payInApp(Activity activity, String orderId, String productId,
                         GmPayCallback payCallback) {
        // Both old-subscription arguments are null, so launchBillingFlow skips the change path.
        startPay(activity, orderId, productId, null, null, false, payCallback);
    }


    /**
     * Every argument is stored in fields of the shared instance, so a second call before the first
     * completes redirects the first purchase's callbacks and order id to the second call.
     */
    public void startPay(Activity activity, String orderId, String productId,
                         String oldSubSku, String oldSubToken,
                         boolean subscription,
                         GmPayCallback callback) {
        this.activity = activity;
        this.orderId = orderId;
        this.productId = productId;
        this.oldSku = oldSubSku;
        this.oldToken = oldSubToken;

        this.paySubscription = subscription;
        this.payCallback = callback;
        // A new client is built on every payment, discarding any client created earlier by a
        // query.
        initBillingClient();
        connect(false);
    }

}
