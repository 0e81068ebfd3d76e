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
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.ChatActivity;
import com.lanvovo.dashi.service.answer.OrderTypeEnum;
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
        State state = AppRunner.server().state();
        AppRunner.signIn("100001");
        JsonObject room = state.where("rooms", r -> "100001".equals(State.str(r, "from_uid"))).get(0);
        String teacher = State.str(state.user(State.str(room, "to_uid")), "nickname");

        Intent intent = new Intent(AppRunner.app(), OrderActivity.class);
        intent.putExtra("extra_order_type", OrderTypeEnum.CONSULT.getCode());
        intent.putExtra("extra_order_only_no_evaluate", false);
        AppRunner.launch(intent);
        assertTrue(teacher + " in " + AppRunner.texts(), AppRunner.waitForTexts(15000, teacher).contains(teacher));
        assertTrue(AppRunner.click(teacher));

        Intent opened = AppRunner.nextStarted(ChatActivity.class, 10000);
        assertNotNull("room opened", opened);
        assertEquals(ConsultRoomTypeEnum.PAY, opened.getSerializableExtra("extra_consult_room_type"));
        Activity page = AppRunner.launch(opened);
        assertTrue(((FragmentActivity) page).getSupportFragmentManager().getFragments().get(0) instanceof ChatActivity.RoomFragment);
        assertFalse("no input on the record page", page.findViewById(R.id.input_edit_text).isShown());
    }
}
