/*
 * Seeds an answered question between users 100001 and 100002, then logs in and reaches the
 * question's page through the orders list. From there it files a complaint through the more menu's
 * after-sale item. The same detail activity is kept across the filing and used for both menu taps.
 * The second tap must open the progress page, carrying the id of the complaint stored on the
 * server.
 */
package com.lanvovo.dashi.answer.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.order.OrderActivity;
import com.lanvovo.dashi.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/**
 * 小林 files a complaint from her question's page (我的订单-提问, the question's row, ⋮ → 售后); back on
 * that page, ⋮ → 售后 opens the complaint's progress, not the form again.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleProgressTest {

    @Test
    public void afterAComplaintTheSamePagesAfterSaleOpensItsProgress() {
        State state = AppRunner.server().state();
        String askId = AnswerSteps.answeredQuestion("100001", "100002");
        String question = State.str(state.find("questions", "id", askId), "ask");
        Activity home = LoginSteps.homeAfterLogin("13800000001");
        LoginSteps.openFromMine(home, home.getString(com.lanvovo.dashi.home.R.string.home_dashi_mine_order) + "-" + home.getString(R.string.answer_ask_teacher_mine_question), OrderActivity.class);
        AppRunner.waitForTexts(10000, question);
        // Lets the app's tap throttle pass before clicking, as clickWithClock does in the
        // assistant test.
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(question));
        Activity detail = AppRunner.next(10000);
        assertNotNull("question page", detail);
        AppRunner.waitUntil(10000, () -> AppRunner.textsIn(detail.getWindow().getDecorView()).contains(question));

        Activity form = AnswerSteps.fromMoreMenu(detail, 3, R.string.answer_after_sale);
        assertEquals(ComplainActivity.class, form.getClass());
        AppRunner.cover(detail);
        ((EditText) form.findViewById(R.id.complain_reason)).setText("回答与问题无关");
        AppRunner.tap(form.findViewById(R.id.complain_submit));
        // Submitting with a reason must go straight to the progress page; the back press below
        // leaves it.
        Activity progress = AppRunner.next(10000);
        assertEquals(ComplainProcessActivity.class, progress.getClass());
        progress.onBackPressed();
        AppRunner.closeFinished();

        // The detail page is reused, not reopened: the item must now pick the progress page for
        // the same question.
        Activity again = AnswerSteps.fromMoreMenu(detail, 3, R.string.answer_after_sale);
        assertEquals(ComplainProcessActivity.class, again.getClass());
        // Looks up the stored complaint by ask_id. get(0) throws if the submit stored none.
        String filed = State.str(state.where("complaints", c -> askId.equals(State.str(c, "ask_id"))).get(0), "id");
        // The progress page receives the complaint's id through the ext_data_1 extra.
        assertEquals(filed, again.getIntent().getStringExtra("ext_data_1"));
    }
}
