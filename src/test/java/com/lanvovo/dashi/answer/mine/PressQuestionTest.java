package com.lanvovo.dashi.answer.mine;

import static com.lanvovo.dashi.AppRunner.sleep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.home.scheme.SchemeDispatcher;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.time.Duration;
import java.util.List;

import standin.server.State;

/**
 * A follow-up to an answered question, from the user's question list as the app's "my questions" action opens
 * it (the row's follow-up button, within the days left): empty text is refused; a picture picked from the gallery
 * is uploaded, and the text goes to the master as a follow-up of that question with the picture; the question's
 * page then shows the follow-up.
 */
@RunWith(RobolectricTestRunner.class)
public class PressQuestionTest {

    private static final String ME = "100001";
    private static final String TEACHER = "100002";

    @Test
    public void aFollowUpIsSentForTheQuestion() {
        State state = AppRunner.server().state();
        AppRunner.signIn(ME);
        String askId = AnswerSteps.answeredQuestion(ME, TEACHER);

        // the user's questions, as the app's "my questions" action lists them: the answered one offers a follow-up
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SchemeDispatcher.handleMessage(from, "110", "{\"global_type\":\"ask_question\",\"func_type\":\"normal_question_list\"}");
        Activity orders = AppRunner.next(10000);
        assertNotNull("my questions", orders);
        String followUp = orders.getString(R.string.answer_toask);
        List<String> shown = AppRunner.waitForTexts(10000, followUp);
        assertTrue("follow-up button: " + shown, shown.contains(followUp));
        sleep(600);
        assertTrue(AppRunner.click(followUp));
        Activity page = AppRunner.next(10000);
        assertNotNull("follow-up page", page);

        clickWithClock(page.getString(R.string.answer_ask_press_question_publish));
        assertEquals(page.getString(R.string.answer_ask_press_question_input_empty), ShadowToast.getTextOfLatestToast());

        // a picture from the gallery goes into the first slot and is uploaded for the question
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView slots = page.findViewById(R.id.upload_img_rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue("upload slots: " + slots.getChildCount() + "/" + slots.getAdapter().getItemCount() + " h=" + slots.getHeight(),
                slots.getChildCount() > 0);
        clickWithClock(page.getString(R.string.base_choose_image_way));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, 1, 1);
        AppRunner.idle();
        Intent picker = AppRunner.nextStarted(5000);
        assertNotNull("gallery opened", picker);
        LocalMedia picked = new LocalMedia();
        String file = picture();
        picked.setPath(file);
        picked.setRealPath(file);
        picked.setMimeType("image/png");
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        AppRunner.waitUntil(10000, () -> !state.where("uploads", u -> ME.equals(State.str(u, "uid"))).isEmpty());
        String imageUrl = State.str(state.where("uploads", u -> ME.equals(State.str(u, "uid"))).get(0), "image_url");
        sleep(300);
        AppRunner.idle();

        String text = "如果换到外地呢？";
        ((EditText) page.findViewById(R.id.input)).setText(text);
        clickWithClock(page.getString(R.string.answer_ask_press_question_publish));
        AppRunner.waitUntil(10000, () -> !state.where("question_presses", p -> askId.equals(State.str(p, "ask_id"))).isEmpty());
        List<JsonObject> presses = state.where("question_presses", p -> askId.equals(State.str(p, "ask_id")));
        assertEquals(1, presses.size());
        assertEquals(text, State.str(presses.get(0), "content"));
        assertEquals(ME, State.str(presses.get(0), "uid"));
        assertEquals(imageUrl, presses.get(0).getAsJsonArray("images").get(0).getAsString());

        // back on the list, the question opens with its follow-up
        page.finish();
        AppRunner.idle();
        String question = State.str(state.find("questions", "id", askId), "ask");
        sleep(600);
        assertTrue(AppRunner.click(question));
        Activity detail = AppRunner.next(10000);
        assertNotNull("question detail", detail);
        RecyclerView list = detail.findViewById(R.id.base_refresh_list);
        // the follow-up follows the question's block
        AppRunner.waitForTextsWithClock(10000, question);
        list.scrollToPosition(1);
        assertTrue("follow-up on the question", AppRunner.waitForTextsWithClock(10000, text).contains(text));
    }

    /** Taps the shown view with the text, the app's clock moved past its tap throttle. */
    private static void clickWithClock(String text) {
        sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(text + " in " + AppRunner.texts(), AppRunner.click(text));
    }

    /** A small picture file in the app's files, as the gallery would hand it over. */
    private static String picture() {
        try {
            File file = new File(AppRunner.app().getFilesDir(), "follow_up.png");
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
