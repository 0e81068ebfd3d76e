package com.lanvovo.dashi.pay;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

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

/** P5: a guard-star gift in a live room: the price grid from the server, the chosen price ordered for the host and paid on the pay sheet. */
@RunWith(RobolectricTestRunner.class)
public class StarGiftTest {

    @Test
    public void theChosenStarPriceIsOrderedForTheHostAndPaidOnTheSheet() {
        StandInServer server = AppRunner.server();
        State state = server.state();
        AppRunner.signIn("100001");

        // the live room's star entry for host 周大师
        PayService payService = (PayService) ServiceRouter.getService("/pays/main");
        payService.rechargeStar("501", "100002");
        Activity page = AppRunner.next(5000);
        assertNotNull(page);

        // seed prices: 1 star for 30, 3 for 80, 20 for 500; the second is chosen
        String three = page.getString(R.string.pay_star_plus, "3");
        List<String> texts = waitForTexts(5000, page.getString(R.string.pay_star_plus, "1"), three);
        assertTrue(texts.toString(), texts.contains(three));
        assertTrue(AppRunner.click(three));
        page.findViewById(R.id.reward).performClick();

        Intent pay = AppRunner.nextStarted(PayActivity.class, 5000);
        assertNotNull(pay);
        PayParams params = (PayParams) pay.getSerializableExtra(PayParams.PAY_PARAMS);
        assertEquals(PayParams.CHARGE_STAR, params.getType());
        JsonObject order = state.find("orders", "third_order_id", params.getOrderId());
        assertNotNull(order);
        assertEquals(80, State.num(order, "amount"));
        assertEquals("100002", State.str(order, "teacher_uid"));
        assertEquals(0, State.num(order, "status"));
    }
}
