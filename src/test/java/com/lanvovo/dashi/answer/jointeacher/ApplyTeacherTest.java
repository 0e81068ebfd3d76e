package com.lanvovo.dashi.answer.jointeacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.ChatSteps;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.mediaplayer.AudioRecorder;
import com.lanvovo.dashi.mediaplayer.AudioRecorderManager;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

import oms.mmc.web.JsBridgeApi;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.server.State;

/**
 * Applying to answer as a master. A new user, logged in from the start, taps the server's system notice whose
 * join action (110 user/teacher_join) opens the server's application page in the app's web screen, and its form makes the
 * user's application and hands over to the app's exam (/answer/apply_teacher_ansques), which shows the first exam
 * question; "next" with no recording, or while still recording, is refused; a recorded answer is uploaded to the
 * server and the form moves on to the next question.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyTeacherTest {

    @Test
    public void aNewUserAppliesOnThePageAndRecordsTheExam() throws Exception {
        State state = AppRunner.server().state();
        Activity home = LoginSteps.homeAfterLogin("13812340061");
        String me = UserLoginStore.getUid();
        String first = State.str(state.find("join_exams", "id", "601"), "title");
        String second = State.str(state.find("join_exams", "id", "602"), "title");

        // the server invites him in a system notice (消息 → 系统通知) whose join action opens the page the server names
        JsonObject notice = new JsonObject();
        notice.addProperty("uid", me);
        notice.addProperty("type", "system");
        notice.addProperty("content", "提交申请，录制答题即可入驻");
        notice.addProperty("action", "110");
        notice.addProperty("action_content", "{\"global_type\":\"user\",\"func_type\":\"teacher_join\"}");
        notice.addProperty("time", state.now());
        state.insert("messages", notice);
        assertTrue(AppRunner.click(home.getString(com.lanvovo.dashi.home.R.string.home_main_message)));
        assertTrue(AppRunner.waitForTexts(10000, "系统通知").contains("系统通知"));
        assertTrue(AppRunner.click("系统通知"));
        assertNotNull(AppRunner.next(10000));
        assertTrue(AppRunner.waitForTexts(10000, "提交申请，录制答题即可入驻").contains("提交申请，录制答题即可入驻"));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click("立即查看"));
        Activity join = AppRunner.next(10000);
        assertNotNull("join page", join);
        // the page's web view is added once its fragment is attached
        AppRunner.waitUntil(10000, () -> AppRunner.webView(join.getWindow().getDecorView()) != null
                && shadowOf(AppRunner.webView(join.getWindow().getDecorView())).getLastLoadedUrl() != null);
        WebView web = AppRunner.webView(join.getWindow().getDecorView());
        assertNotNull("web view", web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppRunner.server().getUrl() + "/join_teacher"));
        String html = new String(ChatSteps.fetch(url), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("提交申请") && html.contains("/v1/join_apply"));

        // Robolectric's WebView runs no script: the test does what the page's script does on 提交申请, with the
        // token the app's bridge gives it
        JsBridgeApi bridge = (JsBridgeApi) shadowOf(web).getJavascriptInterface("MMCWKEventClient");
        String token = new JSONObject(bridge.getUserInfo("")).getString("token");
        RequestBody form = new FormBody.Builder().add("token", token).add("name", "林一").add("introduce", "八字命理").build();
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(AppRunner.server().getUrl() + "/v1/join_apply").post(form).build()).execute()) {
            assertEquals(200, new JSONObject(answer.body().string()).getInt("code"));
        }
        bridge.MMCGoto("{\"gotoParams\":{\"action\":\"110\",\"closeWindow\":true,\"actioncontent\":\"{\\\"global_type\\\":\\\"user\\\",\\\"func_type\\\":\\\"teacher_join\\\"}\"}}", "");
        AppRunner.idle();
        assertTrue("the page closes", join.isFinishing());
        List<JsonObject> mine = state.where("teacher_applies", a -> me.equals(State.str(a, "uid")));
        assertEquals(1, mine.size());
        JsonObject apply = mine.get(0);
        String applyId = State.str(apply, "id");
        assertEquals(0, State.num(apply, "status"));

        // the exam of the application
        Activity page = AppRunner.next(10000);
        assertNotNull("exam page", page);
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
        assertTrue(state.where("join_answers", a -> applyId.equals(State.str(a, "apply_id"))).isEmpty());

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
        List<JsonObject> answers = state.where("join_answers", a -> applyId.equals(State.str(a, "apply_id")));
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
