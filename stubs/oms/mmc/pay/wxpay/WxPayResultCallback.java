// Stand-in for the maker's WeChat Pay result callback (not served).
package oms.mmc.pay.wxpay;

public interface WxPayResultCallback {
    void onPayStart();

    void onPaySuccess(String result);

    void onPayFailed(String code, String message);

    void onPayCancel(String result);
}
