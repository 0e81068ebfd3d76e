package com.lanvovo.dashi.fm;

import static com.lanvovo.dashi.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.reward.drawer.IngotDrawerGroup;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

/**
 * An FM host is rewarded from the programme's reward page (/fm/reward): the chosen amount becomes an order for the pay
 * sheet, which paid counts the reward; 赞赏老师 opens the gift drawer, whose 背包 sends a held gift; system back closes the
 * open drawer, the top bar's back the page.
 */
@RunWith(RobolectricTestRunner.class)
public class FmRewardTest {

    @Test
    public void theChosenAmountIsOrderedForTheHostAndBackClosesTheDrawerThenThePage() {
        StandInServer server = AppRunner.server();
        // 小林 (seed: 120 ingots) holds two flowers in his backpack
        JsonObject held = new JsonObject();
        held.addProperty("uid", "100001");
        held.addProperty("gift_id", "82");
        held.addProperty("number", 2);
        server.state().insert("backpacks", held);
        LoginSteps.homeAfterLogin("13800000001");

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

        // paid with his ingots: 打赏成功, the page counts him and opens the gift drawer for another gift
        AnswerSteps.paySheetWithIngots(page, paySheet, "18", () -> orders.get(0).get("status").getAsInt() == 1);
        assertEquals(page.getString(R.string.base_reward_success), ShadowToast.getTextOfLatestToast());
        assertTrue(AppRunner.texts().contains("1" + page.getString(R.string.fm_reward)));
        IngotDrawerGroup drawer = page.findViewById(com.lanvovo.dashi.reward.R.id.reward_ingot_drawer);
        assertTrue(waitUntil(3000, drawer::isOpened));
        // closed, 赞赏老师 opens it again; its 背包 tab sends one of his flowers to the host
        drawer.hide();
        assertTrue(waitUntil(3000, () -> !drawer.isOpened()));
        TextView rewardTeacher = page.findViewById(R.id.shows);
        assertEquals(page.getString(R.string.fm_reward_teacher), rewardTeacher.getText().toString());
        AppRunner.tap(rewardTeacher);
        assertTrue(waitUntil(3000, drawer::isOpened));
        assertTrue(AppRunner.click(page.getString(com.lanvovo.dashi.reward.R.string.reward_package)));
        assertTrue(waitUntil(5000, () -> AppRunner.texts().contains("x2")));
        AppRunner.tap(page.findViewById(com.lanvovo.dashi.reward.R.id.reward_pack_gift));
        assertTrue(waitUntil(5000, () -> held.get("number").getAsInt() == 1));
        assertEquals(1, server.state().where("live_rewards", x -> "100003".equals(x.get("teacher_uid").getAsString())).size());

        // system back closes the open drawer first; the page stays
        page.onBackPressed();
        assertTrue(waitUntil(3000, () -> !drawer.isOpened()));
        assertFalse(page.isFinishing());
        TopBar topBar = page.findViewById(R.id.top_bar);
        topBar.getLeftView().performClick();
        AppRunner.idle();
        assertTrue(page.isFinishing());
        assertFalse(drawer.isOpened());
    }
}
