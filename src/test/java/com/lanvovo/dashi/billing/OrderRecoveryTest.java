package com.lanvovo.dashi.billing;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static com.lanvovo.dashi.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.gm.GmSteps;
import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.pay.internal.ingot.IngotRechargeActivity;
import com.lanvovo.dashi.service.pay.PayService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.PriceFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.billing.PlayStore;
import standin.server.State;
import standin.server.StandInServer;

/**
 * GM build, for a user who logged in with Facebook from the start: an owned Google Play purchase whose check
 * was never stored is checked when the pack list opens, credited once and consumed; a purchase the server can't
 * verify yet is kept, not consumed; when the user opens the wallet later the program checks it again: verified, the
 * pack's ingots are credited once and the purchase consumed.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRecoveryTest {

    private static long verifications() {
        return AppRunner.requestCount("/v1/verify_google");
    }

    @Test
    public void aPurchaseNotVerifiedYetIsKeptAndCreditedOnceWhenCheckedAgain() {
        StandInServer server = AppRunner.server();
        State state = server.state();
        JsonObject user = GmSteps.logInWhereGooglePlaySellsThePack();
        long coin = State.num(user, "coin");

        // an earlier run ordered the pack and bought it on Google Play, but ended before its check was stored: the
        // purchase is still owned, so the pack can't be bought again until the server has verified it
        JsonObject lost = new JsonObject();
        lost.addProperty("id", state.nextId("orders"));
        lost.addProperty("third_order_id", "SO-lost");
        lost.addProperty("uid", State.str(user, "uid"));
        lost.addProperty("kind", "recharge");
        lost.addProperty("subject_id", "2");
        lost.addProperty("coin", 320);
        lost.addProperty("status", 0);
        lost.addProperty("create_time", state.now() - 86400);
        state.insert("orders", lost);
        PlayStore.setNextPurchase("token-lost-30", "GPA.7000");
        assertNotNull(PlayStore.purchase(GmSteps.SKU, AppRunner.app().getPackageName()));
        JsonObject knownLost = new JsonObject();
        knownLost.addProperty("purchase_token", "token-lost-30");
        knownLost.addProperty("product_id", GmSteps.SKU);
        state.insert("google_purchases", knownLost);

        // the user opens the pack list: the owned purchase is checked, credited once and consumed
        PayService payService = (PayService) ServiceRouter.getService("/pays/main");
        payService.routeRechargeIngotList();
        Activity list = AppRunner.next(5000);
        assertNotNull(list);
        assertTrue(waitUntil(8000, () -> State.num(lost, "status") == 1));
        assertTrue(waitUntil(5000, () -> PlayStore.owned().isEmpty()));
        assertEquals("GPA.7000", State.str(lost, "google_order_id"));
        assertEquals(coin + 320, State.num(user, "coin"));
        assertEquals(1, verifications());
        coin += 320;

        // the user buys the pack; Google doesn't know the purchase on the server's side yet: the check fails (with one retry)
        PlayStore.setNextPurchase("token-late-30", "GPA.7001");
        String pack = list.getString(R.string.base_ingot_money_text, PriceFormatter.getInstance().getCurrencySymbol("hk"), "30");
        List<String> texts = waitForTexts(5000, pack);
        assertTrue(texts.toString(), texts.contains(pack));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(pack));
        assertTrue(waitUntil(8000, () -> verifications() == 3));
        String mistake = list.getString(R.string.billing_make_a_mistake);
        texts = waitForTexts(5000, mistake);
        assertTrue(texts.toString(), texts.contains(mistake));
        JsonObject order = state.where("orders", o -> "2".equals(State.str(o, "subject_id")) && o != lost).get(0);
        assertNotNull(order);
        assertEquals(0, State.num(order, "status"));
        assertEquals(coin, State.num(user, "coin"));
        // not consumed without the server's word: the purchase is still the user's on Google Play
        assertEquals(1, PlayStore.owned().size());

        // Google now knows the purchase; the user opens the wallet later: the kept purchase is checked again
        JsonObject known = new JsonObject();
        known.addProperty("purchase_token", "token-late-30");
        known.addProperty("product_id", GmSteps.SKU);
        state.insert("google_purchases", known);
        payService.routeMyWallet();
        assertNotNull(AppRunner.launchNext(IngotRechargeActivity.class, 5000));
        assertTrue(waitUntil(8000, () -> State.num(order, "status") == 1));
        assertTrue(waitUntil(5000, () -> PlayStore.owned().isEmpty()));
        assertEquals("GPA.7001", State.str(order, "google_order_id"));
        assertEquals(coin + 320, State.num(user, "coin"));
        assertEquals(4, verifications());

        // the wallet opened once more: nothing is left to check, nothing is credited twice
        long balanceAsked = AppRunner.requestCount("/v1/user_coin");
        payService.routeMyWallet();
        assertNotNull(AppRunner.launchNext(IngotRechargeActivity.class, 5000));
        assertTrue(waitUntil(5000, () -> AppRunner.requestCount("/v1/user_coin") > balanceAsked));
        assertEquals(4, verifications());
        assertEquals(coin + 320, State.num(user, "coin"));
    }
}
