package com.lanvovo.dashi.pay;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.pay.internal.PayActivity;
import com.lanvovo.dashi.service.pay.PayService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.State;
import standin.server.StandInServer;

/** Top up ingots: a pack creates a recharge order paid on the pay sheet (no ingot payment there); Alipay leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class IngotRechargeTest {

    @Test
    public void aPackIsOrderedAndPaidOnTheSheetWithoutIngots() {
        StandInServer server = AppRunner.server();
        State state = server.state();
        AppRunner.signIn("100001");
        JsonObject user = state.user("100001");
        // The balance sums bought and given ingots, so any change to either would fail the last
        // check.
        long balance = State.num(user, "coin") + State.num(user, "given_coin");

        PayService payService = (PayService) ServiceRouter.getService("/pays/main");
        payService.routeRechargeIngotList();
        Activity list = AppRunner.next(5000);
        assertNotNull(list);

        // seed pack 2: 300 ingots for ￥30
        String pack = list.getString(R.string.base_ingot_money_text, "￥", "30");
        List<String> texts = waitForTexts(5000, pack);
        assertTrue(texts.toString(), texts.contains(pack));
        assertTrue(AppRunner.click(pack));

        Intent started = AppRunner.nextStarted(5000);
        assertNotNull(started);
        assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());
        // The pay parameters travel as a serializable extra; CHARGE_COIN marks the order as an
        // ingot top-up.
        PayParams params = (PayParams) started.getSerializableExtra(PayParams.PAY_PARAMS);
        assertEquals(PayParams.CHARGE_COIN, params.getType());
        // The server row is found by matching its third_order_id to the order id the app received.
        JsonObject order = state.find("orders", "third_order_id", params.getOrderId());
        assertNotNull(order);
        assertEquals("recharge", State.str(order, "kind"));
        assertEquals(30, State.num(order, "amount"));

        // The captured intent is launched here, because nextStarted does not start the activity.
        Activity sheet = AppRunner.launch(started);
        texts = waitForTexts(5000, "支付宝");
        assertTrue(texts.toString(), texts.contains("支付宝"));
        // A recharge sheet must not offer paying with ingots, since ingots are what is being
        // bought.
        assertFalse(texts.contains("元宝支付"));
        assertTrue(AppRunner.click(sheet.getString(R.string.pay_confirm_pay)));
        // Alipay is handed the server's order string for the pack's order; the stand-in pays nothing
        assertTrue(String.valueOf(PayTask.lastOrderInfo()),
                AppRunner.waitUntil(5000, () -> String.valueOf(PayTask.lastOrderInfo()).contains("out_trade_no=" + params.getOrderId())));
        // With nothing paid, the sheet stays open instead of finishing with a result.
        assertFalse(sheet.isFinishing());
        // Status 0 means the recharge order is still unpaid.
        assertEquals(0, State.num(order, "status"));
        // The combined balance equals the sum taken before the purchase, so no ingots were
        // credited.
        assertEquals(balance, State.num(user, "coin") + State.num(user, "given_coin"));
    }
}
