/*
 * Signs in as user 100001, opens answer 951 so it counts as read, then opens the reading history
 * and checks that the answer's topic and plain text are listed. Tapping the row must start the
 * answer page again for id 951.
 */
package com.lanvovo.dashi.topic;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.topic.answer.activity.TopicAnswerDetailActivity;
import com.lanvovo.dashi.topic.history.HistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;

/** An answer once read is listed in the reading history (/topic/history), and its row opens the answer again. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class ReadingHistoryTest {

    @Test
    public void aReadAnswerIsListedAndOpensAgain() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");
        // 周大师 wrote his answer in the editor, which saves HTML; the history shows its text
        server.state().find("views", "id", "951").addProperty("content", "<p>看你的流年，<b>下半年</b>更合适。</p>");

        Intent read = new Intent(AppRunner.app(), TopicAnswerDetailActivity.class);
        read.putExtra("extra_topic_answer_id", "951");
        AppRunner.launch(read);
        // Waiting for the author's name means the answer page has loaded, so the read has happened
        // before the history is opened.
        waitForTexts(5000, "周大师");

        AppRunner.launch(new Intent(AppRunner.app(), HistoryActivity.class));
        // The history strips the stored markup: "<p>看你的流年，<b>下半年</b>更合适。</p>" is listed as
        // "看你的流年，下半年更合适。".
        List<String> texts = waitForTexts(5000, "今年换工作合适吗？", "看你的流年，下半年更合适。");
        assertTrue(texts.toString(), texts.contains("今年换工作合适吗？"));
        assertTrue(texts.contains("看你的流年，下半年更合适。"));

        assertTrue(AppRunner.click("看你的流年，下半年更合适。"));
        // Only the started intent is inspected; the answer page is not launched a second time.
        Intent opened = AppRunner.nextStarted(5000);
        assertNotNull(opened);
        assertEquals(TopicAnswerDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("951", opened.getStringExtra("extra_topic_answer_id"));
    }
}
