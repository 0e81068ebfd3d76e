// Stand-in for Google Play Billing (not served): gets the outcome of a price change confirmation.
package com.android.billingclient.api;

import androidx.annotation.NonNull;


public interface PriceChangeConfirmationListener {
    void onPriceChangeConfirmationResult(@NonNull BillingResult billingResult);
}
