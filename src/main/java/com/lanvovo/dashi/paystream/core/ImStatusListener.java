package com.lanvovo.dashi.paystream.core;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Receives the results of an {@link ImEngineCore}: purchases, products, purchase history and
 * connection failures.
 */
public interface ImStatusListener {

    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);

    void onConnectFailed(int code, String content);

    void onProductsResult(BillingResult result, List<SkuDetails> products);

    /** The purchase history answered; the records still to be consumed. */
    void onPurchasesQueried(List<PurchaseHistoryRecord> purchases);

    /** The consumption of these records failed. */
    void onPurchasesQueryFailed(List<PurchaseHistoryRecord> purchases);

    void onQueryError(int code, String content);

    void onBillingUnavailable();
}
