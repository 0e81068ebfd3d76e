// Stand-in for the maker's mmpay channel (not served): there is no payment service behind it, so every
// payment ends as failed (unpaid) through the flow callback.
package oms.mmc.pay.mmpay;

import android.app.Activity;

import oms.mmc.pay.PayFlowCallback;

public class MmPayHelper {

    private final Activity activity;
    private final PayFlowCallback callback;

    private final String appId;
    private final String packageName;

    public MmPayHelper(Activity activity, String appId, String packageName, PayFlowCallback callback) {
        this.activity = activity;
        this.appId = appId;
        this.packageName = packageName;
        this.callback = callback;
    }

    public void pay(Activity activity, String orderId, String serverOrderId, PayFlowCallback flowCallback) {
        flowCallback.onFailed(orderId);
    }

    /** The payment cannot be made: the callback hears it failed. */
    public void pay(Activity activity, String orderId) {
        callback.onFailed(orderId);
    }
}
