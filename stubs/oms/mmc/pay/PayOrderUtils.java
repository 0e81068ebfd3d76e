// Stand-in for the maker's order helpers (not served): order ids and listener notices; an order that
// could not be checked is reported back as returned (unpaid).
package oms.mmc.pay;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class PayOrderUtils {

    private PayOrderUtils() {
    }

    /** No order service can check the order: the payment ends unpaid. */
    public static void checkOrder(Activity activity, String orderInfo, MMCPayController.PayEventHandler handler,
                                  LoggingInterceptor helper, MMCPayController controller) {
        controller.notifyResult(null, null, null, null, null);
    }

    public static void notifyListeners(List<MMCPayController.PayEventHandler> handlers, String orderId, int payType) {
        for (MMCPayController.PayEventHandler handler : new ArrayList<>(handlers)) {
            handler.onPayResult(orderId, payType);
        }
    }

    /** The source order id: the text before any '|' separator. */
    public static String parseOrderId(String payOrderId) {
        if (payOrderId == null) {
            return null;
        }
        int cut = payOrderId.indexOf('|');
        return (cut >= 0 ? payOrderId.substring(0, cut) : payOrderId).trim();
    }

    /** A result the controller did not pay for is told to the listeners and reported back as returned. */
    public static void handleResult(String orderId, int payResult, String productId, String priceType,
                                    MMCPayController.ServiceContent serviceContent,
                                    List<MMCPayController.PayEventHandler> handlers, MMCPayController controller) {
        notifyListeners(handlers, orderId, payResult);
        controller.notifyResult(orderId, productId, priceType, serviceContent, null);
    }
}
