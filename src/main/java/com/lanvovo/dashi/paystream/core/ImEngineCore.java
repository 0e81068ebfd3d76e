/*
 * Drives one BillingClient on behalf of one listener. Each public query or consume goes through
 * whenConnected, which runs the request at once on a ready client, or else builds a new client and
 * runs the request after a successful setup. Purchases, products, history and failures all go to
 * the ImStatusListener from setListener. Null purchase and history lists are replaced by empty
 * ones. setContext must come before the first request, and disconnect drops the client so the next
 * request builds and connects a fresh one.
 */
package com.lanvovo.dashi.paystream.core;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.List;

/**
 * One Google Play billing connection: it connects on the first request, queries products,
 * purchases and purchase history, consumes purchases, and reports everything to one
 * {@link ImStatusListener}.
 */
public class ImEngineCore {

    /**
     * OK is checked against setup, history and consume results; BILLING_UNAVAILABLE only separates
     * one kind of setup failure.
     */
    private static final int OK = BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.OK;
    private static final int BILLING_UNAVAILABLE = BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.BILLING_UNAVAILABLE;

    private Context context;
    /**
     * May be null; every callback checks it first, so results then go nowhere.
     */
    private ImStatusListener listener;
    /**
     * Null until the first request and again after disconnect.
     */
    private BillingClient billingClient;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(ImStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Requires the client to be built and ready; a client that exists but is not ready counts as
     * disconnected, and the next request builds a new one.
     */
    public boolean isConnected() {
        return billingClient != null && billingClient.isReady();
    }

    /**
     * Clearing the field after ending the connection makes isConnected false, so later requests
     * reconnect instead of using the ended client.
     */
    public void disconnect() {
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /** Runs the request once the client is connected, connecting first when it is not. */
    private void whenConnected(final Runnable request) {
        if (isConnected()) {
            request.run();
            return;
        }
        // Without a context no client can be built, so the request is dropped and no listener
        // method is called.
        if (context == null) {
            return;
        }
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setPurchasesUpdatedListener((result, purchases) -> {
                    if (listener != null) {
                        listener.onPurchasesUpdated(result, purchases == null ? Collections.<Purchase>emptyList() : purchases);
                    }
                })
                .build();
        // The request is not run inside this call; it runs later, from the setup callback, and
        // only if setup succeeds.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Example: setup answering OK runs the request; BILLING_UNAVAILABLE calls
                // onBillingUnavailable; any other code calls onConnectFailed with the debug
                // message. In both failure cases the request is discarded and not retried.
                if (result.getResponseCode() == OK) {
                    request.run();
                } else if (listener != null) {
                    if (result.getResponseCode() == BILLING_UNAVAILABLE) {
                        listener.onBillingUnavailable();
                    } else {
                        listener.onConnectFailed(result.getResponseCode(), result.getDebugMessage());
                    }
                }
            }

            // A lost connection is not handled here; the next request finds the client not ready
            // and builds a new one.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /** The owned purchases of skuType, reported as updated purchases. */
    public void queryPurchases(final String skuType) {
        whenConnected(() -> {
            // The result comes back synchronously, so it is reported within the request itself; a
            // null result is skipped.
            Purchase.PurchasesResult result = billingClient.queryPurchases(skuType);
            if (listener != null && result != null) {
                List<Purchase> purchases = result.getPurchasesList();
                listener.onPurchasesUpdated(result.getBillingResult(), purchases == null ? Collections.<Purchase>emptyList() : purchases);
            }
        });
    }

    public void queryPurchaseHistory(final String skuType) {
        // Only an OK answer reaches onPurchasesQueried, with null records made empty; any other
        // code goes to onQueryError with its debug message.
        whenConnected(() -> billingClient.queryPurchaseHistoryAsync(skuType, (result, records) -> {
            if (listener == null) {
                return;
            }
            if (result.getResponseCode() == OK) {
                listener.onPurchasesQueried(records == null ? Collections.<PurchaseHistoryRecord>emptyList() : records);
            } else {
                listener.onQueryError(result.getResponseCode(), result.getDebugMessage());
            }
        }));
    }

    public void queryProducts(final List<String> skus, final String skuType) {
        whenConnected(() -> {
            // The result and product list are passed on unchanged; unlike the purchase paths, a
            // null product list is not replaced by an empty one.
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(skuType).build();
            billingClient.querySkuDetailsAsync(params, (result, products) -> {
                if (listener != null) {
                    listener.onProductsResult(result, products);
                }
            });
        });
    }

    /** Consumes the purchase; a failure hands the record back through onPurchasesQueryFailed. */
    public void consume(final PurchaseHistoryRecord record, final String orderId) {
        whenConnected(() -> {
            // The purchase token alone identifies what is consumed.
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(record.getPurchaseToken()).build();
            billingClient.consumeAsync(params, (result, token) -> {
                // A successful consume calls nothing back; only a failure reports, as a list
                // holding just this record.
                if (result.getResponseCode() != OK && listener != null) {
                    listener.onPurchasesQueryFailed(Collections.singletonList(record));
                }
            });
        });
    }
}
