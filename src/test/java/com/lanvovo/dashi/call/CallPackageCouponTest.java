package com.lanvovo.dashi.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import standin.server.State;

/**
 * The call coupon (满40减8) the platform gave 小林 takes 8 off his 10 minutes with 周大师 (42 ingots); once paid,
 * 我的优惠券 lists it with the used ones, no longer to use.
 */
@RunWith(RobolectricTestRunner.class)
public class CallPackageCouponTest {

    @Test
    public void theCouponTheOrderTookIsUsed() {
        State state = AppRunner.server().state();
        JsonObject prize = new JsonObject();
        prize.addProperty("uid", "100001");
        prize.addProperty("range", 3);
        prize.addProperty("value", "8");
        prize.addProperty("mininum", "40");
        prize.addProperty("end_time", state.now() + 86400);
        prize.addProperty("status", 0);
        state.insert("prizes", prize);
        Fragment tab = AnswerSteps.consultTab(State.str(state.user("100001"), "phone"));
        CallSteps.buyMinutes(tab, 0, "42");

        // the Me tab's 优惠券 (both tabs' lists): the seed's 满50 one is the only one to use; this one is marked 已过期 with
        // the seed's ended and used ones (and the tab's title)
        Activity home = tab.requireActivity();
        AppRunner.tap(home.findViewById(R.id.home_main_tab_mine));
        AppRunner.tap(home.findViewById(R.id.tv_my_coupon));
        Activity prizes = AppRunner.launch(AppRunner.nextStarted(5000));
        String limit = prizes.getString(R.string.pay_prize_limit, "40");
        List<String> texts = AppRunner.waitForTexts(5000, limit, prizes.getString(R.string.pay_prize_user));
        assertTrue(texts.toString(), texts.contains(limit));
        assertEquals(1, Collections.frequency(texts, prizes.getString(R.string.pay_prize_user)));
        assertEquals(4, Collections.frequency(texts, prizes.getString(R.string.pay_prize_time_out)));
        // the range read as the app reads it: the seed's ended call coupon and this one are for calls
        assertEquals(2, Collections.frequency(texts, prizes.getResources().getStringArray(R.array.pay_prize_range)[2]));
    }
}
