package com.talvavan.richeditor;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The object the editor page calls back into (added to the WebView under {@link #NAME}). Calls
 * arrive on a WebView thread and are handed to the editor on the main thread.
 */
public class RichEditorBridge {

    public static final String NAME = "RichEditorBridge";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Listener listener;

    public RichEditorBridge(Listener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void onStateChanged(final boolean bold, final boolean italic, final boolean underline,
                               final boolean strikethrough, final String currentSize) {
        mainHandler.post(() -> listener.onStateChanged(bold, italic, underline, strikethrough, currentSize));
    }

    @JavascriptInterface
    public void onContentChanged(final String content) {
        mainHandler.post(() -> listener.onContentChanged(content));
    }

    @JavascriptInterface
    public void onFocusChanged(final boolean focused) {
        mainHandler.post(() -> listener.onFocusChanged(focused));
    }

    interface Listener {
        void onStateChanged(boolean bold, boolean italic, boolean underline, boolean strikethrough, String currentSize);

        void onContentChanged(String content);

        void onFocusChanged(boolean focused);
    }

    /**
     * Receives the value of a JavaScript call, unquoted ("" for null or undefined).
     */
    public interface MethodResultCallback {
        void onResult(String value);
    }
}
