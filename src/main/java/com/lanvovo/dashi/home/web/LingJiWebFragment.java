/*
 * Shows a web page in a fragment built on WebBrowserFragment, adding a title-forwarding chrome
 * client, a JavaScript bridge and back-key navigation. Both the web view setup and the first load
 * finish the host activity instead of running when the inherited WebIntentParams in
 * scrollToTopButton is null. The WebJsBridge made in initJsBridge is exposed to page script
 * through MMCJsCallJavaV2. The fragment later hands that bridge page-resume and activity-result
 * events, which do nothing until the bridge exists.
 */
package com.lanvovo.dashi.home.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.bugly.crashreport.BuglyLog;

import oms.mmc.app.fragment.WebBrowserFragment;
import oms.mmc.web.BaseChromeClient;
import oms.mmc.web.MMCJsCallJavaV2;
import oms.mmc.web.WebIntentParams;

public class LingJiWebFragment extends WebBrowserFragment {

    /**
     * Assigned only in initJsBridge, so it stays null before that hook runs; the resume and result
     * handlers check for this.
     */
    WebJsBridge jsEventHandler;

    public static LingJiWebFragment newInstance(Bundle params) {
        LingJiWebFragment fragment = new LingJiWebFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    protected void setupChromeClient() {
        WebBrowserFragment.DefaultChromeCallback sysClient = new WebBrowserFragment.DefaultChromeCallback();
        // Wrapping the default callback keeps the base browser behaviour while the inner class
        // takes over title handling.
        TitleChromeClient client = new TitleChromeClient(getHostActivity(), sysClient);
        TAB_COUNT.setWebChromeClient(client);
    }

    @Override
    protected void initWebView() {
        // Finishing here skips the base setup, which would otherwise run without intent
        // parameters.
        if (scrollToTopButton == null) {
            BuglyLog.e("", "initWebView WebIntentParams为空");
            getHostActivity().finish();
        } else {
            super.initWebView();
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    public String getUrl() {
        return rootView.getUrl();
    }

    protected WebIntentParams getIntentParams() {
        return scrollToTopButton;
    }

    public WebView getWebView() {
        return rootView;
    }

    /**
     * Returns true only when a history step was taken, so a caller can close the page on false; a
     * null web view also gives false.
     */
    public boolean goBackIfPossible() {
        if (rootView != null && rootView.canGoBack()) {
            rootView.goBack();
            return true;
        } else {
            return false;
        }
    }

    protected void reloadPage() {
        rootView.reload();
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        if (jsEventHandler != null) {
            jsEventHandler.sendPendingCallback();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (jsEventHandler != null) {
            jsEventHandler.onActivityResult(requestCode, resultCode, data, getHostActivity());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for other keys, or when there is no history, leaves the key for the host
        // to handle.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && rootView.canGoBack()) {
            rootView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void initJsBridge() {
        jsEventHandler = new WebJsBridge(getHostActivity(),null, rootView, scrollToTopButton);
        MMCJsCallJavaV2 jsCall = new MMCJsCallJavaV2(jsEventHandler);
        // Page script reaches the bridge under the global name MMCWKEventClient.
        TAB_COUNT.addJavascriptInterface(jsCall, "MMCWKEventClient");
    }

    @Override
    protected void initLoadUrl() {
        // Same guard as initWebView, because loading also needs the intent parameters.
        if (scrollToTopButton == null) {
            BuglyLog.e("", "initLoadurl WebIntentParams为空");
            getHostActivity().finish();
        } else {
            super.initLoadUrl();
        }
    }

    // Forwards the page title to the hosting activity when it can show it.
    class TitleChromeClient extends WebBrowserFragment.BrowserChromeClient {

        TitleChromeClient(Activity activity,
                          BaseChromeClient.ChromeCallback sysClient) {
            super(activity, sysClient);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            FragmentActivity fa = LingJiWebFragment.this.getHostActivity();
            // Hosts that do not implement OnWebTitleListener never receive the title.
            if (fa instanceof OnWebTitleListener) {
                ((OnWebTitleListener) fa).onWebTitle(title);
            }
        }
    }
}
