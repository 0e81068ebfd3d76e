package com.lanvovo.dashi.answer.jointeacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.ChatSteps;
import com.lanvovo.dashi.mediaplayer.AudioRecorder;
import com.lanvovo.dashi.mediaplayer.AudioRecorderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import standin.server.State;

/**
 * A22: applying to answer as a master (/answer/apply_teacher_ansques). The user's open application shows its
 * first exam question; "next" with no recording, or while still recording, is refused; a recorded answer is
 * uploaded to the server and the form moves on to the next question.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyTeacherTest {

    private static final String ME = "100001";

    @Test
    public void aRecordedAnswerIsUploadedAndTheNextQuestionShows() throws Exception {
        State state = AppRunner.server().state();
        AppRunner.signIn(ME);
        JsonObject apply = new JsonObject();
        apply.addProperty("id", "a22");
        apply.addProperty("uid", ME);
        apply.addProperty("status", 0);
        state.insert("teacher_applies", apply);
        String first = State.str(state.find("join_exams", "id", "601"), "title");
        String second = State.str(state.find("join_exams", "id", "602"), "title");

        ARouter.getInstance().build("/answer/apply_teacher_ansques").navigation(AppRunner.app());
        Activity page = AppRunner.next(10000);
        assertNotNull("apply page", page);
        List<String> shown = AppRunner.waitForTexts(10000, first);
        assertTrue("question in " + shown, shown.contains(first));
        String next = page.getString(R.string.answer_apply_astea_record_next);
        assertTrue(shown.contains(next));

        // nothing recorded yet: refused
        assertTrue(AppRunner.click(next));
        assertEquals(page.getString(R.string.answer_apply_astea_empty), ShadowToast.getTextOfLatestToast());

        // recording: refused until it is stopped
        assertTrue(AppRunner.click(page.getString(R.string.answer_apply_astea_record)));
        String path = recordingPath(page);
        Thread.sleep(600); // the button takes one tap per half second
        assertTrue(AppRunner.click(next));
        assertEquals(page.getString(R.string.answer_apply_stop_record), ShadowToast.getTextOfLatestToast());
        assertTrue(state.where("join_answers", a -> "a22".equals(State.str(a, "apply_id"))).isEmpty());

        // stands in for the microphone: the recorder's file holds eight seconds of sound
        byte[] sound = new byte[1024];
        for (int i = 0; i < sound.length; i++) sound[i] = (byte) i;
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(sound);
        }
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        Thread.sleep(6500);
        assertTrue(AppRunner.click(page.getString(R.string.answer_apply_astea_record_over)));
        ViewGroup records = page.findViewById(R.id.record_layout);
        AppRunner.waitUntil(5000, () -> records.getChildCount() != 0);
        assertEquals(1, records.getChildCount());

        assertTrue(AppRunner.click(next));
        shown = AppRunner.waitForTexts(10000, second);
        assertTrue("next question in " + shown, shown.contains(second));
        assertTrue(shown.contains(page.getString(R.string.answer_apply_astea_record_finish)));
        List<JsonObject> answers = state.where("join_answers", a -> "a22".equals(State.str(a, "apply_id")));
        assertEquals(1, answers.size());
        assertEquals("601", State.str(answers.get(0), "exam_id"));
        assertEquals(1, State.num(answers.get(0), "voices"));
        assertArrayEquals("the answer's address serves the recording sent", sound, ChatSteps.fetch(State.str(answers.get(0), "media_url")));
        assertEquals(0, State.num(apply, "status"));
    }

    /** Where the shared recorder writes the recording it started (no sound is recorded on the JVM). */
    private static String recordingPath(Activity page) throws Exception {
        AudioRecorder recorder = AudioRecorderManager.getInstance(page);
        Field inner = AudioRecorder.class.getDeclaredField("recorder");
        inner.setAccessible(true);
        Object voiceRecorder = inner.get(recorder);
        Field file = voiceRecorder.getClass().getDeclaredField("filePath");
        file.setAccessible(true);
        long end = System.currentTimeMillis() + 5000;
        while (file.get(voiceRecorder) == null && System.currentTimeMillis() < end) {
            AppRunner.idle();
            Thread.sleep(20);
        }
        String path = (String) file.get(voiceRecorder);
        assertNotNull("recording started", path);
        new File(path).getParentFile().mkdirs();
        return path;
    }
}
