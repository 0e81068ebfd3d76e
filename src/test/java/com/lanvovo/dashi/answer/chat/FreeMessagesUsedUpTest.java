package com.lanvovo.dashi.answer.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.reward.fragment.ChatRoomRewardFragment;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.pay.internal.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import standin.server.State;

/**
 * 小林 chats in 周大师's free room until the free messages are used up; the room lists the services
 * offered with the notice (seed: 八字详批, 流年运势), not the version row, and a service's row orders it: an unpaid
 * order for that service on the server and its pay sheet, whose 合计 is the service's price (38), paid with
 * his ingots. Once they are used up, the limit notice takes the input bar's place, and a message sent past the
 * allowance doesn't reach the master; a question tapped on the 猜您想咨询 card counts and is refused as
 * a typed one is. The notice's halves: 打赏大师 opens the tip page, 结束咨询 ends the consult.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeMessagesUsedUpTest {

    @Test
    public void usedUpFreeMessagesOfferTheMastersServicesAndARowOrdersOne() throws Exception {
        State state = AppRunner.server().state();
        Activity room = ChatSteps.roomFromMasterPage("13800000001", "周大师");
        String roomId = room.getIntent().getStringExtra("extra_room_id");
        long free = State.num(state.config(), "free_chat_msgs");
        for (int i = 1; i <= free; i++) {
            int sent = i;
            // the last free one is a question tapped on the 猜您想咨询 card, which counts as a typed one
            if (i < free) ChatSteps.send(room, "第" + i + "个问题");
            else ask(room, "我和他还有复合的可能吗");
            assertTrue(AppRunner.waitUntil(10000, () -> state.where("chat_messages", m -> roomId.equals(State.str(m, "room_id"))).size() == sent));
        }
        // the limit notice takes the input bar's place: nothing is left to type in
        assertTrue(AppRunner.waitUntil(5000, () -> room.findViewById(R.id.tea_chat_other_bottom).isShown()));
        assertNull(ChatSteps.input(room));
        // its two halves say what they do, and nothing else shows: 打赏大师 opens the tip page
        View notice = room.findViewById(R.id.tea_chat_other_bottom);
        String end = room.getString(R.string.answer_chat_finish_consult_finish), tip = room.getString(R.string.answer_ask_reward_teacher);
        assertEquals(List.of(end, tip), AppRunner.textsIn(notice));
        AppRunner.tap(ChatSteps.find(notice, tip));
        FragmentManager pages = ((FragmentActivity) room).getSupportFragmentManager();
        assertNotNull("tip page", pages.findFragmentByTag(ChatRoomRewardFragment.class.getName()));
        room.onBackPressed();
        AppRunner.idle();
        assertNull(pages.findFragmentByTag(ChatRoomRewardFragment.class.getName()));
        // a text his other app still sends is refused: not kept, not passed to the master
        ChatSteps.MasterApp master = new ChatSteps.MasterApp(State.str(state.room(roomId), "to_uid"), roomId);
        ChatSteps.MasterApp other = new ChatSteps.MasterApp(State.str(state.room(roomId), "from_uid"), roomId);
        JsonObject text = new JsonObject();
        text.addProperty("msg_type", 1);
        text.addProperty("content", "第" + (free + 1) + "个问题");
        other.send(text);
        assertTrue(AppRunner.waitUntil(5000, () -> other.received.stream().anyMatch(f -> State.num(f, "code") == 403)));
        // and so is a tapped one: the room says why
        View list = room.findViewById(R.id.tea_list);
        int told = Collections.frequency(AppRunner.textsIn(list), "免费消息已用完");
        ask(room, "今年我的正缘会出现吗");
        assertTrue(AppRunner.waitUntil(5000, () -> Collections.frequency(AppRunner.textsIn(list), "免费消息已用完") == told + 1));
        assertEquals(free, state.where("chat_messages", m -> roomId.equals(State.str(m, "room_id"))).size());
        assertTrue(master.received.toString(), master.received.isEmpty());
        master.close();
        other.close();

        View offer = ChatSteps.row(room, R.id.rv_list);
        List<String> texts = AppRunner.textsIn(offer);
        assertTrue(texts.toString(), texts.containsAll(List.of("八字详批", "流年运势", room.getString(R.string.answer_server_see_more))));
        assertFalse(AppRunner.textsIn(room.findViewById(R.id.tea_list)).contains(room.getString(R.string.answer_ask_teacher_chat_version_too_low_tip)));

        int orders = state.table("orders").size();
        AppRunner.tap(ChatSteps.find(offer, "流年运势"));
        Intent sheet = AppRunner.nextStarted(PayActivity.class, 10000);
        assertNotNull("pay sheet", sheet);
        JsonObject made = state.table("orders").get(orders);
        assertEquals(((PayParams) sheet.getSerializableExtra(PayParams.PAY_PARAMS)).getOrderId(), State.str(made, "third_order_id"));
        assertEquals("1102", State.str(made, "subject_id"));
        assertEquals(0, State.num(made, "status"));
        // the sheet's 合计 is the service's price, and his ingots pay it
        Activity paySheet = AppRunner.launch(sheet);
        String ingots = paySheet.getString(com.lanvovo.dashi.pay.R.string.pay_ingot_coin) + ":38";
        assertTrue(AppRunner.waitForTexts(5000, ingots).contains(ingots));
        assertEquals("￥38", ((TextView) paySheet.findViewById(com.lanvovo.dashi.pay.R.id.total)).getText().toString());
        assertTrue(AppRunner.click(ingots));
        assertTrue(AppRunner.click(paySheet.getString(com.lanvovo.dashi.pay.R.string.pay_confirm_pay)));
        assertTrue(AppRunner.waitUntil(5000, () -> paySheet.isFinishing() && !state.where("orders", o -> "1102".equals(State.str(o, "subject_id"))
                && State.num(o, "amount") == 38 && State.num(o, "status") == 1).isEmpty()));
        // the notice's 结束咨询 ends the consult: the room closes
        AppRunner.tap(ChatSteps.find(notice, end));
        assertTrue(room.isFinishing());
    }

    /** Taps the room's 猜你想问 and the question on its card. */
    private static void ask(Activity room, String question) {
        AppRunner.tap(ChatSteps.find(room.getWindow().getDecorView(), room.getString(R.string.answer_chat_guess_you_want)));
        View card = room.findViewById(R.id.cl_guess_you_want);
        assertTrue(AppRunner.waitUntil(15000, () -> AppRunner.textsIn(card).contains(question)));
        AppRunner.tap(ChatSteps.find(card, question));
    }
}
