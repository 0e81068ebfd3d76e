package com.lanvovo.dashi.live.side;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.LiveRoomSteps;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.tarot.TarotDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import standin.server.State;

/**
 * In her tarot live the host (陈老师) opens her tool box's 塔罗 with a guest (小林) on the seat: the tarot page
 * shows the three cards the guest drew with her application (/live/tarot_detail, extra_apply_seat_info), and "send"
 * returns the spread as a saved picture under extra_tarot_path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class TarotDetailTest {

    @Test
    public void theHostOpensTheSeatedGuestsCardsAndSendsThemAsOnePicture() {
        State st = AppRunner.server().state();
        Activity room = AppRunner.launch(LiveRoomSteps.tapInLiveTab(LiveRoomSteps.logIn("100003"), "塔罗情感夜话"));
        // her room is in its IM group, so it hears of the seats (the home's Me tab below names 陈老师 at once)
        assertTrue(AppRunner.waitUntil(10000, () -> st.find("im_group_members", "group_id", "g502") != null));

        // 小林 draws three cards and applies with them from her app; the host lets her up
        LiveRoomSteps.othersCall("100001", "/v1/live/tarot/draw");
        LiveRoomSteps.othersCall("100001", "/v1/seat_apply", "lid", "502", "live_id", "502", "issue", "他还会回来吗");
        String applyId = State.str(st.find("seats", "uid", "100001"), "id");
        LiveRoomSteps.othersCall("100001", "/v1/live/tarot/result", "apply_id", applyId, "result_id", "1");
        LiveRoomSteps.othersCall("100003", "/v1/apply_review", "lid", "502", "apply_id", applyId);
        String addTime = room.getString(R.string.live_room_operation_extra_time);
        assertTrue(AppRunner.waitForTexts(10000, "小林", addTime).contains(addTime));

        // her tool box's 塔罗 opens the guest's cards
        AppRunner.tap(room.findViewById(R.id.live_room_bottom_bar_more_btn));
        assertTrue(AppRunner.click(room.getString(R.string.live_room_tarot)));
        Activity page = AppRunner.launchNext(TarotDetailActivity.class, 5000);
        JsonArray cards = st.find("tarot_draws", "uid", "100001").getAsJsonArray("cards");
        String[] drawn = new String[3];
        for (int i = 0; i < 3; i++) {
            JsonObject card = cards.get(i).getAsJsonObject();
            drawn[i] = State.str(card, "name") + State.str(card, "face_text");
        }
        List<String> texts = AppRunner.waitForTexts(3000, drawn);
        assertTrue(texts.toString(), texts.containsAll(List.of(drawn)));

        assertTrue(AppRunner.click(page.getString(R.string.live_side_tarot_send)));
        AppRunner.waitUntil(5000, page::isFinishing);
        assertTrue(page.isFinishing());
        // the loading dialog shown while the picture is saved is gone
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        String path = shadowOf(page).getResultIntent().getStringExtra("extra_tarot_path");
        assertNotNull(path);
        assertTrue(new File(path).length() > 0);
    }
}
