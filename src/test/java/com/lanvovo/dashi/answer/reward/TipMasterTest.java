package com.lanvovo.dashi.answer.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.ChatSteps;
import com.lanvovo.dashi.answer.reward.fragment.ChatRoomRewardFragment;
import com.lanvovo.dashi.consultservice.code.PayParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.State;

/**
 * Tipping a master from the consult room's gift button. The amounts come from the server; the chosen one
 * becomes a reward order for the master, bound to the room, and the pay sheet opens for it unpaid. Paying it
 * with the user's ingots (seed: 120) is what makes the tip go through: the room acknowledges it, the tip sheet
 * closes and the tip shows in the room. What 小林 then types there is his: stored as his and shown on his side.
 */
@RunWith(RobolectricTestRunner.class)
public class TipMasterTest {

    private static final String ME = "100001";
    private static final String TEACHER = "100002";

    @Test
    public void aTipIsOrderedForTheMasterAndPaidOnlyThroughThePaySheet() {
        State state = AppRunner.server().state();
        JsonObject me = state.user(ME);
        AnswerSteps.addRoom("r10001", ME, TEACHER, true, 60);

        // 小林 logs in by phone from the start and opens his room with 周大师 from 周大师's page (咨询)
        String master = State.str(state.user(TEACHER), "nickname");
        Activity page = ChatSteps.roomFrom(AnswerSteps.masterPage(State.str(me, "phone"), master));
        // the gift button shows once the room's info says the user is a plain user
        View gift = page.findViewById(R.id.reward_teacher);
        AppRunner.waitUntil(30000, gift::isShown);
        assertTrue(gift.isShown());
        gift.performClick();

        String amount = page.getString(R.string.answer_ask_reward_yuan, "66");
        List<String> shown = AppRunner.waitForTexts(10000, amount);
        assertTrue("amounts in " + shown, shown.contains(amount));

        // a wrong amount of one's own is refused: the field takes no letters, and 0 is refused on 打赏
        EditText own = ((FragmentActivity) page).getSupportFragmentManager()
                .findFragmentByTag(ChatRoomRewardFragment.class.getName()).requireView().findViewById(R.id.custom_input);
        own.getText().append("abc");
        AppRunner.idle();
        assertEquals("", own.getText().toString());
        own.getText().append("0");
        assertTrue(AppRunner.click(page.getString(R.string.answer_ask_reward_teacher)));
        assertEquals(page.getString(com.talvavan.lingjidashi.base.R.string.base_reward_less_zero), ShadowToast.getTextOfLatestToast());
        own.getText().clear();
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(amount));
        assertTrue(AppRunner.click(page.getString(R.string.answer_ask_reward_teacher)));

        Intent sheet = AppRunner.nextStarted(10000);
        assertNotNull("pay sheet", sheet);
        List<JsonObject> orders = state.where("orders", o -> ME.equals(State.str(o, "uid")) && "reward".equals(State.str(o, "kind")));
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals(TEACHER, State.str(order, "teacher_uid"));
        assertEquals(66, State.num(order, "amount"));
        assertEquals(0, State.num(order, "status"));
        PayParams pay = (PayParams) sheet.getSerializableExtra(PayParams.PAY_PARAMS);
        assertEquals(State.str(order, "third_order_id"), pay.getOrderId());
        assertEquals(7, pay.getType());
        AppRunner.waitUntil(5000, () -> "r10001".equals(State.str(order, "room_id")));
        assertEquals("r10001", State.str(order, "room_id"));
        assertEquals(120, State.num(me, "coin") + State.num(me, "given_coin"));

        // paying the tip with the user's ingots in the pay sheet
        Activity paySheet = AppRunner.launch(sheet);
        String ingots = paySheet.getString(com.lanvovo.dashi.pay.R.string.pay_ingot_coin) + ":66";
        List<String> sheetTexts = AppRunner.waitForTexts(5000, ingots);
        assertTrue("ingots in " + sheetTexts, sheetTexts.contains(ingots));
        assertTrue(AppRunner.click(ingots));
        assertTrue(AppRunner.click(paySheet.getString(com.lanvovo.dashi.pay.R.string.pay_confirm_pay)));
        AppRunner.waitUntil(5000, () -> State.num(order, "status") == 1);
        assertEquals(1, State.num(order, "status"));
        assertEquals(54, State.num(me, "coin") + State.num(me, "given_coin"));

        // the sheet's result reaches the room: the tip is acknowledged, the tip sheet closes and the tip shows in the room
        AppRunner.waitUntil(5000, paySheet::isFinishing);
        shadowOf(page).receiveResult(sheet, shadowOf(paySheet).getResultCode(), shadowOf(paySheet).getResultIntent());
        AppRunner.idle();
        assertEquals(page.getString(com.talvavan.lingjidashi.base.R.string.base_pay_success), ShadowToast.getTextOfLatestToast());
        assertTrue("tip sheet closed", AppRunner.waitUntil(5000, () ->
                ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag(ChatRoomRewardFragment.class.getName()) == null));
        assertFalse(page.isFinishing());
        View list = page.findViewById(R.id.tea_list);
        assertTrue("tip in the room", AppRunner.waitUntil(10000, () -> find(list, amount) != null));

        // what 小林 then types in the room is his
        String question = "我明年适合换工作吗？";
        ((EditText) page.findViewById(R.id.input_edit_text)).setText(question);
        page.findViewById(R.id.send).performClick();
        assertTrue("text stored", AppRunner.waitUntil(10000, () -> !state.where("chat_messages",
                m -> "r10001".equals(State.str(m, "room_id")) && question.equals(State.str(m, "content"))).isEmpty()));
        JsonObject sent = state.where("chat_messages", m -> question.equals(State.str(m, "content"))).get(0);
        assertEquals(ME, State.str(sent, "from_uid"));
        assertEquals(TEACHER, State.str(sent, "to_uid"));
        assertTrue("text on 小林's side", AppRunner.waitUntil(10000, () -> {
            View row = find(list, question);
            while (row != null && row.getParent() != list) row = (View) row.getParent();
            return row != null && row.findViewById(R.id.chat_content_bg) != null;
        }));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
