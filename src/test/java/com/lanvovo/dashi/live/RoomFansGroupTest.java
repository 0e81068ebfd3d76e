package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.association.chat.FansGroupChatRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.StandInServer;

/**
 * In 陈老师's room a follower of hers joins her fans group from the room's chip, then enters the group's chat from the
 * chip and sends a text that reaches the group's messages, which the owner's app fetches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class RoomFansGroupTest {

    @Test
    public void aFollowerJoinsTheMastersFansGroupAndTalksInItsChat() {
        StandInServer server = AppRunner.server();
        Activity room = AppRunner.launch(LiveRoomSteps.tapRoomInLiveTab("100001", "塔罗情感夜话"));
        List<String> texts = LiveRoomSteps.waitForRoom(room, room.findViewById(R.id.seat_queue_list), "陈老师");
        assertTrue(texts.toString(), texts.contains("陈老师"));

        // The chip offers the group; its button (去升级 at a new user's level) joins it.
        View chip = room.findViewById(R.id.follow_join_group);
        assertTrue(AppRunner.waitUntil(5000, chip::isShown));
        assertTrue(AppRunner.click(room.getString(R.string.fans_group_join)));
        String join = room.getString(com.lanvovo.dashi.association_enter.R.string.live_fans_go_up);
        assertTrue(AppRunner.waitForTexts(5000, join).contains(join));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(join));
        assertTrue(AppRunner.waitUntil(5000, () -> !server.state().where("fans_members", m -> "302".equals(m.get("group_id")
                .getAsString()) && "100001".equals(m.get("uid").getAsString())).isEmpty()));

        // The server tells the room of the join: the chip now enters the group's chat.
        assertTrue(AppRunner.waitUntil(5000, () -> room.findViewById(R.id.gold).isShown()));
        AppRunner.tap(chip);
        Activity chat = AppRunner.launchNext(FansGroupChatRoomActivity.class, 5000);
        assertEquals("fg302", chat.getIntent().getStringExtra("key_im_group_id"));
        ((EditText) chat.findViewById(com.lanvovo.dashi.association.R.id.chat_room_input)).setText("陈老师晚上好");
        chat.findViewById(com.lanvovo.dashi.association.R.id.chat_room_send).performClick();
        assertTrue(AppRunner.waitUntil(5000, () -> !server.state().where("im_group_messages", m -> "fg302".equals(m.get("group_id")
                .getAsString()) && "100001".equals(m.get("sender").getAsString()) && m.get("elems").toString().contains("陈老师晚上好")).isEmpty()));
    }
}
