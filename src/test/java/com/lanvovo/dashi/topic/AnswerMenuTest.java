package com.lanvovo.dashi.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.StandInServer;

/**
 * An answer's author, logged in by phone, opens his answer from a topic he follows; the answer page's "…" menu
 * offers him 编辑回答, which brings the stored text into the editor and stores the changed text (the editor page played
 * as in AnswerEditTest), and 删除回答, which removes the answer and closes its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp", shadows = AnswerEditTest.RecordingWebView.class)
public class AnswerMenuTest {

    @Test
    public void theAuthorEditsAndDeletesHisAnswerFromItsMenu() {
        StandInServer server = AppRunner.server();
        // 小林 answered topic 902, which he follows, in the editor (which saves HTML); the topic's list shows its text
        JsonObject mine = new JsonObject();
        mine.addProperty("topic_id", "902");
        mine.addProperty("uid", "100001");
        mine.addProperty("content", "<p>先别急，看清再动。</p>");
        mine.addProperty("create_time", server.state().now());
        server.state().insert("views", mine);
        Activity page = TopicSteps.answerFromFollowedTopic("先别急，看清再动。");
        // loaded once its own like bar shows (the home's Discover tab under it shows 赞 0 too)
        AppRunner.waitUntil(10000, () -> AppRunner.textsIn(page.getWindow().getDecorView()).contains(page.getString(R.string.topic_answer_like_bar_praise, "0")));

        // 编辑回答: the editor opens with the stored text as written (its markup escaped in the script) and stores the changed one
        List<String> loads = AnswerEditTest.RecordingWebView.LOADS;
        loads.clear();
        AppRunner.tap(page.findViewById(R.id.topic_topbar_item_right_more));
        assertTrue(AppRunner.texts().toString(), AppRunner.click(page.getString(R.string.topic_menu_answer_edit)));
        Activity again = AppRunner.next(3000);
        WebView editor = again.findViewById(R.id.web_view);
        shadowOf(editor).getWebViewClient().onPageFinished(editor, ApiUrls.editorUrl);
        AppRunner.idle();
        String setValue = loads.get(loads.size() - 1);
        assertTrue(setValue, setValue.startsWith("javascript:editor.setValue(") && setValue.contains("\\u003cp\\u003e先别急，看清再动。"));
        String changed = "<p>先别急，明年春天再动。</p>";
        AnswerEditTest.pageTyped(editor, changed);
        assertTrue(AppRunner.click(again.getString(R.string.topic_topic_submit)));
        AnswerEditTest.pageAlerts(editor, changed);
        AnswerEditTest.pageAlerts(editor, "false");
        AnswerEditTest.pageAlerts(editor, changed);
        assertEquals(again.getString(R.string.topic_answer_edit_again_success_tip),
                AnswerEditTest.waitForToast(again.getString(R.string.topic_answer_edit_again_success_tip)));
        assertEquals(changed, mine.get("content").getAsString());

        // 删除回答: the answer is removed and its page closes
        AppRunner.tap(page.findViewById(R.id.topic_topbar_item_right_more));
        assertTrue(AppRunner.click(page.getString(R.string.topic_menu_answer_delete)));
        assertEquals(page.getString(R.string.topic_answer_delete_success_tip),
                AnswerEditTest.waitForToast(page.getString(R.string.topic_answer_delete_success_tip)));
        assertNull(server.state().find("views", "id", mine.get("id").getAsString()));
        assertTrue(page.isFinishing());
    }
}
