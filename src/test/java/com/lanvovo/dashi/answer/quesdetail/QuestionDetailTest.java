package com.lanvovo.dashi.answer.quesdetail;

import static com.lanvovo.dashi.AppRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.State;

/**
 * A15: reading a question and its answer (/answer/mine/detail/detail with the extras the order list passes):
 * the page shows the question, that it is answered and private; making it public reaches the server and the
 * page shows it public.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailTest {

    private static final String ME = "100001";
    private static final String TEACHER = "100002";

    @Test
    public void showsTheAnsweredQuestionAndMakesItPublic() {
        State state = AppRunner.server().state();
        AppRunner.signIn(ME);

        // a question the user asked and the teacher answered with a voice clip
        String question = "明年适合买房吗？";
        JsonObject q = new JsonObject();
        q.addProperty("uid", ME);
        q.addProperty("teacher_uid", TEACHER);
        q.addProperty("ask", question);
        q.addProperty("is_public", false);
        q.addProperty("create_time", state.now() - 7200);
        q.addProperty("answer", AppRunner.server().getUrl() + "/media/answer.mp3");
        q.addProperty("media_time", 42);
        q.addProperty("answer_time", state.now() - 3600);
        String id = State.str(state.insert("questions", q), "id");

        ARouter.getInstance().build("/answer/mine/detail/detail")
                .withString("extra_question_id", id)
                .withSerializable("extra_ask_type", QuestionTypeEnum.NORMAL)
                .navigation(AppRunner.app());
        Activity page = AppRunner.next(10000);
        assertNotNull("question detail page", page);

        String answered = page.getString(R.string.answer_ask_evaluate_status_wait_evaluate);
        String privateTip = page.getString(R.string.answer_ask_mine_question_private);
        AppRunner.waitForTexts(10000, t -> t.contains(question) && t.contains(answered) && t.contains(privateTip));
        List<String> texts = AppRunner.texts();
        assertTrue("question in " + texts, texts.contains(question));
        assertTrue("answered in " + texts, texts.contains(answered));
        assertTrue("private in " + texts, texts.contains(privateTip));

        // public setting -> the options dialog -> the public option -> confirm
        tap(page.findViewById(R.id.public_setting));
        assertTrue("public option", AppRunner.click(page.getString(R.string.answer_ask_question_public_option)));
        assertTrue("confirm", clickInTopWindow(R.id.confirm));
        String publicTip = page.getString(R.string.answer_ask_mine_question_public);
        AppRunner.waitForTexts(10000, t -> t.contains(publicTip));
        assertTrue("stored public", State.bool(state.find("questions", "id", id), "is_public"));
        assertEquals(page.getString(R.string.answer_ask_setting_tip), ShadowToast.getTextOfLatestToast());
        assertTrue("public in " + AppRunner.texts(), AppRunner.texts().contains(publicTip));
    }

    private static boolean clickInTopWindow(int id) {
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View view = windows.getRootView(names[i]).findViewById(id);
            if (view != null && view.isShown()) {
                view.performClick();
                AppRunner.idle();
                return true;
            }
        }
        return false;
    }
}
