package com.lanvovo.dashi.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.pay.internal.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import standin.server.State;
import standin.server.StandInServer;

/** P1: the pay sheet another module opens with PayParams; Alipay stays unpaid, ingots pay the order from the server balance. */
@RunWith(RobolectricTestRunner.class)
public class PaySheetTest {

    @Test
    public void alipayStaysUnpaidAndIngotsPayTheOrderFromTheBalance() {
        StandInServer server = AppRunner.server();
        State state = server.state();
        AppRunner.signIn("100001");
        JsonObject user = state.user("100001");
        long balance = State.num(user, "coin") + State.num(user, "given_coin");

        // an unpaid question order of 30 ingots, as the answer module creates it
        JsonObject order = new JsonObject();
        String id = state.nextId("orders");
        order.addProperty("id", id);
        order.addProperty("third_order_id", "SO" + id);
        order.addProperty("uid", "100001");
        order.addProperty("kind", "question");
        order.addProperty("amount", 30);
        order.addProperty("teacher_uid", "100003");
        order.addProperty("status", 0);
        order.addProperty("create_time", state.now());
        state.insert("orders", order);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayParams.startPay(host, PayParams.genPayParams("SO" + id, PayParams.FAST_QUES));
        Activity sheet = AppRunner.launchNext(PayActivity.class, 5000);

        String alipay = "支付宝";
        String ingots = "元宝支付";
        List<String> texts = AppRunner.waitForTexts(5000, alipay, ingots);
        assertTrue(texts.toString(), texts.contains(alipay));
        assertTrue(texts.contains(ingots));

        // Alipay: the SDK stand-in does not pay, the server says unpaid, the sheet stays open
        assertTrue(AppRunner.click(alipay));
        assertTrue(AppRunner.click(sheet.getString(R.string.pay_confirm_pay)));
        AppRunner.waitForRequest("/api/v1/charge_result?", 5000);
        assertFalse(sheet.isFinishing());
        assertEquals(0, State.num(order, "status"));
        assertEquals(balance, State.num(user, "coin") + State.num(user, "given_coin"));

        // ingots: the server deducts the balance, the sheet returns a paid result
        assertTrue(AppRunner.click(ingots));
        assertTrue(AppRunner.click(sheet.getString(R.string.pay_confirm_pay)));
        assertTrue(AppRunner.waitUntil(5000, () -> State.num(order, "status") == 1));
        assertEquals(balance - 30, State.num(user, "coin") + State.num(user, "given_coin"));
        assertTrue(AppRunner.waitUntil(3000, sheet::isFinishing));
        ShadowActivity shadow = shadowOf(sheet);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        PayResultInfo result = (PayResultInfo) shadow.getResultIntent().getSerializableExtra(PayParams.RESULT_PARAMS);
        assertEquals(1, result.getResult());
    }
}
