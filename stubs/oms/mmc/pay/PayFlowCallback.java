// Stand-in for the maker's payment flow callback (not served): what a payment channel reports back.
package oms.mmc.pay;

import java.util.HashMap;

public interface PayFlowCallback {
    void onInitDone(String orderId);

    void onPayDone(String sourceId, int payType, String orderId, String productId);

    void onFailed(String orderId);

    void onReturned(String orderId, String message);

    void onSucceeded(String orderId);

    void onPayExtra(String orderInfo, HashMap<String, Object> extMap);

    void onPayMessage(String activityUrl);

    void onPayEvent(String activityUrl, HashMap<String, Object> extMap);

    void onPayStart();

    void onPayStop();

    void onQueryStart();

    void onQueryStop();

    void onPayClosed();
}
