package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.room.reward.RewardRankingDialogActivity;
import com.lanvovo.dashi.pay.internal.PayActivity;
import com.lanvovo.dashi.pay.internal.live.RechargeLiveActivity;
import com.lanvovo.dashi.reward.drawer.IngotDrawerGroup;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.view.rvindicator.DotLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * In the audio room a viewer with ingots (the balance the app loads at login) opens the gift drawer from the bottom
 * bar and tips the master a gift; the server takes the ingots and the room's tip is verified with it (kept as the
 * viewer's tip to the host), and the open drawer shows the balance left. A lucky-bag gift is tipped straight from the balance. A gift the rest doesn't cover takes no ingots: it goes to the pay sheet instead.
 * Back closes the open drawer, not the room.
 * The room's contribution list then shows the viewer on its day, week and month boards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class RoomRewardTest {

    private static List<JsonObject> giftOrders(StandInServer server, String status) {
        return server.state().where("orders", o -> "reward".equals(o.get("kind").getAsString())
                && "82".equals(o.get("subject_id").getAsString()) && status.equals(o.get("status").getAsString()));
    }

    /** The shown text views with this text under the view. */
    private static List<View> shown(View view, String text, List<View> found) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                found.add(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    shown(((ViewGroup) view).getChildAt(i), text, found);
                }
            }
        }
        return found;
    }

    /** The page dots under the view. */
    private static int dots(View view) {
        int n = view instanceof DotLinearLayout ? ((ViewGroup) view).getChildCount() : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += dots(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    /**
     * Picks the gift in the open drawer and taps the drawer's send button; a pause before leaves the drawer's last tap
     * behind (the gift button ignores a second tap within 300 ms).
     */
    private static void sendGift(Activity room, String gift) {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            AppRunner.idle();
        }
        View view = shown(room.getWindow().getDecorView(), gift, new ArrayList<>()).get(0);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRunner.idle();
        room.findViewById(R.id.reward).performClick();
    }

    @Test
    public void aViewerTipsTheMasterWithIngotsAndIsOfferedARechargeWhenShort() {
        StandInServer server = AppRunner.server();
        // A lucky-bag gift is on sale beside the others.
        JsonObject bag = new JsonObject();
        bag.addProperty("id", "84");
        bag.addProperty("description", "福袋");
        bag.addProperty("coin", 20);
        bag.addProperty("price", 20);
        bag.addProperty("icon", "gift_bag.png");
        bag.addProperty("pb_activity", true);
        server.state().insert("reward_gifts", bag);

        Activity room = LiveRoomSteps.enterRoom();

        // The bottom bar's gift button opens the drawer with the gift list.
        room.findViewById(R.id.live_room_bottom_bar_reward_btn).performClick();
        // The room takes paid calls: the first tap tells that a gift brings a consult; the viewer confirms.
        String toConsult = room.getString(R.string.live_room_reward_gift_to_consult);
        assertTrue(AppRunner.waitForTexts(5000, toConsult).contains(toConsult));
        assertTrue(AppRunner.click(room.getString(R.string.base_confirm)));
        List<String> texts = LiveRoomSteps.waitForRoom(room, room.findViewById(R.id.seat_queue_list), "鲜花");
        assertTrue(texts.toString(), texts.contains("鲜花"));
        // With lucky bags on, the drawer lists the lucky-bag gifts and then the others, each gift once.
        View decor = room.getWindow().getDecorView();
        for (String gift : new String[]{"福袋", "小心心", "鲜花"}) {
            assertEquals(gift, 1, shown(decor, gift, new ArrayList<>()).size());
        }
        sendGift(room, "鲜花");

        // 小林's seeded 120 ingots (20 of them given) cover the 50-ingot flower: the server takes the given ones first,
        // then 30 of his own, and the tip shows in the room.
        AppRunner.waitUntil(5000, () -> !giftOrders(server, "1").isEmpty());
        assertEquals(1, giftOrders(server, "1").size());
        assertEquals(70, server.state().user("100001").get("coin").getAsInt());
        AppRunner.waitUntil(3000, () -> "70".equals(UserLoginStore.getIngot()));
        assertEquals("70", UserLoginStore.getIngot());
        // the open drawer shows the balance the server holds
        String left = "70 " + room.getString(com.lanvovo.dashi.reward.R.string.reward_value);
        assertTrue(AppRunner.waitForTexts(5000, left).contains(left));
        // The room's tip is verified with the server: it is kept as this viewer's tip of the flower to the host.
        AppRunner.waitUntil(3000, () -> !server.state().table("live_rewards").isEmpty());
        List<JsonObject> tips = server.state().table("live_rewards");
        assertEquals(1, tips.size());
        assertEquals("100002", tips.get(0).get("teacher_uid").getAsString());
        assertEquals("82", tips.get(0).get("gift_id").getAsString());

        // The lucky-bag gift is tipped straight to the host: the server takes its 20 ingots as a paid reward
        sendGift(room, "福袋");
        AppRunner.waitUntil(5000, () -> server.state().user("100001").get("coin").getAsInt() == 50);
        assertEquals(50, server.state().user("100001").get("coin").getAsInt());
        left = "50 " + room.getString(com.lanvovo.dashi.reward.R.string.reward_value);
        assertTrue(AppRunner.waitForTexts(5000, left).contains(left));
        assertEquals(1, server.state().where("orders", o -> "84".equals(o.get("subject_id").getAsString())
                && "1".equals(o.get("status").getAsString())).size());

        // 50 ingots don't cover the 500-ingot crown: no ingots are taken, the crown goes to the pay sheet instead and
        // nothing more is paid by itself (the gift button ignores a second tap within 300 ms)
        sendGift(room, "皇冠");
        Intent paySheet = AppRunner.nextStarted(5000);
        assertNotNull(paySheet);
        assertEquals(PayActivity.class.getName(), paySheet.getComponent().getClassName());
        assertEquals(1, giftOrders(server, "1").size());
        assertEquals(50, server.state().user("100001").get("coin").getAsInt());

        // 背包 (the room shows it): one of the two flowers he has been given goes to the host
        JsonObject held = new JsonObject();
        held.addProperty("uid", "100001");
        held.addProperty("gift_id", "82");
        held.addProperty("number", 2);
        server.state().insert("backpacks", held);
        // eight crowns beside them fill a second page of the backpack
        for (int i = 0; i < 8; i++) {
            JsonObject crown = new JsonObject();
            crown.addProperty("uid", "100001");
            crown.addProperty("gift_id", "83");
            crown.addProperty("number", 1);
            server.state().insert("backpacks", crown);
        }
        assertTrue(AppRunner.click(room.getString(com.lanvovo.dashi.reward.R.string.reward_package)));
        assertTrue(AppRunner.waitForTexts(5000, "x2").contains("x2"));
        AppRunner.tap(room.findViewById(R.id.reward_pack_gift));
        assertTrue(AppRunner.waitUntil(5000, () -> held.get("number").getAsInt() == 1));
        // the last flower goes too: the crowns fit one page, so the two page dots go
        assertEquals(2, dots(decor));
        AppRunner.tap(room.findViewById(R.id.reward_pack_gift));
        assertTrue(AppRunner.waitUntil(5000, () -> held.get("number").getAsInt() == 0));
        assertEquals(0, dots(decor));

        // Back closes the open drawer; the room stays, with no leave-room dialog
        IngotDrawerGroup drawer = room.findViewById(R.id.reward_ingot_drawer);
        assertTrue(drawer.isOpened());
        room.onBackPressed();
        LiveRoomSteps.clock(500);
        assertFalse(drawer.isOpened());
        assertFalse(AppRunner.texts().contains(room.getString(R.string.live_room_exit_recommend_title)));

        // The room's contribution list lists the tipper on each of its boards (today, this week, this month)
        assertTrue(AppRunner.click(room.getString(R.string.live_room_reward_ranking)));
        Intent ranking = AppRunner.nextStarted(RewardRankingDialogActivity.class, 5000);
        assertNotNull(ranking);
        View board = AppRunner.launch(ranking).getWindow().getDecorView();
        assertTrue(AppRunner.waitUntil(5000, () -> {
            LiveRoomSteps.clock(20);
            return shown(board, "小林", new ArrayList<>()).size() == 3;
        }));

        // a flower spends his last 50 ingots; with none left, a 小心心 opens the room's recharge sheet, titled
        // and with his balance
        room.findViewById(R.id.live_room_bottom_bar_reward_btn).performClick();
        sendGift(room, "鲜花");
        assertTrue(AppRunner.waitUntil(5000, () -> "0".equals(UserLoginStore.getIngot())));
        sendGift(room, "小心心");
        Activity coins = AppRunner.launch(AppRunner.nextStarted(RechargeLiveActivity.class, 5000));
        String title = coins.getString(com.lanvovo.dashi.pay.R.string.pay_live_recharge_title2);
        assertTrue(AppRunner.waitForTexts(5000, title, "0").contains(title));
    }
}
