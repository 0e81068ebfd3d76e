package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.room.ui.activity.LiveOverActivity;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.live.room.ui.component.impl.LiveCoreComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.State;

/**
 * 小林 (100001), seated in 周大师's room (she applies, the host takes her up), taps the host's avatar in her question's row:
 * the host's card opens, as from the top bar's avatar. Still seated (on mic, her stream published), 周大师
 * ends his live: her paid turn ends with it, charged once with its end told, and once her room has fetched its seats
 * again and the live's summary shows, her mic is closed and no stream of hers is left.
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

        // still seated, on mic (her stream published), 周大师 ends his live; once her room has fetched its seats again
        // (its poll), the live's summary opens: some seconds on her mic is closed, no stream of hers is left, and her
        // turn ended with the live, charged once with its end told
        State st = AppRunner.server().state();
        assertTrue(AppRunner.waitUntil(5000, () -> st.find("zego_streams", "stream_id", "live_501_100001") != null));
        LiveCoreComponent core = RoomComponentManager.getInstance().getLiveCoreComponent();
        long polls = AppRunner.requestCount("/v1/seat_list");
        LiveRoomSteps.othersCall("100002", "/v1/live_close", "live_id", "501");
        assertTrue(AppRunner.waitUntil(40000, () -> AppRunner.requestCount("/v1/seat_list") > polls));
        AppRunner.launchNext(LiveOverActivity.class, 5000);
        String over = room.getString(R.string.live_room_over_title);
        assertTrue(AppRunner.waitForTexts(5000, over).contains(over));
        AppRunner.waitUntil(3000, () -> false); // three seconds on, the app running meanwhile
        assertFalse(core.isMicEnabled());
        assertNull(st.find("zego_streams", "stream_id", "live_501_100001"));
        assertNull(st.find("seats", "uid", "100001"));
        assertEquals(1, st.where("im_group_messages", m -> m.toString().contains("paid_connect_end")).size());
    }
}
