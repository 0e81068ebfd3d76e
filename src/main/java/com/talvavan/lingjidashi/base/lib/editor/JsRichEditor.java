/*
 * Connects a WebView-hosted HTML editor page to the app. It loads the page from WebUrls, pushes
 * content and placeholder text in as escaped string literals inside javascript: calls, and reads
 * content or upload state back either by evaluating an expression or through an alert. The web and
 * chrome clients pass page, URL and alert events to the base helpers, and relay activity results
 * started from the page. bindWebView must run before the clients are used, and destroy drops the
 * held references.
 */
package com.talvavan.lingjidashi.base.lib.editor;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvavan.lingjidashi.base.lib.constant.WebUrls;
import com.talvavan.richeditor.BaseRichEditor;
import com.talvavan.richeditor.RichEditorBridge;
import com.talvavan.richeditor.enums.TitleSizeEnum;

import oms.mmc.web.ActivityResultChromeClient;
import oms.mmc.web.ActivityWebViewClient;

public class JsRichEditor extends BaseRichEditor implements EditorBridge {
    private WebView webView;

    /**
     * Kept so onActivityResult can hand results back; it is null until createWebChromeClient runs
     * and again after destroy.
     */
    private ActivityResultChromeClient chromeClient;
    private Activity activity;

    @Override
    protected WebViewClient createWebViewClient() {
        // Each callback calls attachClient(this) before delegating, so the shared helper acts on
        // this client for that event.
        return new ActivityWebViewClient(activity) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                webViewClientHelper.attachClient(this);
                webViewClientHelper.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webViewClientHelper.attachClient(this);
                return webViewClientHelper.shouldOverrideUrlLoading(webView, url);
            }
        };
    }

    @Override
    protected WebChromeClient createWebChromeClient() {
        // Activities start from the bound Activity, so their results come back only if the host
        // forwards its onActivityResult to this class.
        ActivityResultChromeClient.ActivityStarter jsCallback = new ActivityResultChromeClient.ActivityStarter() {
            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                activity.startActivityForResult(intent, requestCode);
            }
        };
        chromeClient = new ActivityResultChromeClient(activity, jsCallback) {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert(...) fallbacks in checkUploadState and getContents end up here with
                // their value as the message.
                return webChromeClientHelper.onJsAlert(view, url, message, result);
            }
        };
        return chromeClient;
    }

    @Override
    protected String getEditorPageUrl() {
        return WebUrls.EDITOR_PAGE_URL;
    }

    @Override
    public void bindWebView(WebView webView) {
        this.webView = webView;
        // The cast requires a WebView created with an Activity context; any other context throws
        // ClassCastException.
        this.activity = (Activity) webView.getContext();
        super.bindWebView(webView);
    }

    @Override
    public void setPlaceholder(String placeholder) {
        String text = "";
        if (!TextUtils.isEmpty(placeholder)) {
            text = placeholder;
        }
        // Null or empty input becomes '', which clears the placeholder element's text, and
        // escaping keeps quotes in the text from ending the single-quoted literal.
        String call = "javascript:$(\".simditor-placeholder\").text('" + escapeJsString(text) + "');";
        loadJavascript(call);
    }

    @Override
    public void destroy() {
        super.destroy();
        // With these cleared, a later onActivityResult returns early.
        webView = null;
        activity = null;
        chromeClient = null;
    }

    @Override
    public void insertImage() {
        // Nothing to do
    }

    @Override
    public void insertImages(String... imageUrls) {
        // Nothing to do
    }

    @Override
    public void undo() {
        // Nothing to do
    }

    @Override
    public void redo() {
        // Nothing to do
    }

    @Override
    public void bold() {
        // Nothing to do
    }

    @Override
    public void italic() {
        // Nothing to do
    }

    @Override
    public void underline() {
        // Nothing to do
    }

    @Override
    public void strikethrough() {
        // Nothing to do
    }

    @Override
    public void insertCode() {
        // Nothing to do
    }

    @Override
    public void insertLink() {
        // Nothing to do
    }

    @Override
    public void setEditorSize(int width, int height) {
        // Nothing to do
    }

    @Override
    public void setTitleSize(TitleSizeEnum titleSizeEnum) {
        // Nothing to do
    }

    @Override
    public void checkUploadState(UploadCallback callback) {
        // When evaluation with a result is supported, the bare variable is evaluated; otherwise it
        // is wrapped in alert() so its value arrives through onJsAlert.
        String call = isEvaluateSupported() ? "javascript:isUpload;" : "javascript:alert(isUpload);";
        evaluateJavascript(call, callback);
    }

    @Override
    public void setContents(String content) {
        String text = "";
        if (content != null) {
            text = content;
        }
        // Null is turned into '' first because escapeJsString would throw on null, so the editor
        // is emptied.
        String call = "javascript:editor.setValue('" + escapeJsString(text) + "');";
        loadJavascript(call);
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c == '%' || c == '<' || c == '>' || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public void getContents(RichEditorBridge.MethodResultCallback callback) {
        // Same choice as checkUploadState: a direct value when supported, otherwise alert()
        // through onJsAlert.
        String call = isEvaluateSupported() ? "javascript:editor.getValue();" : "javascript:alert(editor.getValue());";
        evaluateJavascript(call, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (webView == null) {
            return;
        }
        if (chromeClient != null) {
            chromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected boolean interceptUrl(WebView view, String url) {
        return false;
    }
}
