package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.TextureView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.State;

/**
 * The master 100003 hosts her video live (塔罗情感夜话, camera on) from the Live tab: it opens as a video room;
 * with 小林 seated, her question bar shows him with 加时, which adds the minutes picked to his turn at the server; her
 * tool box sends the reward card (去打赏) to the room; when 小林 leaves his seat the host is asked to invite the next
 * in the queue (周大师), and confirming seats him.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class HostVideoRoomTest {

    @Test
    public void theHostAddsTimeSendsTheRewardCardAndInvitesTheNextGuest() {
        State st = AppRunner.server().state();
        Activity room = AppRunner.launch(LiveRoomSteps.tapInLiveTab(LiveRoomSteps.logIn("100003"), "塔罗情感夜话"));
        // her room is in its IM group, so it hears of the seats (the home's Me tab below names 陈老师 at once)
        assertTrue(AppRunner.waitUntil(10000, () -> st.find("im_group_members", "group_id", "g502") != null));

        // 小林 and then 周大师 queue from their apps; the host lets 小林 up (as from her seat row)
        LiveRoomSteps.othersCall("100001", "/v1/seat_apply", "lid", "502", "live_id", "502", "issue", "感情怎么样");
        LiveRoomSteps.othersCall("100002", "/v1/seat_apply", "lid", "502", "live_id", "502", "issue", "问事业");
        JsonObject first = st.find("seats", "uid", "100001");
        LiveRoomSteps.othersCall("100003", "/v1/apply_review", "lid", "502", "apply_id", State.str(first, "id"));

        // the video room's question bar (its camera view) shows him, and 加时 adds five minutes to his turn
        String addTime = room.getString(R.string.live_room_operation_extra_time);
        List<String> texts = AppRunner.waitForTexts(10000, "小林", addTime);
        assertTrue(texts.toString(), texts.contains(addTime));
        assertTrue(room.findViewById(R.id.surfaceView) instanceof TextureView);
        assertTrue(AppRunner.click(addTime));
        String five = room.getString(R.string.live_room_add_seat_up_minutes, 5);
        assertTrue(AppRunner.waitForTexts(5000, five).contains(five));
        assertTrue(AppRunner.click(five));
        assertTrue(AppRunner.waitUntil(5000, () -> State.num(first, "added_time") == 300));

        // the tool box's 打赏 sends the reward card to the room's chat
        AppRunner.tap(room.findViewById(R.id.live_room_bottom_bar_more_btn));
        assertTrue(AppRunner.click(room.getString(R.string.live_room_reward)));
        String goReward = room.getString(R.string.live_side_ranking_go_reward);
        assertTrue(AppRunner.waitForTexts(5000, goReward).contains(goReward));

        // 小林 leaves his seat; the host is asked to invite 周大师, next in the queue, and confirming seats him
        LiveRoomSteps.othersCall("100001", "/v1/apply_review_with_cause", "lid", "502", "live_id", "502",
                "apply_id", State.str(first, "id"), "cause_type", "0", "cause", "咨询已完成", "role", "speaker");
        String inviteNext = room.getString(R.string.live_room_invite_next_title);
        texts = AppRunner.waitForTexts(5000, inviteNext, "周大师");
        assertTrue(texts.toString(), texts.contains(inviteNext));
        assertTrue(AppRunner.click(room.getString(R.string.base_confirm)));
        assertTrue(AppRunner.waitUntil(5000, () -> "sit".equals(State.str(st.find("seats", "uid", "100002"), "status"))));
        assertEquals(1, st.where("seats", s -> "502".equals(State.str(s, "lid"))).size());
    }
}
