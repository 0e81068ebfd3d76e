package com.lanvovo.dashi.live;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvovo.dashi.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Issue 88.2: 小林 (100001), seated in 周大师's room (she applies, the host takes her up), taps the host's avatar in her question's row:
 * the host's card opens, as from the top bar's avatar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SeatHostCardTest {

    @Test
    public void aSeatedGuestOpensTheHostsCardFromTheQuestionRow() {
        Activity room = LiveRoomSteps.seatedInRoom();
        assertTrue(AppRunner.waitUntil(5000, () -> room.findViewById(R.id.teacher_avatar).isShown()));
        AppRunner.tap(room.findViewById(R.id.teacher_avatar));
        String follows = room.getString(R.string.live_room_follow_count, "");
        List<String> texts = AppRunner.waitForTexts(5000, t -> t.stream().anyMatch(x -> x.startsWith(follows)));
        assertTrue(texts.toString(), texts.stream().anyMatch(x -> x.startsWith(follows)));
    }
}
