package com.lanvovo.dashi.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/**
 * Balance in a call: a user who goes on with his ingots when his free minutes near their end is told again, once
 * only two minutes of his balance are left, to top up (去充值).
 */
@RunWith(RobolectricTestRunner.class)
public class CallLowBalanceTipTest {

    @Test
    public void theTopUpTipFollowsTheFreeMinutesTip() throws Exception {
        State state = AppRunner.server().state();
        CallSteps.offAir();
        JsonObject me = state.user("100001");
        Activity master = AnswerSteps.masterPage(State.str(me, "phone"), "周大师");
        int calls = state.table("calls").size();
        Activity call = CallSteps.callFrom(master);
        JsonObject row = CallSteps.acceptedCall(call, calls);

        // 580 seconds on, the free seconds near their end: he goes on with his ingots
        row.addProperty("called_at", State.num(row, "called_at") - 580);
        String withIngots = call.getString(R.string.call_can_use_money);
        assertTrue(AppRunner.waitUntil(15000, () -> AppRunner.texts().contains(withIngots)));
        assertTrue(AppRunner.click(withIngots));

        // the free seconds spent, 10 ingots left: two minutes at 5 a minute; the top-up tip shows
        me.addProperty("coin", 0);
        me.addProperty("given_coin", 10);
        row.addProperty("called_at", State.num(row, "called_at") - 30);
        String recharge = call.getString(R.string.call_go_recharge);
        assertTrue(AppRunner.texts().toString(), AppRunner.waitUntil(15000, () -> AppRunner.texts().contains(recharge)));
        assertEquals(1, State.num(row, "state"));
    }
}
