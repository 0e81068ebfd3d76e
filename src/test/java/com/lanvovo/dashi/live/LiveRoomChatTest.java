package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.lanvovo.dashi.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * V4: in the audio room a signed-in user taps the input, types a message and sends it; the message goes to the
 * room's IM group and shows in the room's chat; sending an empty message is refused with a tip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LiveRoomChatTest {

    @Test
    public void aTextSentInTheRoomShowsInItsChat() {
        Activity room = LiveRoomSteps.enterRoom();

        assertTrue(AppRunner.click(room.getString(R.string.live_room_bottom_bar_input_hint)));
        EditText input = room.findViewById(R.id.input);
        input.setText("老师好，想问事业");
        assertTrue(AppRunner.click(room.getString(R.string.base_send)));

        List<String> texts = LiveRoomSteps.waitForRoom(room, room.findViewById(R.id.seat_queue_list), "老师好，想问事业");
        assertTrue(texts.toString(), texts.contains("老师好，想问事业"));
        assertTrue(input.getText().toString().isEmpty());

        // an empty message is refused with a tip (taps on send less than half a second apart are dropped)
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        assertTrue(AppRunner.click(room.getString(R.string.base_send)));
        android.widget.Toast tip = ShadowToast.getLatestToast();
        assertNotNull(tip);
        assertEquals(room.getString(R.string.live_room_send_msg_is_empty),
                ((android.widget.TextView) tip.getView().findViewById(com.talvavan.lingjidashi.base.R.id.content)).getText().toString());
    }
}
