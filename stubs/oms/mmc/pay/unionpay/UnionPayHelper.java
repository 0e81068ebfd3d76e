// Stand-in for the maker's unionpay channel (not served): there is no payment service behind it, so every
// payment ends as failed (unpaid) through the flow callback.
package oms.mmc.pay.unionpay;

import android.app.Activity;

import oms.mmc.pay.PayFlowCallback;

public class UnionPayHelper {

    private final Activity activity;
    private final PayFlowCallback callback;

    public UnionPayHelper(Activity activity, PayFlowCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** The UnionPay screen never ran, so its result carries nothing. */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    /** The payment cannot be made: the callback hears it failed. */
    public void pay(Activity activity, String orderId) {
        callback.onFailed(orderId);
    }
}
