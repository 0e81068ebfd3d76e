// Stand-in for Google Play Billing (not served): gets the result of consuming a purchase.
package com.android.billingclient.api;

import androidx.annotation.NonNull;


public interface ConsumeResponseListener {
    void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken);
}
