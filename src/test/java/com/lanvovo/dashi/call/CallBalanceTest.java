package com.lanvovo.dashi.call;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.pay.internal.call.RechargeCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.State;
import standin.server.StandInServer;

/** Balance rule: a user with less than five minutes of the teacher's price cannot call; the dialog offers the call top-up instead. */
@RunWith(RobolectricTestRunner.class)
public class CallBalanceTest {

    @Test
    public void aCallNeedsFiveMinutesOfBalance() {
        StandInServer server = AppRunner.server();
        State state = server.state();
        AppRunner.signIn("100001");
        // his free seconds spent and 20 ingots: four minutes with 周大师 at 5 a minute
        JsonObject user = state.user("100001");
        user.addProperty("free_call_time", 0);
        user.addProperty("coin", 0);
        user.addProperty("given_coin", 20);
        int calls = state.table("calls").size();

        // the system: microphone allowed, the call service bindable
        Activity page = CallSteps.openCallPage("100002");

        String recharge = page.getString(R.string.call_go_recharge);
        List<String> texts = waitForTexts(5000, recharge);
        assertTrue(texts.toString(), texts.contains(recharge));
        assertEquals(calls, state.table("calls").size());

        // the dialog's top-up opens the call minutes top-up for that teacher
        assertTrue(AppRunner.click(recharge));
        Intent topUp = AppRunner.nextStarted(RechargeCallActivity.class, 5000);
        assertNotNull(topUp);
        assertEquals("100002", topUp.getStringExtra("extra_im_call_to_uid"));
    }
}
