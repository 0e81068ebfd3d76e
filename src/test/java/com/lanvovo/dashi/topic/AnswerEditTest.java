package com.lanvovo.dashi.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.login.phone_login.PhoneLoginActivity;
import com.lanvovo.dashi.service.topic.TopicService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.richeditor.RichEditorBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * Writing an answer in the rich editor (/topic/answer/edit with extra_topic_id and extra_title, as
 * TopicService.routerTopicAnswerEdit passes them) stores it on the server (AnswerMenuTest edits it again from the
 * answer page's menu). Robolectric's WebView runs no script, so the
 * test plays the editor page: it calls the app's bridge as the page's script does and answers the values the app's
 * scripts ask the page for (the page alerts them, as the app asks when script evaluation is off).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp", shadows = AnswerEditTest.RecordingWebView.class)
public class AnswerEditTest {

    /** ShadowWebView keeps only the last URL; this one keeps every URL and script the app loads. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        static final List<String> LOADS = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            LOADS.add(url);
            super.loadUrl(url);
        }
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static List<JsonObject> answersBy(StandInServer server, String uid) {
        return server.state().where("views", v -> "901".equals(v.get("topic_id").getAsString())
                && uid.equals(v.get("uid").getAsString()));
    }

    /** The page's answer to a value the app asks for with an alert: the upload flag, the content, the first image. */
    static void pageAlerts(WebView webView, String value) {
        assertTrue(RecordingWebView.LOADS.get(RecordingWebView.LOADS.size() - 1).startsWith("javascript:alert("));
        shadowOf(webView).getWebChromeClient().onJsAlert(webView, ApiUrls.editorUrl, value, new JsResult(r -> {
        }));
        AppRunner.idle();
    }

    /** What the page's script calls on the bridge while the user types. */
    static void pageTyped(WebView webView, String html) {
        RichEditorBridge bridge = (RichEditorBridge) shadowOf(webView).getJavascriptInterface(RichEditorBridge.NAME);
        assertNotNull(bridge);
        bridge.onFocusChanged(true);
        bridge.onStateChanged(false, false, false, false, "p");
        bridge.onContentChanged(html);
        AppRunner.idle();
    }

    static String waitForToast(String expected) {
        long end = System.currentTimeMillis() + 5000;
        while (!expected.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            AppRunner.idle();
            pause(20);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aWrittenAnswerIsStoredAndReEditingItChangesTheStoredText() {
        StandInServer server = AppRunner.server();
        // The user starts the app and agrees to the terms: the guide starts the libraries (the editor among them).
        AppRunner.startAndAgree(PhoneLoginActivity.class);
        AppRunner.signIn("100003");
        TopicService topicService = ServiceRouter.getService("/topics/main");
        assertNotNull(topicService);

        // A new answer to topic 901, as the topic page's "answer" button opens the editor.
        topicService.routerTopicAnswerEdit("901", "今年换工作合适吗？");
        Activity page = AppRunner.next(3000);
        assertNotNull(page);
        // the top bar shows the topic's title
        TopBar topBar = page.findViewById(R.id.top_bar);
        assertEquals("今年换工作合适吗？", topBar.getTitleView().getText().toString());
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals(ApiUrls.editorUrl, RecordingWebView.LOADS.get(0));
        assertNotNull(shadowOf(webView).getJavascriptInterface(RichEditorBridge.NAME));
        shadowOf(webView).getWebViewClient().onPageFinished(webView, ApiUrls.editorUrl);
        AppRunner.idle();

        String written = "<p>先稳住，明年再看看机会。</p>";
        pageTyped(webView, written);
        assertTrue(AppRunner.click(page.getString(R.string.topic_topic_submit)));
        pageAlerts(webView, written);   // the content
        pageAlerts(webView, "false");   // no upload running
        pageAlerts(webView, written);   // the content, read again
        pageAlerts(webView, "");        // no image, so no cover
        assertEquals(page.getString(R.string.topic_publish_success_tip),
                waitForToast(page.getString(R.string.topic_publish_success_tip)));
        List<JsonObject> mine = answersBy(server, "100003");
        assertEquals(1, mine.size());
        assertEquals(written, mine.get(0).get("content").getAsString());
        assertTrue(page.isFinishing());
    }
}
