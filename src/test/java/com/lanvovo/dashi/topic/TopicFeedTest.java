package com.lanvovo.dashi.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.service.topic.TopicService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** T1: the topic feed the app hosts (TopicService.getTopicFragment) shows the hot list on the Hot tab and the new list on the New tab. */
@RunWith(RobolectricTestRunner.class)
public class TopicFeedTest {

    private static final String OLD_TOPIC = "今年换工作合适吗？";
    private static final String NEW_TOPIC = "塔罗牌抽到高塔怎么看";

    @Test
    public void theHotTabShowsTheHotListAndTheNewTabTheNewList() {
        // The older topic gets one more answer, so it is the hotter one while the other is the newest.
        JsonObject answer = new JsonObject();
        answer.addProperty("id", "9901");
        answer.addProperty("topic_id", "901");
        answer.addProperty("uid", "100003");
        answer.addProperty("content", "先稳住，明年再看。");
        answer.addProperty("create_time", 1700007500);
        AppRunner.server().state().insert("views", answer);

        // The provider ARouter serves at /topics/main, as the program fetches it.
        TopicService topicService = ServiceRouter.getService("/topics/main");
        assertNotNull(topicService);
        // Made as the app's tab adapter makes a tab's page: by class name, its TabItemModel under "ext_data".
        Bundle args = new Bundle();
        args.putParcelable("ext_data", new TabItemModel("topic", topicService.getTopicFragment()));
        Fragment feed = AppRunner.showFragment(topicService.getTopicFragment(), args);
        AppRunner.idle();

        String hotTab = feed.getString(R.string.topic_tab_hot);
        String newTab = feed.getString(R.string.topic_tab_new);
        assertTrue(AppRunner.texts().contains(hotTab));
        assertEquals(List.of(OLD_TOPIC, NEW_TOPIC), AppRunner.waitForShown(5000, 2, OLD_TOPIC, NEW_TOPIC));

        assertTrue(AppRunner.click(newTab));
        assertEquals(List.of(NEW_TOPIC, OLD_TOPIC), AppRunner.waitForShown(5000, 2, OLD_TOPIC, NEW_TOPIC));

        assertTrue(AppRunner.click(hotTab));
        assertEquals(List.of(OLD_TOPIC, NEW_TOPIC), AppRunner.waitForShown(5000, 2, OLD_TOPIC, NEW_TOPIC));
    }
}
