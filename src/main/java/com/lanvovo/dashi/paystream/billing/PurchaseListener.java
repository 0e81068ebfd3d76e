/*
 * Defines the callbacks through which BillingManager reports setup, purchase, query, restore and
 * acknowledge results to one registered receiver; the error callbacks carry a response code and
 * debug message.
 */
package com.lanvovo.dashi.paystream.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface PurchaseListener {

    /**
     * Receives the purchases from a successful update; cancellations and failures go to their own
     * methods instead.
     */
    void onPurchasesUpdated(List<Purchase> purchases);

    void onPurchasesQueried(List<Purchase> purchases);

    void onPurchaseCancelled();

    void onPurchaseError(int code, String message);

    void onBillingSetupError(int code, String message);

    void onAcknowledgeError(BillingResult billingResult, String debugMessage);

    void onPurchaseRestored(BillingResult result, List<SkuDetails> variantSkuDetailsList);

    void onPurchaseHistory(BillingResult result, List<PurchaseHistoryRecord> records);

}
