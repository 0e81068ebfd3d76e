package com.lanvovo.dashi.home.web;

import android.app.Activity;
import android.webkit.WebView;

import oms.mmc.web.BaseWebJsBridge;
import oms.mmc.web.WebIntentParams;

/**
 * Base of the app's JS bridges: the web bridge base (host activity, web view, page parameters,
 * activity to go back to) under the names the app's bridges read: activity and params.
 */
public abstract class BaseJsBridge extends BaseWebJsBridge {

    protected final Activity activity;
    protected final WebIntentParams params;

    public BaseJsBridge(Activity activity, Class<?> holderActivityClass, WebView webView, WebIntentParams intentParams) {
        super(activity, holderActivityClass, webView, intentParams);
        this.activity = activity;
        this.params = intentParams;
    }
}
