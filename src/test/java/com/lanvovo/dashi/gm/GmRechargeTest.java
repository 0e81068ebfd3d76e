package com.lanvovo.dashi.gm;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static com.lanvovo.dashi.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.chat.ChatActivity;
import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.pay.internal.ingot.IngotRechargeActivity;
import com.lanvovo.dashi.service.pay.PayService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.PriceFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.billing.PlayStore;
import standin.server.State;
import standin.server.StandInServer;

/**
 * GM build: a user who logged in with Facebook from the start buys from the wallet an ingot pack whose code the
 * online params allow on Google Play: the order is made, a purchase flow the user doesn't complete leaves it unpaid; a
 * purchase (set by the test, Google knowing its token) is verified by the server and the pack's ingots and bonus are
 * credited once, which the wallet shown again, the 我的 card and the pay sheet then show (the sheet paying a master's
 * service with them) and the wallet's recharge records list.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so that the master's page lays out the service cards below the header
@Config(qualifiers = "h2000dp")
public class GmRechargeTest {

    private static long verifications() {
        return AppRunner.requestCount("/v1/verify_google");
    }

    @Test
    public void aPackIsPaidOnGooglePlayOnlyWhenThePurchaseIsMadeAndVerified() throws Exception {
        StandInServer server = AppRunner.server();
        State state = server.state();
        JsonObject user = GmSteps.logInWhereGooglePlaySellsThePack();
        long coin = State.num(user, "coin");

        // the wallet (可用 0), then its 元宝充值: the packs
        PayService payService = (PayService) ServiceRouter.getService("/pays/main");
        payService.routeMyWallet();
        Activity list = AppRunner.launchNext(IngotRechargeActivity.class, 5000);
        TextView canUse = list.findViewById(R.id.pay_can_use_value);
        assertTrue(waitUntil(5000, () -> String.valueOf(coin).equals(canUse.getText().toString())));
        assertTrue(AppRunner.click(list.getString(R.string.pay_ingot_recharge)));
        String pack = list.getString(R.string.base_ingot_money_text, PriceFormatter.getInstance().getCurrencySymbol("hk"), "30");
        List<String> texts = waitForTexts(5000, pack);
        assertTrue(texts.toString(), texts.contains(pack));

        // a purchase flow the user leaves: the order is made but stays unpaid, nothing is verified or credited
        Thread.sleep(600);
        assertTrue(AppRunner.click(pack));
        assertTrue(waitUntil(8000, () -> state.find("orders", "subject_id", "2") != null));
        JsonObject left = state.find("orders", "subject_id", "2");
        assertEquals("recharge", State.str(left, "kind"));
        String cancelled = list.getString(R.string.com_mmc_pay_gm_error_code_m1005);
        assertTrue(waitUntil(8000, () -> cancelled.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, State.num(left, "status"));
        assertEquals(0, verifications());
        assertEquals(coin, State.num(user, "coin"));

        // the user completes the next purchase; Google knows its token
        PlayStore.setNextPurchase("token-gm-30", "GPA.3001");
        JsonObject known = new JsonObject();
        known.addProperty("purchase_token", "token-gm-30");
        known.addProperty("product_id", GmSteps.SKU);
        state.insert("google_purchases", known);
        Thread.sleep(600);
        assertTrue(AppRunner.click(pack));
        String credited = list.getString(R.string.pay_recharge_success);
        assertTrue(waitUntil(8000, () -> credited.equals(ShadowToast.getTextOfLatestToast())));

        // the server verified it: the new order is paid with Google's order id, the ingots credited once, the purchase consumed
        assertEquals(1, verifications());
        JsonObject paid = state.find("orders", "google_order_id", "GPA.3001");
        assertNotNull(paid);
        assertEquals(1, State.num(paid, "status"));
        assertEquals(0, State.num(left, "status"));
        // the pack's 300 ingots and its bonus (送20元宝)
        assertEquals(coin + 320, State.num(user, "coin"));
        assertTrue(PlayStore.owned().isEmpty());

        // a second later the list reloads its packs and the balance the app keeps: 我的's card shows it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String balance = String.valueOf(coin + 320);
        Activity home = GmSteps.home;
        home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_mine).performClick();
        assertTrue(waitUntil(8000, () -> {
            TextView card = home.findViewById(com.lanvovo.dashi.home.R.id.tv_ingot);
            return card != null && balance.equals(card.getText().toString());
        }));
        // back on the wallet, it reads the new balance
        list.onBackPressed();
        assertTrue(waitUntil(5000, () -> balance.equals(canUse.getText().toString())));

        // a master's service (周大师's 八字详批, 88): the pay sheet shows the balance (当前余额320元宝) and pays with it
        Activity page = AnswerSteps.masterFromTab(AnswerSteps.consultTab(home), "周大师");
        Intent sheet = AnswerSteps.serviceSheet(page, "八字详批 · 88", 8000);
        String current = page.getString(R.string.pay_current_ingot, balance);
        AnswerSteps.paySheetWithIngots(page, sheet, "88", () -> AppRunner.texts().contains(current) && !state.where("orders",
                o -> "1101".equals(State.str(o, "subject_id")) && State.num(o, "status") == 1).isEmpty());
        assertNotNull("the consult room", AppRunner.nextStarted(ChatActivity.class, 8000));

        // the wallet's recharge records list the purchase with its bonus
        payService.routeMyWallet();
        Activity wallet = AppRunner.launchNext(IngotRechargeActivity.class, 5000);
        assertTrue(AppRunner.click(wallet.getString(R.string.pay_recharge_record)));
        assertNotNull(AppRunner.next(5000));
        String row = "320" + wallet.getString(R.string.pay_ingot2);
        List<String> records = waitForTexts(5000, row);
        assertTrue(records.toString(), records.contains(row));
    }
}
