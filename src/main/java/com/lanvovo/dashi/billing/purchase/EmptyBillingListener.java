/*
 * Implements every BillingListener callback as an empty method, so a subclass overrides only the
 * results it handles. A BillingListener must be set before the manager's guarded queries run at
 * all. Any listener will do, so passing one of these also lets those queries run while their
 * results are ignored.
 */
package com.lanvovo.dashi.billing.purchase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class EmptyBillingListener implements BillingListener {
    @Override
    public void onDisconnected() {

    }

    @Override
    public void onPurchasesQueried(List<Purchase> purchases) {

    }

    @Override
    public void onPurchasesLoaded(List<Purchase> purchases) {

    }

    @Override
    public void onError(int errorCode, String errorMessage) {

    }

    @Override
    public void onRequestError(int errorCode, String errorMessage) {

    }

    @Override
    public void onPurchaseAcknowledged(BillingResult responseMessage,
                                       String signature) {

    }

    @Override
    public void onPurchaseHistoryLoaded(BillingResult responseMessage,
                                        List<PurchaseHistoryRecord> purchaseList) {

    }

    @Override
    public void onSkuDetailsLoaded(BillingResult responseMessage,
                                   List<SkuDetails> skuDetailsList) {

    }
}
