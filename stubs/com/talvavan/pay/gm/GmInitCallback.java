// Stand-in for the maker's pay library (not served): tells whether the billing connection came up.
package com.talvavan.pay.gm;

public interface GmInitCallback {
    void onConnectSuccess();

    void onConnectFail();
}
