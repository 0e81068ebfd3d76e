package com.lanvovo.dashi.answer.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.home.scheme.SchemeDispatcher;
import com.lanvovo.dashi.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.State;

/**
 * A complaint about an answer is filed from the question's page (the app's "normal_question" action opens it): the
 * "more" menu's 售后 opens the complaint form, which refuses an empty reason and then shows the complaint's progress;
 * once filed, 售后 opens that progress, whose 取消投诉 cancels it.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    @Test
    public void theQuestionsAfterSaleItemFilesAComplaintAndThenOpensIt() {
        State state = AppRunner.server().state();
        // 小林 (100001 in the seed) logs in by phone from the start; an answered question of hers
        LoginSteps.homeAfterLogin("13800000001");
        String askId = AnswerSteps.answeredQuestion("100001", "100002");

        Activity detail = question(state, askId);
        Activity form = AnswerSteps.fromMoreMenu(detail, 3, R.string.answer_after_sale);
        assertEquals(ComplainActivity.class, form.getClass());
        // the form is titled 投诉 and its back closes it
        assertTrue(AppRunner.textsIn(form.getWindow().getDecorView()).contains(form.getString(R.string.answer_ask_complain_common_role)));
        AppRunner.tap(form.findViewById(R.id.base_top_bar_back));
        assertTrue(form.isFinishing());
        form = AnswerSteps.fromMoreMenu(detail, 3, R.string.answer_after_sale);
        AppRunner.tap(form.findViewById(R.id.complain_submit));
        assertEquals(form.getString(R.string.answer_complain_reason_empty_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(state.where("complaints", c -> askId.equals(State.str(c, "ask_id"))).isEmpty());

        ((EditText) form.findViewById(R.id.complain_reason)).setText("回答与问题无关");
        AppRunner.tap(form.findViewById(R.id.complain_submit));
        Activity progress = AppRunner.next(10000);
        assertNotNull("progress page", progress);
        assertEquals(ComplainProcessActivity.class, progress.getClass());
        assertTrue("complaint shown: " + AppRunner.texts(), AppRunner.waitForTexts(10000, "回答与问题无关").contains("回答与问题无关"));

        // the question's page, opened again, takes 售后 to that complaint's progress
        Activity again = AnswerSteps.fromMoreMenu(question(state, askId), 3, R.string.answer_after_sale);
        assertEquals(ComplainProcessActivity.class, again.getClass());
        String filed = State.str(state.where("complaints", c -> askId.equals(State.str(c, "ask_id"))).get(0), "id");
        assertEquals(filed, again.getIntent().getStringExtra("ext_data_1"));

        // its 取消投诉 (the master has not handled it) cancels it: the progress shows the filing alone, nothing left to do
        String cancel = again.getString(R.string.answer_ask_complain_cancel), waiting = again.getString(R.string.answer_ask_complain_teacher_no_process);
        // the progress page opened on filing shows them too: wait for them on this page
        AppRunner.waitUntil(10000, () -> AppRunner.textsIn(again.getWindow().getDecorView()).containsAll(List.of(cancel, waiting)));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(cancel));
        assertTrue(AppRunner.waitUntil(10000, () -> State.num(state.find("complaints", "id", filed), "user_status") == 3));
        View page = again.getWindow().getDecorView();
        assertTrue(AppRunner.textsIn(page).toString(), AppRunner.waitUntil(10000, () -> !AppRunner.textsIn(page).contains(cancel)
                && !AppRunner.textsIn(page).contains(waiting) && AppRunner.textsIn(page).contains(again.getString(R.string.answer_ask_complain_common_role))));
    }

    private static Activity question(State state, String askId) {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SchemeDispatcher.handleMessage(from, "110", "{\"global_type\":\"ask_question\",\"func_type\":\"normal_question\",\"data\":{\"id\":\"" + askId + "\"}}");
        Activity detail = AppRunner.next(10000);
        assertNotNull("question page", detail);
        // a question page opened before may show it too: wait for it on this page
        AppRunner.waitUntil(10000, () -> AppRunner.textsIn(detail.getWindow().getDecorView()).contains(State.str(state.find("questions", "id", askId), "ask")));
        return detail;
    }
}
