package com.lanvovo.dashi.answer.fortunetelling;

import static com.lanvovo.dashi.AppRunner.sleep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerRouter;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.fortunetelling.activity.FastTestActivity;
import com.lanvovo.dashi.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import standin.server.State;

/**
 * FastTestTest's fast test: a birth entry is added, picked and removed; "ask now" then orders the test for the entry
 * left, the one the page shows checked, not for the removed one.
 */
@RunWith(RobolectricTestRunner.class)
public class FastTestRemovedBirthDataTest {

    @Test
    public void askingAfterARemoveOrdersForTheEntryLeft() {
        State state = AppRunner.server().state();
        LoginSteps.homeAfterLogin("13800000001");
        JsonObject test = state.table("fast_tests").get(0);
        FastTestTest.saveLinXiaoyu(state);

        AnswerRouter.openFastTest(Integer.parseInt(State.str(test, "id")));
        Activity page = AppRunner.launch(AppRunner.nextStarted(FastTestActivity.class, 10000));
        assertNotNull("fast test page", page);
        String askNow = page.getString(R.string.answer_ask_fast_test_ask_question_now);
        RecyclerView list = page.findViewById(R.id.base_refresh_list);
        AppRunner.waitForTextsWithClock(10000, askNow);
        list.scrollToPosition(2);
        assertTrue(AppRunner.waitForTextsWithClock(10000, "林小雨").contains("林小雨"));
        FastTestTest.addAndDeleteLinXiaoxue(page, state);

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
}
