package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.room.upseat.UpseatApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

/**
 * Issue 91.3: 小林 (100001), seated in 周大师's room without a question (she applies for the paid seat, the host
 * takes her up), opens her question card from the room's question row; its 去填写问题 opens the seat question page
 * (/live/live_up_apply_for) for her application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SeatWriteQuestionTest {

    @Test
    public void aSeatedGuestWithoutAQuestionOpensTheQuestionPageFromHerCard() {
        Activity room = LiveRoomSteps.seatedInRoom();
        State st = AppRunner.server().state();
        String applyId = State.str(st.find("seats", "uid", "100001"), "id");
        assertTrue(AppRunner.waitUntil(5000, () -> room.findViewById(R.id.ll_question) != null && room.findViewById(R.id.ll_question).isShown()
                && room.findViewById(R.id.ll_question).getHeight() > 0));
        AppRunner.tap(room.findViewById(R.id.ll_question));

        String write = room.getString(R.string.live_write_question);
        assertTrue(AppRunner.waitUntil(5000, () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString().endsWith(write)));
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.content));
        Intent page = AppRunner.nextStarted(5000);
        assertNotNull("去填写问题 opens a page", page);
        assertEquals(UpseatApplyActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(applyId, page.getStringExtra("extra_apply_id"));
        assertEquals("501", page.getStringExtra("extra_l_id"));
    }
}
