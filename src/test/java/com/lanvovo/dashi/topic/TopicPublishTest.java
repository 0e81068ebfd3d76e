package com.lanvovo.dashi.topic;

import static com.lanvovo.dashi.AppRunner.sleep;
import static com.lanvovo.dashi.AppRunner.waitForTexts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.topic.publish.activity.PublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

/** T3: asking a question (/topic/publish): an empty title or description is refused with its tip; a filled one goes on to the tags and is published with the chosen tag. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class TopicPublishTest {

    private static List<JsonObject> topicsTitled(StandInServer server, String title) {
        return server.state().where("topics", t -> t.has("title") && title.equals(t.get("title").getAsString()));
    }

    @Test
    public void emptyInputIsRefusedAndAFilledQuestionIsPublishedWithItsTag() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100003");

        Activity page = AppRunner.launch(new Intent(AppRunner.app(), PublishActivity.class));
        String submit = page.getString(R.string.topic_topic_submit);

        assertTrue(AppRunner.texts().toString(), AppRunner.click(submit));
        assertEquals(page.getString(R.string.topic_publish_error_title_empty_tip), ShadowToast.getTextOfLatestToast());

        String title = "明年适合买房吗";
        ((EditText) page.findViewById(R.id.topic_title_edit)).setText(title);
        sleep(600);
        assertTrue(AppRunner.click(submit));
        assertEquals(page.getString(R.string.topic_publish_error_description_empty_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(topicsTitled(server, title).isEmpty());

        ((EditText) page.findViewById(R.id.topic_description_edit)).setText("手上有首付，不知道该不该出手。");
        sleep(600);
        assertTrue(AppRunner.click(submit));

        // the tag page lists the server's tags; one is chosen and the question published
        List<String> texts = waitForTexts(5000, "事业");
        assertTrue(texts.toString(), texts.contains("事业"));
        assertTrue(AppRunner.click("事业"));
        assertTrue(AppRunner.click(page.getString(R.string.topic_topic_publish)));
        AppRunner.waitUntil(5000, () -> !topicsTitled(server, title).isEmpty());
        // the reply reaches the page after the server has stored the topic
        String published = page.getString(R.string.topic_publish_success_tip);
        AppRunner.waitUntil(5000, () -> published.equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> stored = topicsTitled(server, title);
        assertEquals(1, stored.size());
        assertEquals("100003", stored.get(0).get("uid").getAsString());
        assertEquals("2", stored.get(0).get("tag_id").getAsString());
        assertEquals(published, ShadowToast.getTextOfLatestToast());
    }
}
