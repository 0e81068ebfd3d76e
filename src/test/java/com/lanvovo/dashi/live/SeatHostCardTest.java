package com.lanvovo.dashi.live;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.State;

/**
 * Issue 88.2: 小林 (100001), seated in 周大师's room with her question, taps the host's avatar in her question's row:
 * the host's card opens, as from the top bar's avatar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SeatHostCardTest {

    @Test
    public void aSeatedGuestOpensTheHostsCardFromTheQuestionRow() {
        State st = AppRunner.server().state();
        JsonObject seat = new JsonObject();
        seat.addProperty("lid", "501");
        seat.addProperty("live_id", "501");
        seat.addProperty("uid", "100001");
        seat.addProperty("issue", "今年换工作好吗");
        seat.addProperty("status", "sit");
        seat.addProperty("create_time", st.now());
        st.insert("seats", seat);

        Activity room = LiveRoomSteps.enterRoom("100001", "周大师聊八字");
        AppRunner.waitForTexts(5000, t -> t.stream().anyMatch(x -> x.contains("今年换工作好吗")));
        AppRunner.tap(room.findViewById(R.id.teacher_avatar));
        String follows = room.getString(R.string.live_room_follow_count, "");
        List<String> texts = AppRunner.waitForTexts(5000, t -> t.stream().anyMatch(x -> x.startsWith(follows)));
        assertTrue(texts.toString(), texts.stream().anyMatch(x -> x.startsWith(follows)));
    }
}
