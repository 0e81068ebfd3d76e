/*
 * Drives whatever page the WebView shows through javascript: URLs built around one selector
 * expression, and passes page loads, link clicks and alerts to the base class's helpers. Contents
 * are written as innerHTML and read back either by evaluating the expression or, where evaluation
 * is unsupported, through an alert.
 */
package com.talvavan.richeditor;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 默认的富文本编辑器核心: edits whatever page the host WebView shows (its contenteditable element
 * or body), with plain clients and no page of its own.
 */
public class EditorCore extends BaseRichEditor {

    /**
     * Picks the first element whose contenteditable attribute is exactly "true", falling back to
     * the body; every script below starts from it, so a page with several editable elements only
     * has its first one touched.
     */
    private static final String EDITABLE = "(document.querySelector('[contenteditable=true]')||document.body)";

    @Override
    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webViewClientHelper.attachClient(this);
                webViewClientHelper.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webViewClientHelper.attachClient(this);
                return webViewClientHelper.shouldOverrideUrlLoading(view, url);
            }
        };
    }

    @Override
    protected WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
                return webChromeClientHelper.onJsAlert(view, url, message, result);
            }
        };
    }

    @Override
    protected String getEditorPageUrl() {
        return null;
    }

    @Override
    protected boolean interceptUrl(WebView view, String url) {
        return false;
    }

    @Override
    public void setPlaceholder(String placeholder) {
        loadJavascript("javascript:" + EDITABLE + ".setAttribute('placeholder'," + jsString(placeholder) + ");");
    }

    @Override
    public void setContents(String content) {
        loadJavascript("javascript:" + EDITABLE + ".innerHTML=" + jsString(content) + ";");
    }

    @Override
    public void getContents(RichEditorBridge.MethodResultCallback callback) {
        String expression = EDITABLE + ".innerHTML";
        // Without evaluate support the HTML is raised as an alert, whose message reaches
        // webChromeClientHelper through onJsAlert above instead of a return value.
        evaluateJavascript(isEvaluateSupported() ? "javascript:" + expression + ";" : "javascript:alert(" + expression + ");", callback);
    }
}
