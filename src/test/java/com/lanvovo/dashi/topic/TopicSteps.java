package com.lanvovo.dashi.topic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.topic.answer.activity.TopicAnswerDetailActivity;
import com.lanvovo.dashi.topic.collect.CollectActivity;
import com.lanvovo.dashi.topic.topicdetail.TopicDetailActivity;

/** Steps the topic tests share. */
final class TopicSteps {

    private TopicSteps() {
    }

    /**
     * 小林 logs in by phone and opens, from the Me tab's 我的收藏, the topic he follows in the seed (902), then its answer
     * with the given text; the answer page.
     */
    static Activity answerFromFollowedTopic(String answer) {
        Activity collections = LoginSteps.openFromMine(LoginSteps.homeAfterLogin("13800000001"),
                com.lanvovo.dashi.home.R.string.home_dashi_mine_collect, CollectActivity.class);
        assertTrue(AppRunner.click(collections.getString(R.string.topic_collect_follow)));
        assertTrue(AppRunner.waitForTexts(5000, "塔罗牌抽到高塔怎么看").contains("塔罗牌抽到高塔怎么看"));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click("塔罗牌抽到高塔怎么看"));
        AppRunner.launchNext(TopicDetailActivity.class, 5000);
        assertTrue(AppRunner.waitForTexts(5000, answer).contains(answer));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(answer));
        return AppRunner.launchNext(TopicAnswerDetailActivity.class, 5000);
    }
}
