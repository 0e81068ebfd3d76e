package com.lanvovo.dashi.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.call.setmeal.SetmealActivity;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.pay.internal.PayActivity;
import com.lanvovo.dashi.service.call.CallService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import standin.server.State;
import standin.server.StandInServer;

/**
 * C3: a teacher's set meals (/call/set_meal, as the consult room opens it on the service cards); buy call minutes:
 * price per minute, ±5-minute stepper, the agreement gate, the order on the pay sheet.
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
    public void minutesArePricedByTheServerAndOrderedOnlyWithTheAgreement() {
        StandInServer server = AppRunner.server();
        State state = server.state();
        AppRunner.signIn("100001");

        // the set-meal page as the consult room opens it: on the teacher's service cards (seed: 八字详批 88 first)
        CallService callService = (CallService) ServiceRouter.getService("/calls/main");
        callService.routerSetmeal("100002", CallService.INDEX_SERVICE_BUY);
        Activity page = AppRunner.launchNext(SetmealActivity.class, 5000);
        List<String> texts = AppRunner.waitForTexts(5000, "八字详批", "￥88");
        assertTrue(texts.toString(), texts.containsAll(List.of("八字详批", "￥88")));
        assertFalse(texts.contains(page.getString(R.string.base_tip_loading)));
        assertFalse(texts.contains(page.getString(R.string.base_footer_error2)));
        assertFalse(texts.contains(page.getString(R.string.call_setmeal_price_format, "5")));

        // the minutes tab: 周大师 at 5 ingots a minute, packages of 10 to 60 minutes
        assertTrue(AppRunner.click(page.getString(R.string.call_setmeal_call_pay_title)));
        texts = AppRunner.waitForTexts(5000, beginning("周大师", page.getString(R.string.call_setmeal_price_format, "5"), "50 "));
        assertFalse(texts.contains("八字详批"));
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
    }
}
