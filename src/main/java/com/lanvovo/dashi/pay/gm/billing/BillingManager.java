/*
 * Wraps one ImEngineCore connection behind a lazily created shared instance and turns its listener
 * callbacks into toasts, SkuDetailsCallback and PayResultCallback calls, and consume requests.
 * connect must run first, because every other public method returns silently while core is null.
 * startPurchaseFromJson records the SKU-to-order mapping, plus the activity, lifecycle owner and
 * callback that onPurchasesQueried later reuses. onPurchasesQueried consumes each returned record
 * and relaunches a PurchaseLauncher with that order ID. Records delivered through
 * onPurchasesQueryFailed are consumed with their developer payload as the order ID instead.
 */
package com.lanvovo.dashi.pay.gm.billing;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.BillingResult;
import com.lanvovo.dashi.pay.gm.R;
import com.lanvovo.dashi.paystream.core.ImEngineCore;
import com.lanvovo.dashi.paystream.core.ImStatusListener;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class BillingManager {

    private static final String BILLING_TAG = "Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww";
    private ImEngineCore core;
    private static BillingManager instance;
    private PayResultCallback payCallback;
    private SkuDetailsCallback skuCallback;
    /**
     * Maps a SKU to the order ID from the last successful launch of that SKU. A later launch of
     * the same SKU overwrites it, and a SKU never launched yields null in onPurchasesQueried.
     */
    private Map<String, String> tokenMap = new HashMap<>();

    /**
     * Consumption is limited to SKUs that contain one of these entries.
     */
    private static final List<String> allowedPackages = Collections.singletonList("com.xyl.ling.yuanbao");

    /**
     * Set by startPurchaseFromJson and read in onPurchasesQueried; null until a purchase has been
     * started.
     */
    private FragmentActivity activity;
    private LifecycleOwner lifecycleOwner;
    private BillingManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }


    public void endConnection() {
        if (core == null) {
            return;
        }
        core.disconnect();
    }

    public void queryPurchasesAsync() {
        if (core == null) {
            return;
        }
        core.queryPurchases("inapp");
    }

    public void connect(final Context context) {
        if (context == null) {
            return;
        }
        // A connected core is kept; one that exists but is not connected is replaced by a fresh
        // core with a new listener.
        if (core != null && core.isConnected()) {
            return;
        }
        core = new ImEngineCore();
        core.setContext(context);
        core.setListener(new ImStatusListener() {
            @Override
            public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
                // 0 is the billing library's OK response code.
                if (result.getResponseCode() == 0) {
                    for (Purchase purchase : purchases) {
                        String tag = BILLING_TAG;
                        purchase.toString();
                    }
                }
            }

            @Override
            public void onConnectFailed(int code, String content) {
                ToastUtils.show(context, R.string.pay_connect_google_service_failed);
            }

            @Override
            public void onProductsResult(BillingResult result, List<SkuDetails> products) {
                if (result.getResponseCode() == 0) {
                    // Success needs exactly one product and a registered callback. For example, an
                    // OK result with two products, or with no callback set, falls through to the
                    // failure toast below.
                    if (products != null && products.size() == 1 && skuCallback != null) {
                        SkuDetails product = products.get(0);
                        if (product != null) {
                            String skuDetails = product.getOriginalJson();
                            skuCallback.onSuccess(skuDetails);
                            return;
                        }
                    }
                }
                // Reached for a non-OK code, a null, empty or multi-element list, or a null
                // product; the toast is shown even when no callback exists to notify.
                ToastUtils.show(context, R.string.pay_launch_billing_flow_failed);
                if (skuCallback != null) {
                    skuCallback.onFailure();
                }
            }

            @Override
            public void onPurchasesQueried(List<PurchaseHistoryRecord> purchases) {
                for (PurchaseHistoryRecord purchase : purchases) {
                    // The SKU is the key that startPurchaseFromJson stored in tokenMap.
                    String token = purchase.getSku();
                    String orderId = tokenMap.get(token);
                    // Consumes first, then hands the same record and order ID to a new
                    // PurchaseLauncher, reusing the activity, lifecycle owner and callback from
                    // the latest startPurchaseFromJson call.
                    BillingManager.getInstance().consumePurchase(purchase, orderId);
                    PurchaseLauncher launcher = new PurchaseLauncher(true);
                    launcher.launch(activity, lifecycleOwner,
                            PurchaseRequestFactory.getInstance().createRequest(purchase, orderId),
                            payCallback);
                }
            }

            @Override
            public void onPurchasesQueryFailed(List<PurchaseHistoryRecord> purchases) {
                consumePurchases(purchases);
            }

            @Override
            public void onQueryError(int code, String content) {
                ToastUtils.showText(context, context.getResources().getString(R.string.base_pay_fail));
            }

            @Override
            public void onBillingUnavailable() {
                ToastUtils.showText(context, context.getResources().getString(R.string.com_mmc_pay_gm_error_code_m1005));
            }
        });
    }

    public void consumePurchases(List<PurchaseHistoryRecord> purchaseList) {
        for (PurchaseHistoryRecord purchase : purchaseList) {
            // Takes each record's developer payload as its order ID rather than looking it up in
            // tokenMap.
            consumePurchase(purchase, purchase.getDeveloperPayload());
        }
    }

    public void queryInAppPurchases() {
        if (core == null) {
            return;
        }
        core.queryPurchaseHistory("inapp");
    }

    public void consumePurchase(PurchaseHistoryRecord details, String orderId) {
        if (core == null) {
            return;
        }
        // A record whose SKU contains no allowed entry is skipped without any notice.
        if (isAllowedPackage(details.getSku())) {
            core.consume(details, orderId);
        }
    }

    private boolean isAllowedPackage(String packageName) {
        if (allowedPackages == null) {
            return true;
        }
        for (String pkg : allowedPackages) {
            // Substring match, so a SKU that embeds an entry anywhere, with extra text before or
            // after, passes.
            if (packageName.contains(pkg)) {
                return true;
            }
        }
        return false;
    }

    public void querySkuDetails(String sku, @NonNull SkuDetailsCallback callback) {
        if (core == null) {
            return;
        }
        // Only the latest callback is kept; if a second query starts before the first result
        // arrives, both results go to the second callback.
        skuCallback = callback;
        List<String> skus = Collections.singletonList(sku);
        core.queryProducts(skus, "inapp");
    }

    public void startPurchaseFromJson(
            FragmentActivity activity,
            LifecycleOwner lifecycleOwner,
            String skuDetailsJson,
            String orderId,
            PayResultCallback callback
    ) {
        if (core == null) {
            return;
        }
        // These fields are overwritten before the JSON is parsed, so even a failed start replaces
        // what onPurchasesQueried will use.
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        payCallback = callback;
        SkuDetails details = null;
        try {
            details = new SkuDetails(skuDetailsJson);
        } catch (JSONException e) {
            // 解析失败时 details 保持为 null
        }
        if (details == null) {
            ToastUtils.show(activity, R.string.pay_launch_billing_flow_failed);
            return;
        }

        // The order ID is recorded only when the launch reports success, so a failed launch leaves
        // any earlier mapping for that SKU in place.
        if (!core.launchPurchaseFlow(activity, details)) {
            ToastUtils.show(activity, R.string.pay_launch_billing_flow_failed);
        } else {
            tokenMap.put(details.getSku(), orderId);
        }
    }
}
