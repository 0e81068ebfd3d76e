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

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerRouter;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.fortunetelling.activity.FastTestActivity;
import com.lanvovo.dashi.login.LoginSteps;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.WheelDataView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import oms.mmc.widget.LunarDateTimeView;
import standin.server.State;

/**
 * A5 (FastTestTest's job): a birth entry is added, picked and removed; "ask now" then orders the test for the entry
 * left, the one the page shows checked, not for the removed one.
 */
@RunWith(RobolectricTestRunner.class)
public class FastTestRemovedBirthDataTest {

    private static final String ME = "100001";

    @Test
    public void askingAfterARemoveOrdersForTheEntryLeft() {
        State state = AppRunner.server().state();
        LoginSteps.homeAfterLogin("13800000001");
        JsonObject test = state.table("fast_tests").get(0);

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

        AnswerRouter.openFastTest(Integer.parseInt(State.str(test, "id")));
        Activity page = AppRunner.launch(AppRunner.nextStarted(FastTestActivity.class, 10000));
        assertNotNull("fast test page", page);
        String askNow = page.getString(R.string.answer_ask_fast_test_ask_question_now);
        RecyclerView list = page.findViewById(R.id.base_refresh_list);
        AppRunner.waitForTextsWithClock(10000, askNow);
        list.scrollToPosition(2);
        assertTrue(AppRunner.waitForTextsWithClock(10000, "林小雨").contains("林小雨"));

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
        assertTrue(AppRunner.waitUntil(5000, () -> !AppRunner.waitForTextsWithClock(0, "林小雨").contains("林小雪")));

        // no tap on the entry left: it is the checked one, and "ask now" orders for it
        sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(AppRunner.click(askNow));
        Intent pay = AppRunner.nextStarted(10000);
        assertNotNull("pay window", pay);
        JsonObject order = state.where("orders", o -> "fast_test".equals(State.str(o, "kind"))).get(0);
        JsonObject reading = state.find("questions", "order_id", State.str(order, "third_order_id"));
        assertEquals("林小雨", State.str(reading, "user_name"));
        assertEquals("1996-03-08", State.str(reading, "birthday"));
    }

    /** The shown view described by the word (an icon's button). */
    private static View described(Activity page, String word) {
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }
}
