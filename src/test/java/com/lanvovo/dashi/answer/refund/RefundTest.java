package com.lanvovo.dashi.answer.refund;

import static com.lanvovo.dashi.AppRunner.sleep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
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

import standin.server.State;

/**
 * A18: 小林, logged in from the start, asks a refund of an answered question from its page (the "more" menu's refund,
 * as the app's "normal_question" action opens the question): the page greets her by name, shows the refunds used, refuses
 * an empty reason, and a reason reaches the server, which counts it; the confirmation (her name in its message, 我知道了) closes the page. Asking the
 * same question's refund again is refused with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    private static final String ME = "100001";
    private static final String TEACHER = "100002";

    @Test
    public void aQuestionsRefundIsAskedOnceAndASecondIsRefusedVisibly() {
        State state = AppRunner.server().state();
        LoginSteps.homeAfterLogin("13800000001");
        String askId = AnswerSteps.answeredQuestion(ME, TEACHER);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SchemeDispatcher.handleMessage(from, "110", "{\"global_type\":\"ask_question\",\"func_type\":\"normal_question\",\"data\":{\"id\":\"" + askId + "\"}}");
        Activity detail = AppRunner.next(10000);
        assertNotNull("question detail", detail);
        String question = State.str(state.find("questions", "id", askId), "ask");
        AppRunner.waitForTexts(10000, question);

        // issue 69: the page's 刷新 is drawn as a button, and tapping it refreshes
        View refresh = detail.findViewById(R.id.top_refresh);
        assertNotNull(refresh.getBackground());
        assertTrue(AppRunner.click(detail.getString(R.string.answer_quesdetail_refresh)));
        assertEquals(detail.getString(R.string.answer_ask_refresh_success), ShadowToast.getTextOfLatestToast());

        Activity page = openRefund(detail);
        // the page greets her by her name
        assertTrue(AppRunner.texts().contains(page.getString(R.string.answer_refund_desc, "小林")));
        String used = page.getString(R.string.answer_refund_has_use);
        AppRunner.waitForTexts(10000, t -> t.contains(used + "0/3"));
        assertTrue("count in " + AppRunner.texts(), AppRunner.texts().contains(used + "0/3"));
        // 提交 reads before a reason is typed and after (issue 69)
        assertTrue(AppRunner.contrast(page.findViewById(R.id.reason_commit)) >= 4.5);

        submit(page);
        assertEquals(page.getString(R.string.answer_refund_reason_empty_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(state.table("refunds").isEmpty());

        String reason = "回答太笼统";
        ((EditText) page.findViewById(R.id.reason)).setText(reason);
        assertTrue(AppRunner.contrast(page.findViewById(R.id.reason_commit)) >= 4.5);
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

        // the menu the question page keeps offers the refund again: the server refuses it, and says so
        Activity again = openRefund(detail);
        ((EditText) again.findViewById(R.id.reason)).setText(reason);
        submit(again);
        AppRunner.waitUntil(10000, () -> "已申请过退款".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已申请过退款", ShadowToast.getTextOfLatestToast());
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
