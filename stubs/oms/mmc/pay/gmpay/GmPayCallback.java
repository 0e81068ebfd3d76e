// Stand-in for the maker's Google Play payment callback (not served): the outcomes of one GmPayManager payment.
package oms.mmc.pay.gmpay;

public interface GmPayCallback {
    void onPaySuccess(String orderId, int code, String purchaseData, String signature);

    void onPayCancel(String orderId);

    void onPayStart();

    void onPayFail(String orderId, String msg);

    void onPayPending(String orderId);
}
