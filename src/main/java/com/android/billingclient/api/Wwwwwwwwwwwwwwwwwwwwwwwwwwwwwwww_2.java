package com.android.billingclient.api;

import androidx.annotation.NonNull;

/**
 * Listener notified with the result of an operation.
 */
public interface Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {

    /**
     * Called with the result of the operation.
     *
     * @param billingResult The final result of the operation.
     */
    void Wwwwwwwwwwwwwwwwwwwwwwwwwww(@NonNull BillingResult billingResult);
}
