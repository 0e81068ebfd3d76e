package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

/**
 * In the audio room a signed-in user who does not follow its master is offered the floating follow bar (the
 * master's name and 关注) a moment after the room's goods answer; tapping its 关注 records at the server that the user
 * follows the room's master, the room's message names him as the follower, and the top bar's 关注 goes. While the bar
 * shows, the newest chat card's 去打赏 lies above it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class RoomFollowTest {

    @Test
    public void followingTheMasterFromTheFollowBarIsRecorded() {
        StandInServer server = AppRunner.server();
        Intent intent = LiveRoomSteps.tapRoomInLiveTab();
        assertNotNull(intent);
        Activity room = AppRunner.launch(intent);
        RecyclerView seats = room.findViewById(R.id.seat_queue_list);
        String follow = room.getString(R.string.live_room_follow);
        List<String> texts = LiveRoomSteps.waitForRoom(room, seats, "周大师");
        assertTrue(texts.toString(), texts.contains("周大师"));
        assertTrue(server.state().where("follows", f -> "100001".equals(f.get("uid").getAsString())
                && "100002".equals(f.get("to_uid").getAsString())).isEmpty());

        View topBar = room.findViewById(R.id.top_bar);
        assertTrue(AppRunner.textsIn(topBar).contains(follow));

        // the bar comes up a few seconds after the room's goods answer, with the master's name and 关注
        View bar = room.findViewById(R.id.follow_layout);
        long end = System.currentTimeMillis() + 10000;
        while (!bar.isShown() && System.currentTimeMillis() < end) {
            LiveRoomSteps.clock(200);
            AppRunner.sleep(20);
        }
        assertTrue(bar.isShown());
        assertTrue(AppRunner.textsIn(bar).toString(), AppRunner.textsIn(bar).containsAll(List.of("周大师", follow)));
        // the newest chat card, the host's reward card, lies above the bar: its 去打赏 is not covered
        JsonObject card = new JsonObject();
        card.addProperty("msg", "喜欢老师就打赏一下吧");
        LiveRoomSteps.othersPost("100002", "周大师", "host", LiveRoomSteps.element("reward_card", card));
        String goReward = room.getString(R.string.live_side_ranking_go_reward);
        assertTrue(AppRunner.waitForTexts(5000, goReward).contains(goReward));
        Rect go = new Rect(), covered = new Rect();
        assertTrue(AppRunner.find(room.getWindow().getDecorView(), goReward).getGlobalVisibleRect(go));
        bar.getGlobalVisibleRect(covered);
        assertFalse(go + " under " + covered, Rect.intersects(go, covered));
        TextView button = bar.findViewById(R.id.follow);
        assertEquals(follow, button.getText().toString());
        AppRunner.tap(button);

        String followed = room.getString(R.string.live_room_follow_success);
        AppRunner.waitUntil(5000, () -> followed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(followed, ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state().where("follows", f -> "100001".equals(f.get("uid").getAsString())
                && "100002".equals(f.get("to_uid").getAsString())).size());
        // the room's message names the follower, and the top bar no longer offers 关注
        String said = room.getString(R.string.live_room_im_follow_host3, "小林", "周大师", "命理师");
        texts = AppRunner.waitForTexts(5000, said);
        assertTrue(texts.toString(), texts.contains(said));
        assertTrue(AppRunner.textsIn(topBar).toString(), !AppRunner.textsIn(topBar).contains(follow));
    }
}
