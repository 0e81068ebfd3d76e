// Stand-in for Google Play Billing's client (not served): there is no Play Store here, so every call
// answers BILLING_UNAVAILABLE: the connection fails, no product has details, nothing is owned and no
// purchase flow starts. Nothing is ever paid. Only a test's own calls on standin.billing.PlayStore change
// that (products listed: the client connects and answers their details; a purchase set by the test ends
// the next purchase flow, any other flow ends cancelled). Results are delivered on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

import standin.billing.PlayStore;

class BillingClientImpl extends BillingClient {
    private static final String UNAVAILABLE_MESSAGE = "Google Play billing is not available on this device.";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final String packageName;
    private volatile int connectionState = ConnectionState.DISCONNECTED;

    BillingClientImpl(String version, boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
        this.packageName = context == null ? "" : context.getPackageName();
    }

    private static BillingResult ok() {
        return result(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.OK);
    }

    private List<Purchase> owned() {
        List<Purchase> out = new ArrayList<>();
        for (String json : PlayStore.owned()) {
            try {
                out.add(new Purchase(json, ""));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(UNAVAILABLE_MESSAGE).build();
    }

    private static BillingResult unavailable() {
        return result(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.BILLING_UNAVAILABLE);
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    @Override
    public int getConnectionState() {
        return connectionState;
    }

    @Override
    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    @NonNull
    @Override
    public BillingResult isFeatureSupported(@NonNull String feature) {
        return result(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.FEATURE_NOT_SUPPORTED);
    }

    @Override
    public void startConnection(@NonNull final BillingClientStateListener listener) {
        if (connectionState == ConnectionState.CLOSED) {
            post(() -> listener.onBillingSetupFinished(result(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.DEVELOPER_ERROR)));
            return;
        }
        if (PlayStore.isAvailable()) {
            connectionState = ConnectionState.CONNECTED;
            post(() -> listener.onBillingSetupFinished(ok()));
            return;
        }
        connectionState = ConnectionState.DISCONNECTED;
        post(() -> listener.onBillingSetupFinished(unavailable()));
    }

    @Override
    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    @NonNull
    @Override
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        if (isReady() && !params.getSkuDetailsList().isEmpty()) {
            // the flow opens; it ends with the purchase a test set, else the user cancels
            String json = PlayStore.purchase(params.getSkuDetailsList().get(0).getSku(), packageName);
            if (purchasesUpdatedListener != null) {
                post(() -> {
                    if (json == null) {
                        purchasesUpdatedListener.onPurchasesUpdated(result(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.USER_CANCELED), null);
                        return;
                    }
                    try {
                        purchasesUpdatedListener.onPurchasesUpdated(ok(), Collections.singletonList(new Purchase(json, "")));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
            return ok();
        }
        final BillingResult result = unavailable();
        if (purchasesUpdatedListener != null) {
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
        }
        return result;
    }

    @Override
    public void launchPriceChangeConfirmationFlow(@NonNull Activity activity, @NonNull PriceChangeFlowParams params,
                                                  @NonNull PriceChangeConfirmationListener listener) {
        post(() -> listener.onPriceChangeConfirmationResult(unavailable()));
    }

    @Override
    public void consumeAsync(@NonNull final ConsumeParams consumeParams, @NonNull final ConsumeResponseListener listener) {
        if (isReady()) {
            boolean consumed = PlayStore.consume(consumeParams.getPurchaseToken());
            post(() -> listener.onConsumeResponse(consumed ? ok() : result(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.ITEM_NOT_OWNED),
                    consumeParams.getPurchaseToken()));
            return;
        }
        post(() -> listener.onConsumeResponse(unavailable(), consumeParams.getPurchaseToken()));
    }

    @Override
    public void acknowledgePurchase(@NonNull final Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 params,
                                    @NonNull final Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 listener) {
        post(() -> listener.Wwwwwwwwwwwwwwwwwwwwwwwwwww(unavailable()));
    }

    @Override
    public void querySkuDetailsAsync(@NonNull SkuDetailsParams params, @NonNull final SkuDetailsResponseListener listener) {
        if (isReady()) {
            List<SkuDetails> details = new ArrayList<>();
            for (String json : PlayStore.details(params.getSkusList())) {
                try {
                    details.add(new SkuDetails(json));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            post(() -> listener.onSkuDetailsResponse(ok(), details));
            return;
        }
        post(() -> listener.onSkuDetailsResponse(unavailable(), Collections.emptyList()));
    }

    @Override
    public void queryPurchaseHistoryAsync(@NonNull String skuType, @NonNull final PurchaseHistoryResponseListener listener) {
        post(() -> listener.onPurchaseHistoryResponse(unavailable(), Collections.emptyList()));
    }

    @NonNull
    @Override
    public Purchase.PurchasesResult queryPurchases(@NonNull String skuType) {
        if (isReady()) {
            return new Purchase.PurchasesResult(ok(), owned());
        }
        return new Purchase.PurchasesResult(unavailable(), Collections.emptyList());
    }

    @Override
    public void queryPurchasesAsync(@NonNull String productType, @NonNull PurchasesResponseListener purchasesResponseListener) {
        if (isReady()) {
            List<Purchase> purchases = owned();
            post(() -> purchasesResponseListener.onQueryPurchasesResponse(ok(), purchases));
            return;
        }
        post(() -> purchasesResponseListener.onQueryPurchasesResponse(unavailable(), Collections.emptyList()));
    }
}
