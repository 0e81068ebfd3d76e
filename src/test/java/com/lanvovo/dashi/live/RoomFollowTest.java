package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

/**
 * V15: in the audio room a signed-in user taps the follow button in the top bar; the server records that the user
 * follows the room's master, the room says so and the follow button gives way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class RoomFollowTest {

    @Test
    public void followingTheMasterFromTheTopBarIsRecorded() {
        StandInServer server = AppRunner.server();
        Intent intent = LiveRoomSteps.tapRoomInLiveTab();
        assertNotNull(intent);
        Activity room = AppRunner.launch(intent);
        RecyclerView seats = room.findViewById(R.id.seat_queue_list);
        String follow = room.getString(com.talvavan.lingjidashi.base.R.string.base_follow1);
        List<String> texts = LiveRoomSteps.waitForRoom(room, seats, follow);
        assertTrue(texts.toString(), texts.contains("周大师") && texts.contains(follow));
        assertTrue(server.state().where("follows", f -> "100001".equals(f.get("uid").getAsString())
                && "100002".equals(f.get("to_uid").getAsString())).isEmpty());

        assertTrue(AppRunner.click(follow));

        String followed = room.getString(R.string.live_room_follow_success2);
        AppRunner.waitUntil(5000, () -> followed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(followed, ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state().where("follows", f -> "100001".equals(f.get("uid").getAsString())
                && "100002".equals(f.get("to_uid").getAsString())).size());
        AppRunner.idle();
        assertFalse(AppRunner.texts().contains(follow));
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
