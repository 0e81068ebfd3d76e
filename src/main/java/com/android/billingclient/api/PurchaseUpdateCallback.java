/*
 * Declares the two callbacks: one receives a setup BillingResult, the other a disconnection
 * notice.
 */
package com.android.billingclient.api;

public interface PurchaseUpdateCallback {
    void onSetupFinished(BillingResult billingResult);
    void onServiceDisconnected();
}
