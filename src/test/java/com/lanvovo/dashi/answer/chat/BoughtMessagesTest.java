package com.lanvovo.dashi.answer.chat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.pay.internal.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.State;

/**
 * At the limit of 周大师's free room, 小林 buys more messages from the room's tip (4 元宝, 确认支付 with the
 * agreement ticked); his next text goes out in the same open room: his bubble shows it and the master's app gets it.
 */
@RunWith(RobolectricTestRunner.class)
public class BoughtMessagesTest {

    private static final String ME = "100001";

    @Test
    public void boughtMessagesLetTheNextTextGoOutInTheOpenRoom() throws Exception {
        State state = AppRunner.server().state();
        Activity room = ChatSteps.roomFromMasterPage(State.str(state.user(ME), "phone"), "周大师");
        String roomId = room.getIntent().getStringExtra("extra_room_id");
        ChatSteps.MasterApp master = new ChatSteps.MasterApp("100002", roomId);
        long free = State.num(state.config(), "free_chat_msgs");
        for (int i = 1; i <= free; i++) {
            send(room, "第" + i + "个问题");
        }

        // the room's tip links to buying more; the sheet's 元宝 pay them with the agreement ticked
        String shownTip = "购买消息后可继续向老师咨询";
        TextView tip = ChatSteps.find(ChatSteps.row(room, shownTip, h -> ChatSteps.find(h.itemView, shownTip) != null), shownTip);
        ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tip);
        Activity paySheet = AppRunner.launchNext(PayActivity.class, 10000);
        String ingots = paySheet.getString(com.lanvovo.dashi.pay.R.string.pay_ingot_coin);
        String count = paySheet.getString(com.lanvovo.dashi.pay.R.string.pay_chat_count_title);
        AppRunner.waitForTexts(5000, count, ingots);
        assertTrue(AppRunner.textsIn(paySheet.getWindow().getDecorView()).containsAll(List.of(count, "4", ingots)));
        assertTrue(AppRunner.click(ingots));
        paySheet.findViewById(com.lanvovo.dashi.pay.R.id.cb_agreement).performClick();
        assertTrue(AppRunner.click(paySheet.getString(com.lanvovo.dashi.pay.R.string.pay_confirm_pay)));
        assertTrue(AppRunner.waitUntil(5000, () -> paySheet.isFinishing() && !state.where("orders", o -> roomId.equals(State.str(o, "subject_id"))
                && "free_chat".equals(State.str(o, "kind")) && State.num(o, "status") == 1).isEmpty()));

        // the room's limit bar gives way to its input, and the next text goes out in the same room
        assertTrue("limit bar gone", AppRunner.waitUntil(5000, () -> !room.findViewById(R.id.tea_chat_other_bottom).isShown()));
        String next = "买了消息再问";
        send(room, next);
        ChatSteps.row(room, next, h -> h.itemView.findViewById(R.id.chat_content_bg) != null && ChatSteps.find(h.itemView, next) != null);
        assertTrue(master.received.toString(), AppRunner.waitUntil(5000, () -> master.received.stream().anyMatch(f -> f.get("data") instanceof JsonObject
                && ME.equals(State.str(f.getAsJsonObject("data"), "from_uid")) && f.getAsJsonObject("data").toString().contains(next))));
        master.close();
    }

    private static void send(Activity room, String text) {
        ChatSteps.send(room, text);
        ChatSteps.row(room, text, h -> ChatSteps.find(h.itemView, text) != null);
    }
}
