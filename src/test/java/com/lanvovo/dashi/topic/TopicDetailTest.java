/*
 * Signs in as user 100003, opens topic 901 by class with its id extra, and checks that the title,
 * the description and an answer show. It then taps follow and expects the label to change to its
 * cancel text and one matching topic_follows row to be stored.
 */
package com.lanvovo.dashi.topic;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.topic.topicdetail.TopicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;

/** A topic's page (/topic/detail with extra_topic_id, as TopicService.routerTopicDetail passes it) shows the topic and its answers; following it is stored. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class TopicDetailTest {

    @Test
    public void theTopicShowsItsAnswersAndCanBeFollowed() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100003");

        Intent intent = new Intent(AppRunner.app(), TopicDetailActivity.class);
        intent.putExtra("extra_topic_id", "901");
        Activity page = AppRunner.launch(intent);

        // The description is asserted without its own wait; it relies on showing in the same load
        // as the title and answer that are waited for.
        List<String> texts = waitForTexts(5000, "今年换工作合适吗？", "看你的流年，下半年更合适。");
        assertTrue(texts.toString(), texts.contains("今年换工作合适吗？"));
        assertTrue(texts.contains("在现在的公司做了三年，犹豫要不要跳槽。"));
        assertTrue(texts.contains("看你的流年，下半年更合适。"));

        String follow = page.getString(R.string.topic_menu_topic_care);
        assertTrue(texts.toString(), AppRunner.click(follow));
        String unfollow = page.getString(R.string.topic_menu_topic_care_cancel);
        // The follow tap only takes effect once this label change shows, so the test waits for the
        // cancel text before it reads the stored rows.
        texts = waitForTexts(5000, unfollow);
        assertTrue(texts.toString(), texts.contains(unfollow));
        // Exactly one row for uid 100003 and topic 901, so a follow stored twice would also fail.
        assertEquals(1, server.state().where("topic_follows",
                f -> "100003".equals(f.get("uid").getAsString()) && "901".equals(f.get("topic_id").getAsString())).size());
    }
}
