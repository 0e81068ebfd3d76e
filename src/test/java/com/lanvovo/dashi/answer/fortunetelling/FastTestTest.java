package com.lanvovo.dashi.answer.fortunetelling;

import static com.lanvovo.dashi.AppRunner.sleep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.AnswerRouter;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.fortunetelling.activity.FastTestActivity;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.login.LoginSteps;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.WheelDataView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import oms.mmc.widget.LunarDateTimeView;
import standin.server.State;

/**
 * A fast test (/answers/fast_test, opened by AnswerRouter.openFastTest with its id): the test, the user's saved
 * birth data and the test's reviews show; "ask now" orders the test at its price for that person and opens the pay
 * window for the order; paid, the page shows 支付成功 and the pay result. The pay bar asks for the test's price. "No test
 * you want?" sends the test the user asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class FastTestTest {

    private static final String ME = "100001";

    @Test
    public void theTestIsOrderedForTheSavedBirthData() {
        State state = AppRunner.server().state();
        // 小林 (100001 in the seed) logs in by phone from the start; home loads the balance
        LoginSteps.homeAfterLogin("13800000001");
        JsonObject test = state.table("fast_tests").get(0);
        String title = State.str(test, "title");
        String review = State.str(state.table("fast_test_evaluations").get(0), "content");

        saveLinXiaoyu(state);

        AnswerRouter.openFastTest(Integer.parseInt(State.str(test, "id")));
        Activity page = AppRunner.launch(AppRunner.nextStarted(FastTestActivity.class, 10000));
        assertNotNull("fast test page", page);
        String askNow = page.getString(R.string.answer_ask_fast_test_ask_question_now);
        RecyclerView list = page.findViewById(R.id.base_refresh_list);
        AppRunner.waitForTextsWithClock(10000, askNow);
        // the pay bar asks for the test's price
        TextView toPay = page.findViewById(com.lanvovo.dashi.service.R.id.need_pay_money_tip);
        assertTrue("price in " + toPay.getText(), toPay.getText().toString().endsWith(State.str(test, "price")));
        list.scrollToPosition(1);
        List<String> texts = AppRunner.waitForTextsWithClock(10000, title, askNow);
        assertTrue("test in " + texts, texts.contains(title));
        list.scrollToPosition(2);
        texts = AppRunner.waitForTextsWithClock(10000, "林小雨");
        assertTrue("saved birth data in " + texts, texts.contains("林小雨"));
        // a birth entry is added (添加出生信息: the form, its date and place pickers, 确定) and removed (删除)
        addAndDeleteLinXiaoxue(page, state);
        assertTrue(AppRunner.click("林小雨"));
        // a second tap on the picked entry keeps it picked
        assertTrue(AppRunner.click("林小雨"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        texts = AppRunner.waitForTextsWithClock(5000, review);
        assertTrue("review in " + texts, texts.contains(review));

        sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(AppRunner.click(askNow));
        Intent pay = AppRunner.nextStarted(10000);
        assertNotNull("pay window", pay);
        JsonObject order = state.where("orders", o -> "fast_test".equals(State.str(o, "kind"))).get(0);
        assertEquals(ME, State.str(order, "uid"));
        assertEquals(Long.parseLong(State.str(test, "price")), State.num(order, "amount"));
        assertEquals(0, State.num(order, "status"));
        JsonObject reading = state.find("questions", "order_id", State.str(order, "third_order_id"));
        assertEquals("林小雨", State.str(reading, "user_name"));
        assertEquals("1996-03-08", State.str(reading, "birthday"));
        PayParams params = (PayParams) pay.getSerializableExtra(PayParams.PAY_PARAMS);
        assertEquals(State.str(order, "third_order_id"), params.getOrderId());

        // paid with the user's ingots (seed: 120): the page acknowledges it and opens the pay result
        AnswerSteps.payWithIngots(page, pay, State.str(test, "price"), order);

        // "no test you want?" under the birth data opens the request page; what the user asks for reaches the server
        String notFound = page.getString(R.string.answer_ask_fast_test_not_found_test_tip);
        list.scrollToPosition(3);
        AppRunner.waitForTextsWithClock(5000, notFound);
        assertTrue(AppRunner.click(notFound));
        Activity request = AppRunner.next(10000);
        assertNotNull("request page", request);
        assertTrue(AppRunner.waitUntil(5000, () -> request.findViewById(R.id.et_content) != null));
        ((EditText) request.findViewById(R.id.et_content)).setText("想测明年的财运");
        AppRunner.tapWithClock(request.findViewById(R.id.tv_commit));
        AppRunner.waitUntil(5000, () -> !state.table("fast_test_feedbacks").isEmpty());
        assertEquals("想测明年的财运", State.str(state.table("fast_test_feedbacks").get(0), "content"));
        assertEquals(ME, State.str(state.table("fast_test_feedbacks").get(0), "uid"));
    }

    /** 林小雨's birth data, saved as 小林's default entry. */
    static void saveLinXiaoyu(State state) {
        JsonObject bazi = new JsonObject();
        bazi.addProperty("id", state.nextId("bazis"));
        bazi.addProperty("uid", ME);
        bazi.addProperty("user_name", "林小雨");
        bazi.addProperty("gender", 2);
        bazi.addProperty("birthday", "1996-03-08");
        bazi.addProperty("hours", "8");
        bazi.addProperty("is_calendar", 1);
        bazi.addProperty("province", "广东");
        bazi.addProperty("city", "广州");
        bazi.addProperty("bir_timestamp", 826243200L);
        bazi.addProperty("is_default", true);
        state.insert("bazis", bazi);
    }

    /** Adds 林小雪 through the form (its date and place pickers, 确定), picks her and deletes her entry. */
    static void addAndDeleteLinXiaoxue(Activity page, State state) {
        AppRunner.tap(described(page, page.getString(R.string.answer_add_bazi)));
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.name_input)).setText("林小雪");
        AppRunner.tap(form.findViewById(R.id.birthday_select));
        ((LunarDateTimeView) ShadowDialog.getLatestDialog().findViewById(R.id.base_lunar_data_time)).initDate(LunarDateTimeView.TYPE_SOLAR, 1995, 5, 1, 8);
        assertTrue(AppRunner.click("确定"));
        AppRunner.tap(form.findViewById(R.id.city_select));
        Dialog place = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.waitUntil(10000, () -> "广州".equals(((WheelDataView) place.findViewById(R.id.wheel_data_view)).getCity())));
        AppRunner.tap(place.findViewById(R.id.bt_confirm));
        assertTrue(AppRunner.click("确定"));
        assertTrue(AppRunner.waitUntil(10000, () -> state.where("bazis", b -> ME.equals(State.str(b, "uid"))).size() == 2));
        assertTrue(AppRunner.waitForTextsWithClock(20000, "林小雪").contains("林小雪"));
        assertTrue(AppRunner.click("林小雪"));
        AppRunner.tap(described(page, page.getString(R.string.answer_order_chat_delete)));
        assertTrue(AppRunner.waitUntil(10000, () -> state.where("bazis", b -> ME.equals(State.str(b, "uid"))).size() == 1));
        // the row goes once the app has the delete's answer
        assertTrue(AppRunner.waitUntil(5000, () -> !AppRunner.waitForTextsWithClock(0, "林小雨").contains("林小雪")));
    }

    /** The shown view described by the word (an icon's button). */
    static View described(Activity page, String word) {
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }
}
