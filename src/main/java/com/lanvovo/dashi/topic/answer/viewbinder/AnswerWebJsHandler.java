package com.lanvovo.dashi.topic.answer.viewbinder;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * JS bridge of the answer page (viewpoint/article.html, registered as "MMCWKEventClient"): once the
 * page is ready it asks for the answer's content, which the binder then fills in. Calls from the
 * page arrive off the main thread, so the callback is run on the activity's UI thread.
 */
public class AnswerWebJsHandler {

    /** AnswerAllViewBinder's callback. */
    public interface OnContentRequestListener {
        void onContentRequest();
    }

    /** TopicAnswerWebViewBinder's callback. */
    public interface ContentCallback {
        void fillContent();
    }

    private final Activity activity;
    private final Runnable fill;

    public AnswerWebJsHandler(Activity activity, OnContentRequestListener listener) {
        this.activity = activity;
        this.fill = listener == null ? null : listener::onContentRequest;
    }

    public AnswerWebJsHandler(Activity activity, ContentCallback callback) {
        this.activity = activity;
        this.fill = callback == null ? null : callback::fillContent;
    }

    /** Called by the page when it is ready for the content. */
    @JavascriptInterface
    public void requestContent() {
        if (fill == null || activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(fill);
    }
}
