// Stand-in for the maker's JS bridge base (not served): holds the host activity, the web view, the page
// parameters and the activity class to go back to, for a bridge that answers JsBridgeApi calls.
package oms.mmc.web;

import android.app.Activity;
import android.webkit.WebView;

public abstract class BaseWebJsBridge implements JsBridgeApi {

    protected final Activity hostActivity;
    protected final Class<?> holderActivityClass;
    protected final WebView webView;
    protected final WebIntentParams intentParams;

    public BaseWebJsBridge(Activity activity, Class<?> holderActivityClass, WebView webView, WebIntentParams intentParams) {
        this.hostActivity = activity;
        this.holderActivityClass = holderActivityClass;
        this.webView = webView;
        this.intentParams = intentParams;
    }
}
