package com.lanvovo.dashi.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.chat.ChatSteps;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.pay.internal.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import standin.server.State;

/**
 * A teacher's set meals (/call/set_meal, as the consult room opens it on the service cards); buy call minutes:
 * price per minute, ±5-minute stepper, the agreement gate, the order on the pay sheet. Minutes, then a service card,
 * paid with ingots on the sheet: each time the page says 支付成功 once and closes.
 */
@RunWith(RobolectricTestRunner.class)
// tall enough for the cards above the price, its struck origin and coupon tag
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class SetmealTest {

    /** Every wanted text begins a shown text. */
    private static Predicate<List<String>> beginning(String... wanted) {
        return texts -> Arrays.stream(wanted).allMatch(w -> texts.stream().anyMatch(t -> t.startsWith(w)));
    }

    @Test
    public void minutesAndACardAreOrderedOnlyWithTheAgreementAndPaidOnTheSheet() {
        State state = AppRunner.server().state();
        JsonObject me = state.user("100001");
        CallSteps.offAir();
        // 小林 (seed: 120 ingots) in 周大师's room from the Consult tab; its 立即下单 opens the set meals on the service
        // cards (seed: 八字详批 88 first)
        Activity room = ChatSteps.roomFrom(AnswerSteps.masterFromTab(AnswerSteps.consultTab(State.str(me, "phone")), "周大师"));
        Activity page = CallSteps.setmealFrom(room);
        List<String> texts = AppRunner.waitForTexts(5000, "八字详批", "￥88");
        assertTrue(texts.toString(), texts.containsAll(List.of("八字详批", "￥88")));
        assertFalse(texts.contains(page.getString(R.string.base_tip_loading)));
        assertFalse(texts.contains(page.getString(R.string.base_footer_error2)));
        assertFalse(texts.contains(page.getString(R.string.call_setmeal_price_format, "5")));

        // the minutes tab: 周大师 at 5 ingots a minute, packages of 10 to 60 minutes
        assertTrue(AppRunner.click(page.getString(R.string.call_setmeal_call_pay_title)));
        texts = AppRunner.waitForTexts(5000, beginning("周大师", page.getString(R.string.call_setmeal_price_format, "5"), "50 "));
        assertFalse(AppRunner.textsIn(page.getWindow().getDecorView()).contains("八字详批"));
        assertTrue(texts.toString(), texts.contains("10"));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("50 ")));

        page.findViewById(R.id.duration_add).performClick();
        texts = AppRunner.waitForTexts(5000, beginning("75 "));
        assertTrue(texts.toString(), texts.contains("15"));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("75 ")));

        // without the agreement no order is made
        int orders = state.table("orders").size();
        assertTrue(AppRunner.click(page.getString(R.string.call_setmeal_pay)));
        AppRunner.idle();
        assertEquals(orders, state.table("orders").size());
        Intent opened = AppRunner.nextStarted(300);
        assertTrue(opened == null || !PayActivity.class.getName().equals(opened.getComponent().getClassName()));

        try {
            Thread.sleep(600); // the button takes one tap per half second
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        page.findViewById(R.id.cb_agreement).performClick();
        assertTrue(AppRunner.click(page.getString(R.string.call_setmeal_pay)));
        Intent pay = AppRunner.nextStarted(PayActivity.class, 5000);
        assertNotNull(pay);
        PayParams params = (PayParams) pay.getSerializableExtra(PayParams.PAY_PARAMS);
        assertEquals(PayParams.CHAT_REWARD, params.getType());
        JsonObject order = state.find("orders", "third_order_id", params.getOrderId());
        assertNotNull(order);
        assertEquals("call_package", State.str(order, "kind"));
        assertEquals(75, State.num(order, "amount"));
        assertEquals("100002", State.str(order, "teacher_uid"));
        assertEquals(0, State.num(order, "status"));

        // paid with 75 of his ingots: 支付成功 once, the page closes
        ShadowToast.reset();
        AnswerSteps.paySheetWithIngots(page, pay, "75", () -> State.num(order, "status") == 1);
        assertEquals(45, State.num(me, "coin") + State.num(me, "given_coin"));
        paidOnceAndClosed(page);

        // again from the room: his 流年运势 card (38), paid with ingots: 支付成功 once, the page closes
        Activity cards = CallSteps.setmealFrom(room);
        // the first card priced (八字详批 88 less his coupon for 周大师: 78), he taps 流年运势, priced in turn
        assertTrue(AppRunner.waitForTexts(5000, beginning("78 ")).stream().anyMatch(t -> t.startsWith("78 ")));
        assertTrue(AppRunner.click("流年运势"));
        assertTrue(AppRunner.waitForTexts(5000, beginning("38 ")).stream().anyMatch(t -> t.startsWith("38 ")));
        View tab = ((FragmentActivity) cards).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("server").requireView();
        AppRunner.tap(tab.findViewById(R.id.cb_agreement));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(cards.getString(R.string.call_setmeal_pay)));
        ShadowToast.reset();
        AnswerSteps.paySheetWithIngots(cards, AppRunner.nextStarted(PayActivity.class, 5000), "38", () -> true);
        assertEquals(7, State.num(me, "coin") + State.num(me, "given_coin"));
        paidOnceAndClosed(cards);
    }

    /** The sheet said 正在前往支付…, then the page 支付成功, once, and closed. */
    private static void paidOnceAndClosed(Activity page) {
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(page.getString(R.string.pay_go_to_pay)));
        assertEquals(page.getString(R.string.base_pay_success), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
