package com.lanvovo.dashi.answer.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.service.answer.AnswerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.State;

/**
 * A free consult room, opened as a master's "consult" buttons open one (AnswerService
 * routerFreeConsultingRoomAutoCreate): each text sent comes back into the room's list; once the free messages are
 * used up the room says so, and its tip links to buying more: an order for the messages on the server (unpaid)
 * and the pay sheet for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomPayTest {

    private static final String ME = "100001";
    private static final String TEACHER = "100002";

    @Test
    public void sentTextsShowAndUsedUpFreeMessagesLeadToBuyingMore() {
        State state = AppRunner.server().state();
        AppRunner.signIn(ME);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().navigation(AnswerService.class).routerFreeConsultingRoomAutoCreate(from, TEACHER, null);
        Activity page = AppRunner.next(20000);
        assertNotNull("consult room page", page);

        long free = State.num(state.config(), "free_chat_msgs");
        for (int i = 1; i <= free; i++) {
            String text = "第" + i + "个问题";
            ChatSteps.send(page, text);
            ChatSteps.row(page, text, h -> ChatSteps.find(h.itemView, text) != null);
        }
        JsonObject room = state.where("rooms", r -> ME.equals(State.str(r, "from_uid")) && TEACHER.equals(State.str(r, "to_uid"))).get(0);
        String roomId = State.str(room, "room_id");
        assertEquals(free, state.where("chat_messages", m -> roomId.equals(State.str(m, "room_id"))).size());

        // the room's tip that the free messages are used up, with its link to buy more
        String shownTip = "购买消息后可继续向老师咨询";
        String last = "第" + free + "个问题";
        ChatSteps.row(page, last, h -> ChatSteps.find(h.itemView, last) != null);
        TextView tipView = ChatSteps.find(ChatSteps.row(page, shownTip, h -> ChatSteps.find(h.itemView, shownTip) != null), shownTip);
        ClickableSpan[] links = ((Spanned) tipView.getText()).getSpans(0, tipView.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(tipView);
        Intent sheet = AppRunner.nextStarted(10000);
        assertNotNull("pay sheet", sheet);
        assertEquals("com.lanvovo.dashi.pay.internal.PayActivity", sheet.getComponent().getClassName());

        List<JsonObject> orders = state.where("orders", o -> ME.equals(State.str(o, "uid")) && "free_chat".equals(State.str(o, "kind")));
        assertEquals(1, orders.size());
        assertEquals(0, State.num(orders.get(0), "status"));
        PayParams pay = (PayParams) sheet.getSerializableExtra(PayParams.PAY_PARAMS);
        assertEquals(State.str(orders.get(0), "third_order_id"), pay.getOrderId());
        assertEquals(10, pay.getType());
    }

}
