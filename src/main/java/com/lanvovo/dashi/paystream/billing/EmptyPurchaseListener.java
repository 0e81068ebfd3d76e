/*
 * Gives every PurchaseListener callback an empty body, so a caller can extend it and override only
 * the events it cares about, or pass it to BillingManager where a listener is required but no
 * reaction is wanted; each method ignores its arguments, so it does nothing with null lists or
 * messages.
 */
package com.lanvovo.dashi.paystream.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Empty implement of {@link PurchaseListener}
 */
public class EmptyPurchaseListener implements PurchaseListener {
    @Override
    public void onPurchaseError(int code, String message) {

    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {

    }

    @Override
    public void onPurchasesQueried(List<Purchase> purchases) {

    }

    @Override
    public void onPurchaseCancelled() {

    }

    @Override
    public void onBillingSetupError(int code, String message) {

    }

    @Override
    public void onAcknowledgeError(BillingResult billingResult, String debugMessage) {

    }

    @Override
    public void onPurchaseRestored(BillingResult result, List<SkuDetails> variantSkuDetailsList) {

    }

    @Override
    public void onPurchaseHistory(BillingResult result, List<PurchaseHistoryRecord> records) {

    }
}
