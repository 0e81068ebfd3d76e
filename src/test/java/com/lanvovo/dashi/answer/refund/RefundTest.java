package com.lanvovo.dashi.answer.refund;

import static com.lanvovo.dashi.AppRunner.sleep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.order.OrderActivity;
import com.lanvovo.dashi.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/**
 * 小林, logged in from the start, asks a refund of an answered question from its page (我的订单-提问, the question's
 * row, the "more" menu's refund): the page greets her by name, shows the refunds used, refuses
 * an empty reason, and a reason reaches the server, which counts it; the confirmation (her name in its message, 我知道了) closes the page. The
 * question page, shown again, reloads and its "more" menu no longer offers the refund.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    private static final String ME = "100001";
    private static final String TEACHER = "100002";

    @Test
    public void aQuestionsRefundIsAskedOnceAndItsPageOffersNoMore() {
        State state = AppRunner.server().state();
        String askId = AnswerSteps.answeredQuestion(ME, TEACHER);
        String question = State.str(state.find("questions", "id", askId), "ask");
        // 我的 → 我的订单-提问 → the question's row opens its page
        Activity home = LoginSteps.homeAfterLogin("13800000001");
        home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_mine).performClick();
        sleep(600);
        assertTrue(AppRunner.click(home.getString(com.lanvovo.dashi.home.R.string.home_dashi_mine_order) + "-" + home.getString(R.string.answer_ask_teacher_mine_question)));
        AppRunner.launchNext(OrderActivity.class, 5000);
        AppRunner.waitForTexts(10000, question);
        sleep(600);
        assertTrue(AppRunner.click(question));
        Activity detail = AppRunner.next(10000);
        assertNotNull("question detail", detail);
        // the order list under the page shows the question too: wait for it on the page
        AppRunner.waitUntil(10000, () -> AppRunner.textsIn(detail.getWindow().getDecorView()).contains(question));

        // the page's 刷新 is drawn as a button, and tapping it refreshes
        View refresh = detail.findViewById(R.id.top_refresh);
        assertNotNull(refresh.getBackground());
        assertTrue(AppRunner.click(detail.getString(R.string.answer_quesdetail_refresh)));
        assertEquals(detail.getString(R.string.answer_ask_refresh_success), ShadowToast.getTextOfLatestToast());

        Activity page = openRefund(detail);
        AppRunner.cover(detail);
        // the page greets her by her name
        assertTrue(AppRunner.texts().contains(page.getString(R.string.answer_refund_desc, "小林")));
        String used = page.getString(R.string.answer_refund_has_use);
        AppRunner.waitForTexts(10000, t -> t.contains(used + "0/3"));
        assertTrue("count in " + AppRunner.texts(), AppRunner.texts().contains(used + "0/3"));
        // 提交 reads before a reason is typed and after
        assertTrue(AppRunner.contrast(page.findViewById(R.id.reason_commit)) >= 4.5);

        submit(page);
        assertEquals(page.getString(R.string.answer_refund_reason_empty_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(state.table("refunds").isEmpty());

        String reason = "回答太笼统";
        ((EditText) page.findViewById(R.id.reason)).setText(reason);
        assertTrue(AppRunner.contrast(page.findViewById(R.id.reason_commit)) >= 4.5);
        long loads = AppRunner.requestCount("/v1/ques_info");
        submit(page);
        AppRunner.waitUntil(10000, () -> !state.table("refunds").isEmpty());
        JsonObject refund = state.where("refunds", f -> ME.equals(State.str(f, "uid"))).get(0);
        assertEquals(askId, State.str(refund, "target_id"));
        assertEquals("question", State.str(refund, "kind"));
        assertEquals(reason, State.str(refund, "reason"));

        // the confirmation dialog; dismissing it closes the page
        View know = null;
        long end = System.currentTimeMillis() + 10000;
        while (know == null && System.currentTimeMillis() < end) {
            AppRunner.idle();
            know = inTopWindow(R.id.know_tv);
        }
        assertNotNull("confirmation dialog", know);
        // it tells her, by name, that the refund was asked, over a worded button
        assertEquals(page.getString(R.string.answer_refund_dialog_desc, "小林"), ((TextView) know.getRootView().findViewById(R.id.desc)).getText().toString());
        assertEquals("我知道了", ((TextView) know).getText().toString());
        know.performClick();
        AppRunner.idle();
        assertTrue(page.isFinishing());

        // the question page, shown again, reloads with the refund asked: its ⋮ offers none
        AppRunner.closeFinished();
        AppRunner.waitUntil(10000, () -> AppRunner.requestCount("/v1/ques_info") > loads);
        AppRunner.tapWithClock(detail.findViewById(R.id.more));
        assertNull(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(1));
        assertEquals(1, state.table("refunds").size());
    }

    /** The page's 提交, tapped as the user does. */
    private static void submit(Activity page) {
        sleep(600);
        assertTrue(AppRunner.click(page.getString(R.string.answer_complain_submit)));
    }

    /** The question's "more" menu, its refund item, and the refund page it opens. */
    private static Activity openRefund(Activity detail) {
        return AnswerSteps.fromMoreMenu(detail, 1, R.string.answer_refund_right);
    }

    private static View inTopWindow(int id) {
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View view = windows.getRootView(names[i]).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }
}
