package com.lanvovo.dashi.topic;

import static com.lanvovo.dashi.AppRunner.sleep;
import static com.lanvovo.dashi.AppRunner.waitForTexts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.topic.publish.activity.PublishActivity;
import com.lanvovo.dashi.topic.topicdetail.TopicDetailActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvavan.lingjidashi.base.lib.activity.PhotoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;
import standin.server.State;

/** Asking a question (/topic/publish): an empty title or description is refused with its tip; a filled one goes on to the tags and is published with the chosen tag; on the topic's page its description, folded, unfolds to show its picture, which opens in the photo viewer. */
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
        // a picture from the gallery goes into the first slot and is uploaded
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView slots = page.findViewById(R.id.add_pic_rv);
        assertTrue(AppRunner.waitUntil(3000, () -> slots.getChildCount() > 0));
        sleep(600);
        AppRunner.tapWithClock(slots.getChildAt(0));
        Intent picker = AppRunner.nextStarted(5000);
        LocalMedia picked = new LocalMedia();
        picked.setPath(picture());
        picked.setRealPath(picked.getPath());
        picked.setMimeType("image/png");
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
        assertTrue(AppRunner.waitUntil(10000, () -> !server.state().where("uploads", u -> "100003".equals(State.str(u, "uid"))).isEmpty()));
        String imageUrl = State.str(server.state().where("uploads", u -> "100003".equals(State.str(u, "uid"))).get(0), "image_url");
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

        // 查看问题: the topic's page shows the picture, which opens in the photo viewer
        sleep(600);
        assertTrue(AppRunner.click(page.getString(R.string.topic_pubish_success_header_item_look_quiz)));
        Activity topic = AppRunner.launchNext(TopicDetailActivity.class, 5000);
        assertTrue(AppRunner.waitUntil(5000, () -> topic.findViewById(R.id.topic_img_container) != null
                && ((ViewGroup) topic.findViewById(R.id.topic_img_container)).getChildCount() == 1));
        // with a picture the description is folded: its full text and the picture show once it is unfolded
        View fold = topic.findViewById(R.id.topic_cos_description);
        assertTrue(AppRunner.waitUntil(5000, fold::isShown));
        String description = "手上有首付，不知道该不该出手。";
        assertFalse(AppRunner.textsIn(topic.getWindow().getDecorView()).contains(description));
        AppRunner.tapWithClock(fold);
        assertTrue(AppRunner.textsIn(topic.getWindow().getDecorView()).contains(description));
        assertTrue(topic.findViewById(R.id.topic_img_container).isShown());
        AppRunner.tapWithClock(((ViewGroup) topic.findViewById(R.id.topic_img_container)).getChildAt(0));
        Intent viewer = AppRunner.nextStarted(PhotoViewActivity.class, 5000);
        assertEquals(List.of(imageUrl), viewer.getExtras().getSerializable("IMG_URL"));
        AppRunner.launch(viewer);
        assertTrue(waitForTexts(5000, "1/1").contains("1/1"));
    }

    /** A small picture file in the app's files, as the gallery would hand it over. */
    private static String picture() {
        File file = new File(AppRunner.app().getFilesDir(), "topic.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file.getAbsolutePath();
    }
}
