// Stand-in for the maker's pay library (not served): receives the purchases a query found.
package com.talvavan.pay.gm;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface GmQuerySkuCallback {
    void onResult(List<Purchase> purchases);
}
