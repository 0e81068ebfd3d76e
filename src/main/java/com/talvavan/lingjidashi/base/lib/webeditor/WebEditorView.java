/*
 * Drives a web-page rich editor, loaded from ApiUrls.editorUrl into a host WebView, by evaluating
 * JavaScript strings built here. attach must be called first, because it stores the WebView and
 * takes its context as the Activity that the client factories use. Page events go to the inherited
 * pageHandler and JS alerts go to jsAlertHandler. Outside debug mode, values come back through
 * alert() instead of as the script result. Activity results reach the chrome client only through
 * onActivityResult, and release drops every held reference.
 */
package com.talvavan.lingjidashi.base.lib.webeditor;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.richeditor.BaseRichEditor;
import com.talvavan.richeditor.RichEditor;
import com.talvavan.richeditor.enums.TitleSizeEnum;

import oms.mmc.web.BaseWebChromeClient;
import oms.mmc.web.BaseWebViewClient;

public class WebEditorView extends BaseRichEditor implements EditorCallbacks {

    /**
     * Set in attach and cleared in release; used only as an attached-state guard in
     * onActivityResult.
     */
    private WebView webView;
    private BaseWebChromeClient editorBridge;
    private Activity activity;

    @Override
    protected WebViewClient createWebViewClient() {
        return new BaseWebViewClient(activity) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The handler is re-pointed at this client before each event so that it acts on
                // this client.
                pageHandler.setWebViewClient(this);
                pageHandler.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                pageHandler.setWebViewClient(this);
                return pageHandler.shouldOverrideUrlLoading(view, url);
            }
        };
    }

    @Override
    protected WebChromeClient createWebChromeClient() {
        // Intents that the chrome client launches are started for result on the host Activity, so
        // their results land in that Activity and must be passed back through onActivityResult.
        BaseWebChromeClient.ActivityStarter starter = new BaseWebChromeClient.ActivityStarter() {
            @Override
            public void startActivityForResultBridge(Intent intent, int requestCode) {
                activity.startActivityForResult(intent, requestCode);
            }
        };
        editorBridge = new BaseWebChromeClient(activity, starter) {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // All JS alerts go to jsAlertHandler, including the alert-wrapped values from
                // getValue and isUpload.
                return jsAlertHandler.onJsAlert(view, url, message, result);
            }
        };
        return editorBridge;
    }

    @Override
    protected boolean onJsAlertDefault(WebView view, String message) {
        return false;
    }

    @Override
    protected String getEditorUrl() {
        return ApiUrls.editorUrl;
    }

    @Override
    public void release() {
        // Base cleanup runs first, while these references are still set. Nulling them afterwards
        // stops the view from holding the Activity.
        super.release();
        webView = null;
        activity = null;
        editorBridge = null;
    }

    @Override
    public void setPlaceholder(String placeholder) {
        // The text sits inside a single-quoted JS literal, so it is escaped: It's becomes It\'s.
        // Null or empty clears the placeholder.
        evaluateJavascript("javascript:$(\".simditor-placeholder\").text('"
                + (TextUtils.isEmpty(placeholder) ? "" : escapeJsString(placeholder)) + "');");
    }

    private static String escapeJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public void attach(WebView webView) {
        this.webView = webView;
        // The WebView's context must be an Activity, or this cast throws ClassCastException. It is
        // set before super.attach, so activity is available to anything the base runs during
        // attach.
        activity = (Activity) webView.getContext();
        super.attach(webView);
    }

    @Override
    public void setValue(String text) {
        // Null is sent as an empty string, which clears the editor content.
        if (text == null) {
            text = "";
        }
        evaluateJavascript("javascript:editor" + ".setValue('" + escapeJsString(text) + "');");
    }

    @Override
    public void getValue(RichEditor.ValueCallback callback) {
        // Outside debug mode the value is delivered through a JS alert
        String url;
        // In debug mode the expression's own result goes straight to callback.
        if (isDebug()) {
            url = "javascript:editor" + ".getValue();";
        } else {
            url = "javascript:alert(editor" + ".getValue());";
        }
        evaluateJavascript(url, callback);
    }

    @Override
    public void isUpload(AbstractBooleanCallback callback) {
        String url;
        if (isDebug()) {
            // Reads the page's isUpload global; AbstractBooleanCallback turns the returned text
            // into a boolean, giving false when it is empty.
            url = "javascript:isUpload" + ";";
        } else {
            url = "javascript:alert(isUpload);";
        }
        evaluateJavascript(url, callback);
    }


    /**
     * The formatting callbacks from here through onTitleChanged have no effect in this editor.
     */
    @Override
    public void onBold() {

    }

    @Override
    public void onItalic() {

    }

    @Override
    public void onUnderline() {

    }

    @Override
    public void onStrikethrough() {

    }

    @Override
    public void onQuote() {

    }

    @Override
    public void onOrderedList() {

    }

    @Override
    public void onUnorderedList() {

    }

    @Override
    public void onCodeBlock() {

    }

    @Override
    public void onFontSize(int i, int i1) {

    }

    @Override
    public void onFontSizeEnum(TitleSizeEnum titleSizeEnum) {

    }

    @Override
    public void onMessages(String... strings) {

    }

    @Override
    public void onTitleChanged() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dropped when the view is not attached or after release, since both
        // references are null then.
        if (webView != null && editorBridge != null) {
            editorBridge.onActivityResult(requestCode, resultCode, data);
        }
    }
}
