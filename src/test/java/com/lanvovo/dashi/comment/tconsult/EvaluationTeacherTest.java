package com.lanvovo.dashi.comment.tconsult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.State;

/**
 * Rating the master of an answered question from the question's page (its rate button opens the rating page): an empty text is refused, three stars and a text are stored for that question and the page closes; the question's page, opened again, offers no second rating.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTeacherTest {

    /**
     * Scans every evaluations row and returns the first one with source "ask" for this question
     * id, or null when there is none. Null is how the test tells that nothing was stored, and
     * matching on both fields keeps a rating from another source with the same id from counting.
     */
    private static JsonObject rating(StandInServer server, String questionId) {
        for (JsonObject row : server.state().table("evaluations")) {
            if ("ask".equals(State.str(row, "source")) && questionId.equals(State.str(row, "source_id"))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void aRatingNeedsATextAndIsStoredForTheQuestionsMaster() throws Exception {
        StandInServer server = AppRunner.server();
        State state = server.state();
        // Signs in with the phone number the seed holds for user 100001, the same uid the question
        // below is inserted under.
        LoginSteps.homeAfterLogin(State.str(state.user("100001"), "phone"));
        // a question the user asked 陈老师, answered
        String question = "今年换工作合适吗？";
        JsonObject q = new JsonObject();
        q.addProperty("uid", "100001");
        q.addProperty("teacher_uid", "100003");
        q.addProperty("ask", question);
        q.addProperty("is_public", false);
        q.addProperty("create_time", state.now() - 7200);
        // An answer address and media_time, with answer_time later than create_time and both
        // before now, make the seeded question read as already answered.
        q.addProperty("answer", server.getUrl() + "/media/answer.mp3");
        q.addProperty("media_time", 30);
        q.addProperty("answer_time", state.now() - 3600);
        // The server assigns the id and insert returns the stored row. That id is the key for both
        // the page extras and the rating lookup.
        String id = State.str(state.insert("questions", q), "id");

        // the question's page, opened with the extras the question order list passes; its rate button
        openQuestion(id);
        String rate = AppRunner.app().getString(com.lanvovo.dashi.answer.R.string.answer_ask_evaluate);
        assertTrue(AppRunner.waitForTexts(10000, question, rate).toString(), AppRunner.texts().contains(rate));
        assertTrue(AppRunner.click(rate));
        Intent opened = AppRunner.nextStarted(5000);
        assertNotNull(opened);
        // The rate button's intent is only captured and checked by class name here. The next line
        // launches it so the test holds the rating page.
        assertEquals("com.lanvovo.dashi.comment.tconsult.activity.EvaluationTeacherActivity", opened.getComponent().getClassName());
        Activity page = AppRunner.launch(opened);
        assertTrue(AppRunner.texts().toString(), AppRunner.texts().contains("陈老师"));

        // the stars start on the top rating, so an empty text is what the page refuses
        String submit = page.getString(R.string.answer_complain_submit);
        assertTrue(AppRunner.click(submit));
        assertEquals(page.getString(R.string.answer_ask_not_input_evaluation_tip), ShadowToast.getTextOfLatestToast());
        // Null here proves the refused submit sent nothing to the server.
        assertEquals(null, rating(server, id));

        ((EditText) page.findViewById(R.id.evaluate_content)).setText("很耐心，分析到位");
        // the third of the shown stars: its label says so
        ImageView third = (ImageView) ((ViewGroup) page.findViewById(R.id.zhunque_star)).getChildAt(2);
        // A star with no width or no image would not take the tap below, so the layout is checked
        // first.
        assertTrue("the stars show", third.getWidth() > 0 && third.getDrawable() != null);
        AppRunner.tap(third);
        // Label index 2 goes with the third star, child index 2.
        assertTrue(AppRunner.texts().contains(page.getResources().getStringArray(R.array.answer_evaluate_zhunques)[2]));
        assertTrue(AppRunner.click(submit));
        // This wait's result is not asserted. The assertNotNull below carries the failure if no
        // rating arrives.
        AppRunner.waitUntil(5000, () -> rating(server, id) != null);
        JsonObject rating = rating(server, id);
        assertNotNull(rating);
        assertEquals("100003", rating.get("teacher_uid").getAsString());
        // The third star gives score 3, one more than its child index 2.
        assertEquals(3, rating.get("score").getAsInt());
        assertEquals("很耐心，分析到位", rating.get("content").getAsString());
        // Waiting for the page to finish first means the toast checked next is the one shown on
        // success.
        AppRunner.waitUntil(5000, page::isFinishing);
        assertEquals(page.getString(R.string.answer_ask_evaluation_commit_success), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());

        // The new page's decor view is captured once, and the lambda below reads it on each poll.
        View again = openQuestion(id).getWindow().getDecorView();
        String delete = page.getString(com.lanvovo.dashi.answer.R.string.answer_del_order);
        // The delete text appearing shows the page has loaded its order. Only then is the missing
        // rate button meaningful, since an unloaded page would also lack it.
        assertTrue(AppRunner.textsIn(again).toString(), AppRunner.waitUntil(10000, () -> AppRunner.textsIn(again).contains(delete))
                && !AppRunner.textsIn(again).contains(rate));
    }

    private static Activity openQuestion(String id) {
        ARouter.getInstance().build("/answer/mine/detail/detail")
                .withString("extra_question_id", id)
                .withSerializable("extra_ask_type", QuestionTypeEnum.NORMAL)
                .navigation(AppRunner.app());
        Activity page = AppRunner.next(10000);
        assertNotNull("question page", page);
        return page;
    }
}
