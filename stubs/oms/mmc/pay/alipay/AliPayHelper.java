// Stand-in for the maker's alipay channel (not served): there is no payment service behind it, so every
// payment ends as failed (unpaid) through the flow callback.
package oms.mmc.pay.alipay;

import android.app.Activity;

import oms.mmc.pay.PayFlowCallback;

public class AliPayHelper {

    private final Activity activity;
    private final PayFlowCallback callback;

    public AliPayHelper(Activity activity, PayFlowCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** The payment cannot be made: the callback hears it failed. */
    public void pay(Activity activity, String orderId) {
        callback.onFailed(orderId);
    }
}
