package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A signed-in user goes to a live that has not started yet (status WAIT) from the program's entries; the audio
 * room route opens its preview with the title and host the server holds, instead of the room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LiveForeshowTest {

    @Test
    public void aWaitingLiveShowsItsPreview() {
        Intent room = LiveRoomSteps.goToLive(LiveRoomSteps.logIn("100001"), "往期：塔罗入门");
        assertNotNull(room);
        assertEquals(AudioLiveRoomActivity.class.getName(), room.getComponent().getClassName());

        Activity activity = AppRunner.launch(room);
        String host = activity.getString(R.string.live_room_foreshow_host, "陈老师");
        List<String> texts = AppRunner.waitForTexts(8000, "往期：塔罗入门", host);
        assertTrue(texts.toString(), texts.contains(host));
        assertTrue(texts.contains("往期：塔罗入门"));
        assertTrue(activity.findViewById(R.id.foreshow_cover) != null);
        assertTrue(activity.findViewById(R.id.seat_queue_list) == null);
        assertFalse(activity.isFinishing());
    }
}
