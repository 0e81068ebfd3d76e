// Stand-in for Google Play Billing (not served): one entry of the purchase history, read from its JSON (in PurchaseJson).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import org.json.JSONException;

public class PurchaseHistoryRecord extends PurchaseJson {
    public PurchaseHistoryRecord(@NonNull String jsonPurchaseInfo, @NonNull String signature) throws JSONException {
        super(jsonPurchaseInfo, signature);
    }
}
