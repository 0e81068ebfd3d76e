package com.lanvovo.dashi.fm;

import static com.lanvovo.dashi.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;

/** F4: an FM host is rewarded from the programme's reward page (/fm/reward): the chosen amount becomes an order for the pay sheet; the top bar's back closes the page. */
@RunWith(RobolectricTestRunner.class)
public class FmRewardTest {

    @Test
    public void theChosenAmountIsOrderedForTheHostAndBackClosesThePage() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");

        // As the player's reward button opens it.
        Bundle extras = new Bundle();
        extras.putString("key_audio_id", "6011");
        extras.putString("key_teacher_id", "100003");
        ARouter.getInstance().build("/fm/reward").with(extras).navigation(AppRunner.app());
        Activity page = AppRunner.next(3000);
        assertNotNull(page);
        assertTrue(waitUntil(5000, () -> AppRunner.texts().contains("一杯咖啡") && AppRunner.texts().contains("一束鲜花") && AppRunner.texts().contains("大力支持")));
        assertTrue(AppRunner.texts().contains("0" + page.getString(R.string.fm_reward)));

        assertTrue(AppRunner.click("一束鲜花"));
        Intent paySheet = AppRunner.nextStarted(5000);
        assertNotNull(paySheet);
        List<JsonObject> orders = server.state().where("orders", o -> "reward".equals(o.get("kind").getAsString()));
        assertEquals(1, orders.size());
        assertEquals(18, orders.get(0).get("amount").getAsInt());
        assertEquals("100003", orders.get(0).get("teacher_uid").getAsString());
        assertEquals("6011", orders.get(0).get("audio_id").getAsString());
        assertEquals(0, orders.get(0).get("status").getAsInt());

        TopBar topBar = page.findViewById(R.id.top_bar);
        topBar.getLeftView().performClick();
        AppRunner.idle();
        assertTrue(page.isFinishing());
        assertFalse(AppRunner.texts().contains(page.getString(com.lanvovo.dashi.reward.R.string.reward_gift)));
    }
}
