package com.lanvovo.dashi.ucenter;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.pay.internal.PayActivity;
import com.lanvovo.dashi.ucenter.service.TeacherServiceActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.State;
import standin.server.StandInServer;

/** A teacher's service page (/ucenter/teacher_service): the teacher's cards, "ask now" orders the selected card on the pay sheet; a teacher account is refused. */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so that the list lays out the service cards below the header
@Config(qualifiers = "h2000dp")
public class TeacherServiceTest {

    private static final long WAIT_MS = 30000;

    private static Activity openServicePage(String teacherUid) {
        Intent intent = new Intent(AppRunner.app(), TeacherServiceActivity.class);
        intent.putExtra("key_user_id", teacherUid);
        intent.putExtra("key_user_source", "teacher_home");
        return AppRunner.launch(intent);
    }

    private static int checkIcon(Activity page, String card) {
        ArrayList<View> titles = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(titles, card, View.FIND_VIEWS_WITH_TEXT);
        for (View title : titles) {
            if (title.getId() == R.id.server_title) {
                ImageView icon = ((View) title.getParent()).findViewById(R.id.select);
                return shadowOf(icon.getDrawable()).getCreatedFromResId();
            }
        }
        return 0;
    }

    @Test
    public void theSelectedCardIsOrderedOnThePaySheetAndTeachersAreRefused() {
        StandInServer server = AppRunner.server();
        State state = server.state();
        AppRunner.signIn("100001");

        // seed: 周大师 offers 八字详批 (88, top, selected first) and 流年运势 (38); the bar shows the selected card's server price,
        // less the user's coupon for him (10 off from 50)
        Activity page = openServicePage("100002");
        String askNow = page.getString(R.string.answer_ask_fast_test_ask_question_now);
        // Under a loaded machine (the full run: parallel test JVMs) the page's five requests and the
        // price request can take well over 5 s, so each wait is generous; it ends as soon as the
        // texts are there.
        List<String> texts = waitForTexts(WAIT_MS, "周大师", askNow);
        assertTrue(texts.toString(), texts.contains("周大师") && texts.contains(askNow));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains(page.getString(R.string.answer_ask_fast_test_ask_need_pay_money_tip)) && t.contains("78")));

        // a pull to refresh keeps 八字详批 checked
        SmartRefreshLayout refresh = page.findViewById(R.id.base_refresh_layout);
        assertTrue(refresh.autoRefresh());
        assertTrue(AppRunner.waitUntil(WAIT_MS, () -> !refresh.isRefreshing()));
        AppRunner.idle();
        assertEquals(R.drawable.base_bg_select, checkIcon(page, "八字详批"));

        int orders = state.table("orders").size();
        assertTrue(AppRunner.click(askNow));
        Intent pay = AppRunner.nextStarted(PayActivity.class, WAIT_MS);
        assertNotNull(pay);
        PayParams params = (PayParams) pay.getSerializableExtra(PayParams.PAY_PARAMS);
        JsonObject order = state.find("orders", "third_order_id", params.getOrderId());
        assertNotNull(order);
        assertEquals(orders + 1, state.table("orders").size());
        assertEquals("consult_service", State.str(order, "kind"));
        assertEquals("1101", State.str(order, "subject_id"));
        assertEquals(78, State.num(order, "amount"));
        assertEquals("100002", State.str(order, "teacher_uid"));
        assertEquals(0, State.num(order, "status"));

        // a teacher account may not order: a toast, and no order
        AppRunner.signInAndLoad("100003");
        Activity teacherPage = openServicePage("100002");
        // The first page stays open with the same texts, so waiting on all windows' texts (and
        // AppRunner.click, which falls back to the first page's button while this one is still
        // empty) would tap the first page: wait for this page's own button and tap it.
        TextView teacherAskNow = teacherPage.findViewById(R.id.ask_question_now);
        AppRunner.waitUntil(WAIT_MS, () -> askNow.contentEquals(teacherAskNow.getText()));
        assertEquals(askNow, teacherAskNow.getText().toString());
        assertTrue(teacherAskNow.performClick());
        AppRunner.idle();
        assertEquals(teacherPage.getString(R.string.base_teacher_no_order), ShadowToast.getTextOfLatestToast());
        assertEquals(orders + 1, state.table("orders").size());
    }
}
