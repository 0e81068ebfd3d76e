// Stand-in for the maker's wxpay channel (not served): there is no payment service behind it, so every
// payment ends as failed (unpaid) through the flow callback.
package oms.mmc.pay.wxpay;

import android.app.Activity;

import oms.mmc.pay.PayFlowCallback;

public class WxPayHelper {

    private final Activity activity;
    private final PayFlowCallback callback;

    public WxPayHelper(Activity activity, PayFlowCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** Back from WeChat: no payment was made. */
    public void onResume() {
    }

    /** The payment cannot be made: the callback hears it failed. */
    public void pay(Activity activity, String orderId) {
        callback.onFailed(orderId);
    }
}
