// Stand-in for Google Play Billing's client (not served): there is no Play Store here, so every call
// answers BILLING_UNAVAILABLE: the connection fails, no product has details, nothing is owned and no
// purchase flow starts. Nothing is ever paid. Results are delivered on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.Collections;

class BillingClientImpl extends BillingClient {
    private static final String UNAVAILABLE_MESSAGE = "Google Play billing is not available on this device.";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile int connectionState = ConnectionState.DISCONNECTED;

    BillingClientImpl(String version, boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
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
        return false;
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
        post(() -> listener.onConsumeResponse(unavailable(), consumeParams.getPurchaseToken()));
    }

    @Override
    public void acknowledgePurchase(@NonNull final Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 params,
                                    @NonNull final Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 listener) {
        post(() -> listener.Wwwwwwwwwwwwwwwwwwwwwwwwwww(unavailable()));
    }

    @Override
    public void querySkuDetailsAsync(@NonNull SkuDetailsParams params, @NonNull final SkuDetailsResponseListener listener) {
        post(() -> listener.onSkuDetailsResponse(unavailable(), Collections.emptyList()));
    }

    @Override
    public void queryPurchaseHistoryAsync(@NonNull String skuType, @NonNull final PurchaseHistoryResponseListener listener) {
        post(() -> listener.onPurchaseHistoryResponse(unavailable(), Collections.emptyList()));
    }

    @NonNull
    @Override
    public Purchase.PurchasesResult queryPurchases(@NonNull String skuType) {
        return new Purchase.PurchasesResult(unavailable(), Collections.emptyList());
    }

    @Override
    public void queryPurchasesAsync(@NonNull String productType, @NonNull PurchasesResponseListener purchasesResponseListener) {
        post(() -> purchasesResponseListener.onQueryPurchasesResponse(unavailable(), Collections.emptyList()));
    }
}
