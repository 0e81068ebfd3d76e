/*
 * Checks that buying a service the master recommends in the free room leaves the room's free
 * messages untouched. The master's socket pushes a msg_type 6 recommendation for service 1102, and
 * the user pays for it with ingots from its pay-now button. The test then waits for the
 * enter_pay_room row. It sends free_chat_msgs texts, checking before each that the limit bar is
 * hidden and after each that the server holds one more. The limit bar is expected only after the
 * last text.
 */
package com.lanvovo.dashi.answer.chat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/**
 * 小林 buys 周大师's recommended 流年运势 in the free room (the paid notice comes in his name); his free
 * messages are all still there: each text goes out, and the limit comes only after the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class BoughtServiceAllowanceTest {

    @Test
    public void aServiceBoughtInTheRoomLeavesTheFreeMessages() throws Exception {
        State state = AppRunner.server().state();
        Activity room = ChatSteps.roomFromMasterPage("13800000001", "周大师");
        String roomId = room.getIntent().getStringExtra("extra_room_id");
        ChatSteps.MasterApp master = new ChatSteps.MasterApp("100002", roomId);
        JsonObject recommend = new JsonObject();
        recommend.addProperty("msg_type", 6);
        recommend.addProperty("service_id", "1102");
        master.send(recommend);
        AppRunner.tap(ChatSteps.find(ChatSteps.row(room, R.id.server_buy), room.getString(R.string.consultservice_ask_teacher_pay_now)));
        Intent sheet = AppRunner.nextStarted(10000);
        Activity paySheet = AppRunner.launch(sheet);
        // The ingot option's text carries the price after a colon, so matching the whole label
        // also checks the 38 price.
        String ingots = paySheet.getString(com.lanvovo.dashi.pay.R.string.pay_ingot_coin) + ":38";
        assertTrue(AppRunner.waitForTexts(5000, ingots).contains(ingots));
        assertTrue(AppRunner.click(ingots));
        assertTrue(AppRunner.click(paySheet.getString(com.lanvovo.dashi.pay.R.string.pay_confirm_pay)));
        // The free texts are sent only after this row appears in the room's list.
        ChatSteps.row(room, R.id.enter_pay_room);

        View limit = room.findViewById(R.id.tea_chat_other_bottom);
        long free = State.num(state.config(), "free_chat_msgs");
        for (int i = 1; i <= free; i++) {
            // The lambda below needs an effectively final copy of i.
            int sent = i;
            assertTrue("limit before text " + i, !limit.isShown());
            ChatSteps.send(room, "第" + i + "个问题");
            // Only the user's msg_type 1 texts in this room are counted, so the recommendation and
            // paid notice are excluded; with free = 3 the waits expect 1, then 2, then 3.
            assertTrue(AppRunner.waitUntil(10000, () -> state.where("chat_messages", m -> roomId.equals(State.str(m, "room_id"))
                    && State.num(m, "msg_type") == 1 && "100001".equals(State.str(m, "from_uid"))).size() == sent));
        }
        assertTrue(AppRunner.waitUntil(5000, limit::isShown));
        master.close();
    }
}
