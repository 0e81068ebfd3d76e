/*
 * Drives a rich text editor page shown in a WebView. bindWebView enables JavaScript, registers the
 * bridge, installs the subclass's clients and loads the page, and
 * WebViewClientHelper.onPageFinished then marks the editor ready. Formatting commands go through
 * exec as javascript: URLs that call document.execCommand on the editable element. Reads go
 * through readValue and evaluateJavascript: either evaluateJavascript delivers the value, or the
 * callback waits in alertCallbacks until WebChromeClientHelper takes the next alert. The current
 * title size is kept here, updated both by the setters and by the page's state reports, and every
 * listener is told whether a change came from the page.
 */
package com.talvavan.richeditor;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvavan.richeditor.enums.TitleSizeEnum;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Rich editor driven through a WebView page. Formatting goes to the page's editable element as
 * editing commands; values come back either from evaluateJavascript or, where evaluation is not
 * used, from an alert the chrome client hands to {@link #webChromeClientHelper}. The page reports
 * its format state, content and focus through {@link RichEditorBridge}.
 */
public abstract class BaseRichEditor implements RichEditor {

    /** The element being edited: the page's contenteditable element, or its body. */
    private static final String EDITABLE = "(document.querySelector('[contenteditable=true]')||document.body)";

    /**
     * Nothing shown here installs these helpers; the clients built by createWebViewClient and
     * createWebChromeClient have to call into them for page-ready, URL interception and alert
     * answers to work.
     */
    protected final WebViewClientHelper webViewClientHelper = new WebViewClientHelper();
    protected final WebChromeClientHelper webChromeClientHelper = new WebChromeClientHelper();

    private WebView webView;
    /**
     * Set only when the bound view finishes loading, and reset on bind and destroy.
     * setOnInitialized uses it to answer a late listener at once.
     */
    private boolean pageReady;
    private TitleSizeEnum titleSize = TitleSizeEnum.NORMAL;
    /**
     * Oldest first. Each queued callback must be matched by exactly one alert from the page, or
     * later values go to the wrong callback.
     */
    private final ArrayDeque<RichEditorBridge.MethodResultCallback> alertCallbacks = new ArrayDeque<>();
    private final List<StateListener> stateListeners = new ArrayList<>();
    private final List<TitleSizeListener> titleSizeListeners = new ArrayList<>();
    private ContentListener contentListener;
    private BooleanListener focusListener;
    private BooleanListener initializedListener;

    /**
     * Title listeners hear of a page-reported size only when it differs from the stored one, with
     * automatic set to true. State listeners are walked as a copy so they can add or remove
     * listeners during the call.
     */
    private final RichEditorBridge.Listener bridgeListener = new RichEditorBridge.Listener() {
        @Override
        public void onStateChanged(boolean bold, boolean italic, boolean underline, boolean strikethrough, String currentSize) {
            TitleSizeEnum size = TitleSizeEnum.fromTag(currentSize);
            if (size != titleSize) {
                TitleSizeEnum old = titleSize;
                titleSize = size;
                notifyTitleSize(size, old, true);
            }
            for (StateListener listener : new ArrayList<>(stateListeners)) {
                listener.onStateChanged(bold, italic, underline, strikethrough, currentSize);
            }
        }

        @Override
        public void onContentChanged(String content) {
            if (contentListener != null) {
                contentListener.onContentChanged(content);
            }
        }

        @Override
        public void onFocusChanged(boolean focused) {
            if (focusListener != null) {
                focusListener.onResult(focused);
            }
        }
    };

    protected abstract WebViewClient createWebViewClient();

    protected abstract WebChromeClient createWebChromeClient();

    /** The editor page loaded into the WebView; null or empty loads nothing. */
    protected abstract String getEditorPageUrl();

    /** True when the URL was handled here and the WebView must not load it. */
    protected abstract boolean interceptUrl(WebView view, String url);

    public abstract void setContents(String content);

    public abstract void getContents(RichEditorBridge.MethodResultCallback callback);

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void bindWebView(WebView webView) {
        this.webView = webView;
        // The new page has not loaded yet. The interface and clients are set before loadUrl so the
        // page finds the bridge and its finish is seen.
        pageReady = false;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(new RichEditorBridge(bridgeListener), RichEditorBridge.NAME);
        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(createWebChromeClient());
        String url = getEditorPageUrl();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Waiting alert callbacks are dropped without being answered. The WebView itself is not
     * destroyed here.
     */
    public void destroy() {
        if (webView != null) {
            webView.removeJavascriptInterface(RichEditorBridge.NAME);
        }
        webView = null;
        pageReady = false;
        alertCallbacks.clear();
        stateListeners.clear();
        titleSizeListeners.clear();
        contentListener = null;
        focusListener = null;
        initializedListener = null;
    }

    /**
     * Whether values are read with evaluateJavascript; otherwise the page alerts them. This is the
     * flag the application gave at init.
     */
    protected boolean isEvaluateSupported() {
        // No init callback means false, so values are then read through alerts.
        EditorApi.InitCallback callback = EditorApi.getInstance().getInitCallback();
        return callback != null && callback.onInit();
    }

    protected void loadJavascript(String script) {
        if (webView != null) {
            webView.loadUrl(script);
        }
    }

    /**
     * Runs a script whose value goes to the callback. Where evaluation is used the value is the
     * script's result; otherwise the script alerts it and the next alert is taken as the value.
     */
    protected void evaluateJavascript(String script, final RichEditorBridge.MethodResultCallback callback) {
        // With no bound view the callback is never called.
        if (webView == null) {
            return;
        }
        if (isEvaluateSupported()) {
            webView.evaluateJavascript(script, value -> {
                if (callback != null) {
                    callback.onResult(decodeValue(value));
                }
            });
        } else {
            if (callback != null) {
                // Queued before the script loads so it is already waiting when the alert arrives.
                // Without a callback nothing is queued, so an alert from this script would answer
                // another waiting request.
                alertCallbacks.add(callback);
            }
            webView.loadUrl(script);
        }
    }

    /** Reads the value of a JavaScript expression, in the form isEvaluateSupported asks for. */
    private void readValue(String expression, RichEditorBridge.MethodResultCallback callback) {
        // For the expression x this gives "javascript:x;" or "javascript:alert(x);". Under
        // evaluateJavascript the prefix parses as a JavaScript label, so the expression's value is
        // still returned.
        String script = isEvaluateSupported() ? "javascript:" + expression + ";" : "javascript:alert(" + expression + ");";
        evaluateJavascript(script, callback);
    }

    /**
     * evaluateJavascript returns its result as JSON. A JSON string is parsed by wrapping it in an
     * array, so "\"a\\nb\"" becomes a, newline, b. Numbers and objects keep their JSON text, for
     * example 3 stays "3", and null or undefined becomes empty.
     */
    private static String decodeValue(String json) {
        if (json == null || "null".equals(json) || "undefined".equals(json)) {
            return "";
        }
        if (json.startsWith("\"")) {
            try {
                return new JSONArray("[" + json + "]").getString(0);
            } catch (JSONException e) {
                return json;
            }
        }
        return json;
    }

    /** A single-quoted JavaScript string literal holding the text. */
    protected static String jsString(String text) {
        StringBuilder sb = new StringBuilder("'");
        String value = text == null ? "" : text;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Backslash and both quote kinds get a backslash, so it's becomes 'it\'s'.
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '<' || c == '>' || c == '%' || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('\'').toString();
    }

    private void exec(String command, String value) {
        // The element is focused first so the command acts on it. For example, exec("fontName",
        // "Serif") runs execCommand('fontName',false,'Serif'), while a null value passes no third
        // argument.
        String arg = value == null ? "" : "," + jsString(value);
        loadJavascript("javascript:" + EDITABLE + ".focus();document.execCommand('" + command + "',false" + arg + ");");
    }

    private void applyTitleSize(TitleSizeEnum size) {
        if (size == null) {
            return;
        }
        // The size is stored and reported with automatic set to false without waiting for the
        // page, and listeners hear even when the size is unchanged. A later state report that
        // differs sets it back.
        exec("formatBlock", "<" + size.getTag() + ">");
        TitleSizeEnum old = titleSize;
        titleSize = size;
        notifyTitleSize(size, old, false);
    }

    private void notifyTitleSize(TitleSizeEnum current, TitleSizeEnum old, boolean automatic) {
        // Walked as a copy so a listener can remove itself while being notified.
        for (TitleSizeListener listener : new ArrayList<>(titleSizeListeners)) {
            listener.onTitleSizeChanged(current, old, automatic);
        }
    }

    // RichEditor

    @Override
    public void getContent(ContentCallback callback) {
        getContents(callback::onContent);
    }

    @Override
    public void getCoverUrl(int index, ValueCallback callback) {
        // Gives the src of the index-th image in document order, for example the first image for
        // index 0, or an empty string when there is no such image.
        readValue("(function(){var i=document.querySelectorAll('img')[" + index + "];return i?i.src:'';})()",
                callback::onValue);
    }

    @Override
    public void insertImage(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // The URL is HTML-encoded so a quote in it cannot end the src attribute.
            insertHtml("<img src=\"" + TextUtils.htmlEncode(imageUrl) + "\"/>");
        }
    }

    @Override
    public void insertDivider() {
        insertHtml("<hr/>");
    }

    @Override
    public void setOnInitialized(BooleanListener listener) {
        initializedListener = listener;
        // A listener set after the page has loaded is answered at once; one set earlier waits for
        // onPageFinished. Only one listener is kept.
        if (pageReady && listener != null) {
            listener.onResult(true);
        }
    }

    @Override
    public void setOnFontStateChangeListener(StateListener listener) {
        setStateListener(listener);
    }

    @Override
    public void setHeading(TitleSizeEnum titleSize) {
        applyTitleSize(titleSize);
    }

    @Override
    public void setBold() {
        exec("bold", null);
    }

    @Override
    public void setItalic() {
        exec("italic", null);
    }

    @Override
    public void setStrikeThrough() {
        exec("strikeThrough", null);
    }

    // EditorOperations

    @Override
    public void undo() {
        exec("undo", null);
    }

    @Override
    public void redo() {
        exec("redo", null);
    }

    @Override
    public TitleSizeEnum getTitleSize() {
        return titleSize;
    }

    @Override
    public void bold() {
        exec("bold", null);
    }

    @Override
    public void italic() {
        exec("italic", null);
    }

    @Override
    public void underline() {
        exec("underline", null);
    }

    @Override
    public void strikeThrough() {
        exec("strikeThrough", null);
    }

    @Override
    public void removeFormat() {
        exec("removeFormat", null);
    }

    @Override
    public void alignLeft() {
        exec("justifyLeft", null);
    }

    @Override
    public void alignRight() {
        exec("justifyRight", null);
    }

    @Override
    public void setTitleSize(TitleSizeEnum titleSize) {
        applyTitleSize(titleSize);
    }

    @Override
    public void setHtml(String content) {
        setContents(content);
    }

    @Override
    public void setFontFamily(String fontFamily) {
        exec("fontName", fontFamily);
    }

    @Override
    public boolean setStateListener(StateListener stateListener) {
        // Replaces every listener, including those added through addStateListener; null leaves
        // none.
        stateListeners.clear();
        if (stateListener != null) {
            stateListeners.add(stateListener);
        }
        return true;
    }

    @Override
    public boolean setBooleanListener(BooleanListener focusListener) {
        // This is the same field that setFocusListener sets, so the later call wins.
        this.focusListener = focusListener;
        return true;
    }

    @Override
    public void focus() {
        loadJavascript("javascript:" + EDITABLE + ".focus();");
    }

    @Override
    public void setSelection(int start, int end) {
        // Walks the text nodes under the editable element, adding up their lengths, so start and
        // end are character offsets across all its text. With nodes "ab" and "cde", start 3 and
        // end 4 select "d". An offset past the last node leaves that boundary at the element's
        // start.
        loadJavascript("javascript:(function(){var el=" + EDITABLE + ",w=document.createTreeWalker(el,NodeFilter.SHOW_TEXT),"
                + "r=document.createRange(),n,pos=0,s=" + start + ",e=" + end + ",a=false,b=false;"
                + "r.setStart(el,0);r.setEnd(el,0);"
                + "while((n=w.nextNode())){var l=n.length;"
                + "if(!a&&s<=pos+l){r.setStart(n,s-pos);a=true;}"
                + "if(!b&&e<=pos+l){r.setEnd(n,e-pos);b=true;break;}pos+=l;}"
                + "var sel=window.getSelection();sel.removeAllRanges();sel.addRange(r);})();");
    }

    @Override
    public void setHighlight(int color, ContentListener contentListener) {
        // The alpha byte is dropped, so 0xFFFF0000 becomes "#FF0000".
        exec("hiliteColor", String.format("#%06X", 0xFFFFFF & color));
        if (contentListener != null) {
            getContents(contentListener::onContentChanged);
        }
    }

    @Override
    public void insertHtml(String... html) {
        if (html == null || html.length == 0) {
            return;
        }
        // The pieces are joined with no separator into one insertion, for example "<b>", "x",
        // "</b>" becomes "<b>x</b>".
        exec("insertHTML", TextUtils.join("", html));
    }

    @Override
    public void setWebView(WebView webView) {
        bindWebView(webView);
    }

    @Override
    public void setTitleSizeListener(TitleSizeListener titleSizeListener) {
        titleSizeListeners.clear();
        if (titleSizeListener != null) {
            titleSizeListeners.add(titleSizeListener);
        }
    }

    @Override
    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }

    @Override
    public void addStateListener(StateListener stateListener) {
        // Null and duplicates are ignored, unlike setStateListener, which replaces the list.
        if (stateListener != null && !stateListeners.contains(stateListener)) {
            stateListeners.add(stateListener);
        }
    }

    @Override
    public void setFocusListener(BooleanListener booleanListener) {
        this.focusListener = booleanListener;
    }

    @Override
    public boolean removeTitleSizeListener(TitleSizeListener titleSizeListener) {
        // Returns whether the listener was registered.
        return titleSizeListeners.remove(titleSizeListener);
    }

    /**
     * The editor side of the page's WebViewClient: marks the editor ready when the page has
     * loaded and lets the subclass intercept links.
     */
    protected final class WebViewClientHelper {
        private WebViewClient client;

        /** The client the page runs with, kept for the calls that follow. */
        public void attachClient(WebViewClient client) {
            // Stored only so that getClient can return it.
            this.client = client;
        }

        public WebViewClient getClient() {
            return client;
        }

        public void onPageFinished(WebView view, String url) {
            // Ignores views other than the bound one, so a page finishing in a view that was
            // replaced by a later bind does not mark this editor ready.
            if (view != webView) {
                return;
            }
            pageReady = true;
            // Fires on every finished load, so a reload calls the listener again.
            if (initializedListener != null) {
                initializedListener.onResult(true);
            }
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return interceptUrl(view, url);
        }
    }

    /**
     * The editor side of the page's WebChromeClient: an alert answers the oldest value request
     * still waiting. An alert nobody waits for is left to the WebView.
     */
    protected final class WebChromeClientHelper {
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            RichEditorBridge.MethodResultCallback callback = alertCallbacks.poll();
            if (callback == null) {
                // False leaves the alert to the WebView's own handling.
                return false;
            }
            // Confirming lets the page's alert call return without a dialog being shown; a null
            // message is passed on as an empty string.
            result.confirm();
            callback.onResult(message == null ? "" : message);
            return true;
        }
    }
}
