// Stand-in for the maker's JS-to-Java object (not served): the methods a page calls through
// addJavascriptInterface, each handed to the bridge.
package oms.mmc.web;

import android.webkit.JavascriptInterface;

public class MMCJsCallJava implements JsBridgeApi {

    private final JsBridgeApi bridge;

    public MMCJsCallJava(JsBridgeApi bridge) {
        this.bridge = bridge;
    }

    @JavascriptInterface
    @Override
    public void MMCGoto(String json, String callback) {
        bridge.MMCGoto(json, callback);
    }

    @JavascriptInterface
    @Override
    public void MMCLogin(String callback) {
        bridge.MMCLogin(callback);
    }

    @JavascriptInterface
    @Override
    public void MMCOnlinePay(String params, String callback) {
        bridge.MMCOnlinePay(params, callback);
    }

    @JavascriptInterface
    @Override
    public void MMCShare(String params, String callback) {
        bridge.MMCShare(params, callback);
    }

    @JavascriptInterface
    @Override
    public String getDeviceInfo(String callback) {
        return bridge.getDeviceInfo(callback);
    }

    @JavascriptInterface
    @Override
    public String getUserInfo(String callback) {
        return bridge.getUserInfo(callback);
    }
}
