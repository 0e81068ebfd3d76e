// Stand-in for Google Play Billing (not served): reports the end of a connection attempt and a lost connection.
package com.android.billingclient.api;

import androidx.annotation.NonNull;


public interface BillingClientStateListener {
    void onBillingSetupFinished(@NonNull BillingResult billingResult);

    void onBillingServiceDisconnected();
}
