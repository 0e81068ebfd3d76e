/*
 * Callback that receives a BillingResult and then signals completion.
 */
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface ResponseListener {
    void onResponse(@NonNull BillingResult billingResult);

    void onCompleted();
}
