package com.lanvovo.dashi.answer.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.service.answer.ConsultRoomTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.State;

/**
 * A8: buying more chat messages inside a consult room. The room's tip that the free messages are used up
 * links to the purchase: tapping it makes an order for the messages on the server (unpaid) and opens the
 * pay sheet for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomPayTest {

    private static final String ME = "100001";
    private static final String TEACHER = "100002";

    @Test
    public void theMessagePackTipOpensThePaySheetForAnUnpaidOrder() {
        State state = AppRunner.server().state();
        AppRunner.signIn(ME);

        AnswerSteps.addRoom("r8001", ME, TEACHER, true, 600);
        // the room's page-jump tip (msg_type 27) sent when the free messages ran out
        JsonObject content = new JsonObject();
        content.addProperty("global_type", "ask_question");
        content.addProperty("func_type", "askroom_pay");
        JsonObject action = new JsonObject();
        action.addProperty("action", "ask_question");
        action.add("action_content", content);
        JsonArray actions = new JsonArray();
        actions.add(action);
        JsonObject tip = new JsonObject();
        tip.addProperty("content", "免费消息已用完，#购买消息#后继续咨询");
        tip.add("actions", actions);
        JsonObject msg = new JsonObject();
        msg.addProperty("room_id", "r8001");
        msg.addProperty("from_uid", TEACHER);
        msg.addProperty("to_uid", ME);
        msg.addProperty("msg_type", 27);
        msg.add("tip", tip);
        msg.addProperty("create_time", state.now() - 30);
        state.insert("chat_messages", msg);

        Activity page = AnswerSteps.openRoom(ME, "r8001", ConsultRoomTypeEnum.FREE, 10000);
        String shownTip = "免费消息已用完，购买消息后继续咨询";
        List<String> shown = AppRunner.waitForTexts(15000, shownTip);
        assertTrue("tip in " + shown, shown.contains(shownTip));

        TextView tipView = find(page.findViewById(R.id.tea_list), shownTip);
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

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
