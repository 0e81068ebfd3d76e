/*
 * Opens the same consult-order list as MyOrdersTest and taps the paid room's master by nickname.
 * It captures the ChatActivity intent rather than letting it run, then launches that intent itself
 * to inspect the page it builds.
 */
package com.lanvovo.dashi.answer.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.ChatActivity;
import com.lanvovo.dashi.service.answer.ConsultRoomTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/** A paid room opened from the user's consult-room orders (as MyOrdersTest opens them) shows on the paid room's record page, without an input. */
@RunWith(RobolectricTestRunner.class)
public class PaidRoomRecordTest {

    @Test
    public void aPaidRoomOpensOnItsRecordPage() {
        JsonObject room = AnswerSteps.consultOrders("100001");
        String teacher = State.str(AppRunner.server().state().user(State.str(room, "to_uid")), "nickname");
        assertTrue(teacher + " in " + AppRunner.texts(), AppRunner.waitForTexts(15000, teacher).contains(teacher));
        assertTrue(AppRunner.click(teacher));

        Intent opened = AppRunner.nextStarted(ChatActivity.class, 10000);
        assertNotNull("room opened", opened);
        // The room type travels as a serializable extra, and a paid room must arrive as
        // ConsultRoomTypeEnum.PAY.
        assertEquals(ConsultRoomTypeEnum.PAY, opened.getSerializableExtra("extra_consult_room_type"));
        Activity page = AppRunner.launch(opened);
        // get(0) takes the first attached fragment as the room; any other fragment added ahead of
        // it fails this check.
        assertTrue(((FragmentActivity) page).getSupportFragmentManager().getFragments().get(0) instanceof ChatActivity.RoomFragment);
        // findViewById must still find the input, or this line throws; the record page only keeps
        // it from being shown.
        assertFalse("no input on the record page", page.findViewById(R.id.input_edit_text).isShown());
    }
}
