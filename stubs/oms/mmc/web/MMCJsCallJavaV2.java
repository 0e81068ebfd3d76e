// Stand-in for the maker's second JS-to-Java object (not served): the same page calls as MMCJsCallJava,
// run on the main thread, since the page calls in on the WebView's JS thread.
package oms.mmc.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public class MMCJsCallJavaV2 extends MMCJsCallJava {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MMCJsCallJavaV2(JsBridgeApi bridge) {
        super(bridge);
    }

    @JavascriptInterface
    @Override
    public void MMCGoto(final String json, final String callback) {
        mainHandler.post(() -> MMCJsCallJavaV2.super.MMCGoto(json, callback));
    }

    @JavascriptInterface
    @Override
    public void MMCLogin(final String callback) {
        mainHandler.post(() -> MMCJsCallJavaV2.super.MMCLogin(callback));
    }

    @JavascriptInterface
    @Override
    public void MMCOnlinePay(final String params, final String callback) {
        mainHandler.post(() -> MMCJsCallJavaV2.super.MMCOnlinePay(params, callback));
    }

    @JavascriptInterface
    @Override
    public void MMCShare(final String params, final String callback) {
        mainHandler.post(() -> MMCJsCallJavaV2.super.MMCShare(params, callback));
    }
}
