package com.lanvovo.dashi.topic;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.topic.answer.activity.TopicAnswerDetailActivity;
import com.lanvovo.dashi.topic.collect.CollectActivity;
import com.lanvovo.dashi.topic.topicdetail.TopicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import standin.server.StandInServer;

/**
 * My collections, opened from the Me tab by a user who logged in by phone: the collected answers and the followed
 * topics, each on its tab; a tab tap turns to it, a followed topic's row opens the topic and a collected answer's row
 * opens the answer.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class CollectionsTest {

    @Test
    public void theCollectedAnswerAndTheFollowedTopicAreListed() {
        StandInServer server = AppRunner.server();
        // 小林 follows topic 902 in the seed and collects answer 951 here
        JsonObject collected = new JsonObject();
        collected.addProperty("uid", "100001");
        collected.addProperty("target_id", "951");
        server.state().insert("collections", collected);

        Activity page = LoginSteps.openFromMine(LoginSteps.homeAfterLogin("13800000001"),
                com.lanvovo.dashi.home.R.string.home_dashi_mine_collect, CollectActivity.class);

        List<String> texts = waitForTexts(5000, "看你的流年，下半年更合适。", "塔罗牌抽到高塔怎么看");
        assertTrue(texts.toString(), texts.contains(page.getString(R.string.topic_collect_collect)));
        assertTrue(texts.contains(page.getString(R.string.topic_collect_follow)));
        assertTrue(texts.toString(), texts.contains("看你的流年，下半年更合适。"));
        assertTrue(texts.contains("塔罗牌抽到高塔怎么看"));
        // the answer's row names its topic, which is not followed: it is not listed again among the followed topics
        assertEquals(1, Collections.frequency(texts, "今年换工作合适吗？"));

        // tapping the followed topics' tab turns to it
        assertTrue(AppRunner.click(page.getString(R.string.topic_collect_follow)));
        ViewPager pager = page.findViewById(R.id.topic_collect_vp);
        assertTrue(AppRunner.waitUntil(5000, () -> pager.getCurrentItem() == 1));

        // the followed topic's row opens the topic
        AppRunner.sleep(600);
        assertTrue(AppRunner.click("塔罗牌抽到高塔怎么看"));
        Intent topic = AppRunner.nextStarted(TopicDetailActivity.class, 5000);
        assertNotNull("the topic opens", topic);
        assertEquals("902", topic.getStringExtra("extra_topic_id"));

        // back on the collected answers' tab, the answer's row opens the answer's page under its topic
        assertTrue(AppRunner.click(page.getString(R.string.topic_collect_collect)));
        assertTrue(AppRunner.waitUntil(5000, () -> pager.getCurrentItem() == 0));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click("看你的流年，下半年更合适。"));
        Activity answer = AppRunner.launchNext(TopicAnswerDetailActivity.class, 5000);
        assertTrue(AppRunner.waitUntil(5000,
                () -> AppRunner.textsIn(answer.getWindow().getDecorView()).contains("今年换工作合适吗？")));
    }
}
