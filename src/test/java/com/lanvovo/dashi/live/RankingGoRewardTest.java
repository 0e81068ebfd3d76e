package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.room.reward.RewardRankingDialogActivity;
import com.lanvovo.dashi.reward.drawer.IngotDrawerGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.StandInServer;

/**
 * In 周大师's room 小林 opens 贡献榜 and taps its 去打赏: the board closes and the room's gift panel
 * opens, as the bottom bar's gift button opens it (the room takes paid calls, so the first time it asks first). So from
 * the empty board, and, once 陈老师 has tipped the host, from the board that lists her; the flower he sends from the
 * panel reaches the host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class RankingGoRewardTest {

    /** The 去打赏 on the board's page that shows (the day, week and month pages each have one). */
    private static View shownGoReward(View view) {
        if (view.getId() == R.id.go_reward && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownGoReward(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** From the room's 贡献榜, once the board shows the wanted text, 去打赏: the board closes. */
    private static void goRewardFromBoard(Activity room, String wanted) {
        assertTrue(AppRunner.click(room.getString(R.string.live_room_reward_ranking)));
        Activity board = AppRunner.launch(AppRunner.nextStarted(RewardRankingDialogActivity.class, 5000));
        assertTrue(AppRunner.waitForTexts(5000, wanted).contains(wanted));
        View goReward = shownGoReward(board.getWindow().getDecorView());
        assertNotNull("the board offers 去打赏", goReward);
        AppRunner.tap(goReward);
        assertTrue(board.isFinishing());
        AppRunner.closeFinished();
    }

    @Test
    public void goRewardOnTheBoardOpensTheRoomsGiftPanel() {
        StandInServer server = AppRunner.server();
        Activity room = LiveRoomSteps.enterRoom();
        IngotDrawerGroup drawer = room.findViewById(R.id.reward_ingot_drawer);

        // the empty board: the room asks as its gift button does, then the panel shows its gifts
        goRewardFromBoard(room, room.getString(R.string.live_room_reward_ranking_list_tip));
        String toConsult = room.getString(R.string.live_room_reward_gift_to_consult);
        assertTrue("no gift panel opens", AppRunner.waitForTexts(5000, toConsult).contains(toConsult));
        assertTrue(AppRunner.click(room.getString(R.string.base_confirm)));
        assertTrue(AppRunner.waitForTexts(5000, "鲜花").contains("鲜花"));
        assertTrue(drawer.isOpened());
        room.onBackPressed();
        LiveRoomSteps.clock(500);

        // 陈老师 tips the host; the board lists her, not him, and its 去打赏 opens the panel at once
        JsonObject tip = new JsonObject();
        tip.addProperty("uid", "100003");
        tip.addProperty("kind", "reward");
        tip.addProperty("amount", 50);
        tip.addProperty("teacher_uid", "100002");
        tip.addProperty("status", 1);
        tip.addProperty("create_time", server.state().now());
        server.state().insert("orders", tip);
        goRewardFromBoard(room, "陈老师");
        assertTrue("no gift panel opens", AppRunner.waitUntil(5000, drawer::isOpened));

        // the flower sent from it is paid and kept as his tip to the host
        assertTrue(AppRunner.waitForTexts(5000, "鲜花").contains("鲜花"));
        AppRunner.waitUntil(500, () -> false);
        assertTrue(AppRunner.click("鲜花"));
        room.findViewById(R.id.reward).performClick();
        AppRunner.waitUntil(5000, () -> !server.state().table("live_rewards").isEmpty());
        List<JsonObject> tips = server.state().table("live_rewards");
        assertEquals(1, tips.size());
        assertEquals("100001", tips.get(0).get("uid").getAsString());
        assertEquals("100002", tips.get(0).get("teacher_uid").getAsString());
        assertEquals("82", tips.get(0).get("gift_id").getAsString());
    }
}
