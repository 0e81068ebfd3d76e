/*
 * Wraps a billing manager as one shared object that sells one-time ("inapp") products and sends
 * each purchase to a server check before acknowledging it. init must run first, because every
 * query or launch method returns silently while no manager exists. launchBillingFlow saves the
 * activity, page, callback and a per-SKU server order id. The listener built in init then passes
 * these to PayCheckHelper with each purchase it reports. When consume is called, it records the
 * purchase token and queries owned purchases again, so handlePurchases can acknowledge that
 * purchase.
 */
package com.lanvovo.dashi.billing;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.lanvovo.dashi.billing.purchase.BillingListener;
import com.lanvovo.dashi.billing.purchase.BillingManager;
import com.lanvovo.dashi.billing.purchase.EmptyBillingListener;
import com.lanvovo.dashi.service.pay.BillingUtil.BillingCallback;
import com.lanvovo.dashi.service.pay.BillingUtil.SkuDetailsCallback;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class ApiResponse {
    private static final String TAG = "Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww";
    /**
     * isSupportedSku matches these ids by substring. Only a purchase whose first SKU contains one
     * of them is acknowledged.
     */
    private static final List<String> SUPPORTED_SKUS = Collections.singletonList("com.xyl.ling.yuanbao");
    private static ApiResponse instance = null;
    private BillingManager billingManager;
    /**
     * Only the latest caller's callback is kept: a second querySkuDetails call before the first
     * result arrives replaces the first callback.
     */
    private SkuDetailsCallback skuCallback;
    private BillingCallback billingCallback;
    /**
     * Saved by the latest launchBillingFlow and reused for every purchase check the listener
     * starts, including checks for purchases found later.
     */
    private FragmentActivity activity;
    private LifecycleOwner lifecycleOwner;
    /**
     * Holds the server order id for each SKU, set by launchBillingFlow. A second launch of the
     * same SKU overwrites the earlier id, and a SKU never launched in this process maps to null.
     */
    private Map<String,String> serviceOrderIds = new HashMap<>();
    /**
     * Holds tokens passed to consume that wait for an owned-purchase result. Each is removed when
     * matched, so it is acknowledged at most once per consume call.
     */
    private final Set<String> verifiedTokens = new HashSet<>();

    private boolean isSupportedSku(String sku) {
        if (SUPPORTED_SKUS == null) {
            return true;
        }

        for (String s : SUPPORTED_SKUS) {
            // The match is by substring, so "com.xyl.ling.yuanbao.x" passes while "com.xyl.ling"
            // does not.
            if (sku.contains(s)) {
                return true;
            }
        }

        return false;
    }


    private ApiResponse() {}

    public static ApiResponse getInstance() {
        if (instance == null) {
            instance = new ApiResponse();
        }
        return instance;
    }

    public void release() {
        if (null == this.billingManager) {
            return;
        }

        // The manager reference is kept after destroy, so init builds a new one only if isReady
        // returns false.
        this.billingManager.destroy();
    }


    public void querySkuDetails(String skuId, @NonNull SkuDetailsCallback callback) {
        if (null == this.billingManager) {
            return;
        }
        this.skuCallback = callback;
        // Details for exactly one SKU are requested, which onSkuDetailsLoaded relies on when it
        // accepts only a single result.
        List<String> skuList = Collections.singletonList(skuId);

        this.billingManager.querySkuDetails(skuList, "inapp");
    }

    /** The page the checks of purchases found when billing connects are bound to. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void queryPurchases() {
        if (null == this.billingManager) {
            return;
        }

        this.billingManager.queryPurchases("inapp");
    }

    public void queryPurchaseHistory() {
        if (null == this.billingManager) {
            return;
        }

        this.billingManager.queryPurchaseHistory("inapp");
    }


    /**
     * skuDetails is expected in the JSON form that onSkuDetailsLoaded hands to
     * SkuDetailsCallback.onSuccess, and is turned back into SkuDetails here.
     */
    public void launchBillingFlow(@NonNull final FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner, String skuDetails, String serviceOrderId, @NonNull BillingCallback callback) {
        if (null == this.billingManager) {
            return;
        }
        // These are saved before launching because the purchase arrives later through the
        // listener, which needs them to run the server check.
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.billingCallback = callback;
        SkuDetails retDetails = null;
        try {
            retDetails = new SkuDetails(skuDetails);
        } catch (JSONException e) {
            // invalid JSON leaves retDetails null, handled below
        }
        if (null == retDetails) {

            ToastUtils.showToast(activity, R.string.billing_launch_billing_flow_failed);
            return;
        }
        boolean success = this.billingManager.launchBillingFlow(activity, retDetails);
        if (!success) {
            ToastUtils.showToast(activity, R.string.billing_launch_billing_flow_failed);
        } else {
            // The order id is stored only after a successful launch, keyed by SKU so
            // onPurchasesQueried can look it up from the purchase.
            serviceOrderIds.put(retDetails.getSku(), serviceOrderId);
        }

    }

    public void init(final Context appContext) {
        if (null == appContext) {
            return;
        }

        // A ready manager is kept, so repeated init calls do not reconnect. A manager that is not
        // ready is replaced by a new one.
        if (null != billingManager && billingManager.isReady()) {
            return;
        }

        billingManager = new BillingManager();

        billingManager.init(appContext);

        billingManager.setListener(new EmptyBillingListener() {


            @Override
            public void onDisconnected() {
                ToastUtils.showMessage(appContext, appContext.getResources().getString(R.string.com_mmc_pay_gm_error_code_m1005));
            }

            @Override
            public void onPurchasesQueried(List<Purchase> result) {
                for (Purchase purchase: result) {

                    // Only the first SKU of a purchase is used, both for this lookup and for the
                    // supported-SKU test in handlePurchase.
                    String sku = purchase.getSkus().get(0);
                    String serviceOrderId = serviceOrderIds.get(sku);
                    // Each purchase is checked with the server, with the context saved by the last
                    // launchBillingFlow; it is consumed once the server has verified it (consume).
                    new PayCheckHelper(true).check(activity, lifecycleOwner, ServiceCheckStore.getInstance().buildCheck(purchase, serviceOrderId), billingCallback);

                }
            }

            @Override
            public void onPurchasesLoaded(List<Purchase> result) {
                handlePurchases(result);
            }

            @Override
            public void onError(int responseCode, String message) {
                ToastUtils.showMessage(appContext, appContext.getResources().getString(R.string.base_pay_fail));
            }

            @Override
            public void onRequestError(int responseCode, @NonNull String message) {
                ToastUtils.showToast(appContext, R.string.billing_connect_google_service_failed);
            }

            @Override
            public void onPurchaseHistoryLoaded(@NonNull BillingResult result, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
                if (result.getResponseCode() == 0) {
                    for (PurchaseHistoryRecord record : purchaseHistoryRecordList) {

                        record.toString();

                    }
                }

            }


            @Override
            public void onSkuDetailsLoaded(@NonNull BillingResult result, List<SkuDetails> skuDetailsList) {
                /**
                    这里从 Google 服务器查询某个商品的详细信息。
                */
                if (result.getResponseCode() == 0) {

                    // Exactly one result counts as success. A null list, an empty one or several
                    // results fall through to the failure path below.
                    if (skuDetailsList != null && skuDetailsList.size() == 1) {
                        if (ApiResponse.this.skuCallback != null) {
                            SkuDetails details = skuDetailsList.get(0);
                            if (null != details) {
                                String json = details.getOriginalJson();
                                ApiResponse.this.skuCallback.onSuccess(json);
                                return;
                            }

                        }
                    }

                }

                // Reached on a non-OK response code, on a list that is not exactly one entry, or
                // on a null entry. With no callback registered, only this toast is shown.
                ToastUtils.showToast(appContext, R.string.billing_launch_billing_flow_failed);
                if (ApiResponse.this.skuCallback != null) {
                    ApiResponse.this.skuCallback.onFail();
                }
            }
        });
    }

    public void handlePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Only purchases the server has verified are consumed; the others stay owned until
            // their check succeeds. One whose check was never stored is sent for the check like a
            // new purchase. Here the order id comes from the purchase itself rather than from
            // serviceOrderIds.
            if (verifiedTokens.remove(purchase.getPurchaseToken())) {
                handlePurchase(purchase, purchase.getOrderId());
            } else if (lifecycleOwner != null && !ServiceCheckStore.getInstance().holds(purchase)) {
                new PayCheckHelper(false).check(activity, lifecycleOwner, ServiceCheckStore.getInstance().buildCheck(purchase, purchase.getOrderId()), billingCallback);
            }
        }
    }

    /**
     * A purchase the server has verified (PayCheckHelper) is consumed: the owned purchases are
     * queried now when billing is connected, else when it connects, and handlePurchases consumes it.
     */
    public void consume(String purchaseToken) {
        verifiedTokens.add(purchaseToken);
        // Does nothing before init. In that case the token stays in verifiedTokens until a later
        // owned-purchase result matches it.
        queryPurchases();
    }

    public void handlePurchase(Purchase purchase, String serviceOrderId) {
        if (null == billingManager) {
            return;
        }
        // only purchases of supported SKUs are acknowledged
        boolean justPurchased = isSupportedSku(purchase.getSkus().get(0));
        // Purchases of other SKUs are neither acknowledged nor reported here, although
        // handlePurchases has already removed their token from verifiedTokens.
        if (justPurchased) {
            billingManager.acknowledgePurchase(purchase, serviceOrderId);
        }
    }



}
