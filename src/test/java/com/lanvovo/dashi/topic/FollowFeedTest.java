package com.lanvovo.dashi.topic;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.service.topic.TopicService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.State;

/** T8: the follow feed (TopicService.getFollowFragment) shows the answers of the teachers the user follows, and a recommended teacher can be followed from its strip. */
@RunWith(RobolectricTestRunner.class)
public class FollowFeedTest {

    private static final String FOLLOWED_ANSWER = "高塔代表突变，先稳住再看。";
    private static final String OTHER_ANSWER = "看你的流年，下半年更合适。";

    @Test
    public void theFeedShowsFollowedTeachersAnswersAndTheStripFollowsATeacher() {
        State state = AppRunner.server().state();
        // seed: 小林 (100001) follows 陈老师 (100003) only; 周大师 (100002) answered topic 901
        JsonObject answer = new JsonObject();
        answer.addProperty("id", "9902");
        answer.addProperty("topic_id", "902");
        answer.addProperty("uid", "100003");
        answer.addProperty("content", FOLLOWED_ANSWER);
        answer.addProperty("create_time", 1700008000);
        state.insert("views", answer);
        AppRunner.signIn("100001");

        TopicService topicService = ServiceRouter.getService("/topics/main");
        Fragment feed = AppRunner.showFragment(topicService.getFollowFragment());

        String follow = feed.getString(R.string.topic_follow);
        List<String> texts = waitForTexts(15000, FOLLOWED_ANSWER, "塔罗牌抽到高塔怎么看", "周大师", follow);
        assertTrue(texts.toString(), texts.contains(FOLLOWED_ANSWER) && texts.contains("塔罗牌抽到高塔怎么看"));
        assertFalse(texts.toString(), texts.contains(OTHER_ANSWER));
        // the recommended strip offers the teacher not followed yet
        assertTrue(texts.toString(), texts.contains("周大师") && texts.contains(follow));

        assertTrue(AppRunner.click(follow));
        texts = waitForTexts(15000, feed.getString(R.string.topic_follow_already));
        assertTrue(texts.toString(), texts.contains(feed.getString(R.string.topic_follow_already)));
        assertFalse(state.where("follows", f -> "100001".equals(State.str(f, "uid")) && "100002".equals(State.str(f, "to_uid"))).isEmpty());
    }
}
