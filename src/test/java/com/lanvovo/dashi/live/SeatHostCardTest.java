package com.lanvovo.dashi.live;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvovo.dashi.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.server.State;

/**
 * Issue 88.2: 小林 (100001), seated in 周大师's room (she applies, the host takes her up), taps the host's avatar in her question's row:
 * the host's card opens, as from the top bar's avatar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SeatHostCardTest {

    @Test
    public void aSeatedGuestOpensTheHostsCardFromTheQuestionRow() {
        State st = AppRunner.server().state();
        st.user("100001").addProperty("vip_today", true);
        // she applies for the paid seat (agreeing to the price), closes the queue notice, and the host seats her
        Activity room = LiveRoomSteps.enterRoom();
        assertTrue(AppRunner.click(room.getString(R.string.live_room_apply_consult)));
        assertTrue(AppRunner.waitUntil(5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertTrue(AppRunner.waitUntil(5000, () -> st.find("seats", "uid", "100001") != null));
        AppRunner.waitForTexts(5000, room.getString(R.string.base_my_know_the));
        assertTrue(AppRunner.click(room.getString(R.string.base_my_know_the)));
        LiveRoomSteps.othersCall("100002", "/v1/apply_review", "lid", "501", "apply_id", State.str(st.find("seats", "uid", "100001"), "id"));
        assertTrue(AppRunner.waitUntil(5000, () -> room.findViewById(R.id.teacher_avatar).isShown()));
        AppRunner.tap(room.findViewById(R.id.teacher_avatar));
        String follows = room.getString(R.string.live_room_follow_count, "");
        List<String> texts = AppRunner.waitForTexts(5000, t -> t.stream().anyMatch(x -> x.startsWith(follows)));
        assertTrue(texts.toString(), texts.stream().anyMatch(x -> x.startsWith(follows)));
    }
}
