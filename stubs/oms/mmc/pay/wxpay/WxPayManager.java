// Stand-in for the maker's WeChat Pay result hub (not served): keeps the callback of the payment under way;
// only a WeChat result handed to dispatchResult (errCode 0 success, -2 cancel, else failure) reaches it,
// and without the WeChat app none comes, so payments stay unpaid.
package oms.mmc.pay.wxpay;

import android.content.Context;

public final class WxPayManager {

    private static final WxPayManager INSTANCE = new WxPayManager();

    private WxPayResultCallback callback;

    private WxPayManager() {
    }

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setCallback(Context context, WxPayResultCallback callback) {
        this.callback = callback;
        if (callback != null) {
            callback.onPayStart();
        }
    }

    public synchronized void dispatchResult(int errCode, String message) {
        WxPayResultCallback cb = callback;
        if (cb == null) {
            return;
        }
        callback = null;
        if (errCode == 0) {
            cb.onPaySuccess(message);
        } else if (errCode == -2) {
            cb.onPayCancel(message);
        } else {
            cb.onPayFailed(String.valueOf(errCode), message);
        }
    }

    public synchronized void release() {
        callback = null;
    }
}
