// Stand-in for the maker's order service client (not served): there is no order service, so no order is
// ever created and no payment is ever confirmed. Every answer is unpaid.
package oms.mmc.pay;

import android.app.Activity;
import android.content.Context;

public final class LoggingInterceptor {

    /** Told whether a payment result was accepted by the order service. */
    public interface UploadCallback {
        void onUploaded(boolean success);
    }

    private static LoggingInterceptor instance;

    private LoggingInterceptor() {
    }

    public static synchronized LoggingInterceptor getInstance(Context context) {
        if (instance == null) {
            instance = new LoggingInterceptor();
        }
        return instance;
    }

    /** No order is created: the handler hears an empty order id with result 0. */
    public void addOrder(Activity activity, String orderInfo, MMCPayController.PayEventHandler handler) {
        handler.onPayResult("", 0);
    }

    /** Nothing confirms the payment: the callback, when given, hears false. */
    public void uploadPayResult(String sourceId, int payType, String orderId, String productId, Object extra,
                                UploadCallback callback) {
        if (callback != null) {
            callback.onUploaded(false);
        }
    }
}
