package com.lanvovo.dashi.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.call.setmeal.SetmealActivity;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.home.main.HomeActivity;
import com.lanvovo.dashi.pay.internal.PayActivity;
import com.lanvovo.dashi.pay.internal.ingot.IngotRechargeActivity;
import com.lanvovo.dashi.service.call.CallService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.State;
import standin.server.StandInServer;

/**
 * The pay sheet, as a master's service card bought from the set-meal page opens it (with SVIP, as the page
 * offers it): Alipay (handed the server's order string, unpaid) and WeChat (installed) offered, the ingot row priced at
 * the order against the server's balance; ingots pay the order and SVIP is held once the server has it paid; a card
 * the user holds a coupon for costs its SVIP price less the coupon; a card dearer than what is left offers a top-up
 * instead, whose list shows the server's recharge ad.
 */
@RunWith(RobolectricTestRunner.class)
// tall enough for the cards above the price, its struck origin and coupon tag
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class PaySheetTest {

    /** The set-meal page of 周大师 as the consult room opens it; the given card ordered with the agreement ticked, through the given button. */
    private static Intent orderCard(String card, int button) {
        long priced = priceAnswers();
        CallService callService = (CallService) ServiceRouter.getService("/calls/main");
        callService.routerSetmeal("100002", CallService.INDEX_SERVICE_BUY);
        Activity page = AppRunner.launchNext(SetmealActivity.class, 5000);
        Fragment setmeal = ((FragmentActivity) page).getSupportFragmentManager().getFragments().get(0);
        View cards = setmeal.getChildFragmentManager().findFragmentByTag("server").requireView();
        RecyclerView list = cards.findViewById(R.id.base_refresh_list);
        assertTrue(AppRunner.waitUntil(15000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1));
        // the page prices the card it preselects first; the user taps once that price is in (a later one would stand)
        assertTrue(AppRunner.waitUntil(15000, () -> priceAnswers() > priced));
        assertTrue(AppRunner.waitUntil(15000, () -> ((TextView) cards.findViewById(R.id.pay_price_final)).length() > 0));
        // the user scrolls the list to the card and taps it
        View row = null;
        for (int i = 0; i < list.getAdapter().getItemCount() && row == null; i++) {
            list.scrollToPosition(i);
            AppRunner.idle();
            row = rowOf(list, card);
        }
        assertNotNull(card, row);
        row.performClick();
        AppRunner.idle();
        cards.findViewById(R.id.cb_agreement).performClick();
        AppRunner.sleep(600);
        assertTrue(AppRunner.texts().toString(), AppRunner.click(page.getString(button)));
        Intent pay = AppRunner.nextStarted(PayActivity.class, 5000);
        assertNotNull(pay);
        return pay;
    }

    /** The card prices the server has answered so far. */
    private static long priceAnswers() {
        return AppRunner.requestCount("/v1/teacher_service_price");
    }

    /** The shown list row holding the given text. */
    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            ArrayList<View> found = new ArrayList<>();
            child.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void theSheetPaysACardWithIngotsAndOffersATopUpWhenTooFewAreLeft() {
        StandInServer server = AppRunner.server();
        State state = server.state();
        AppRunner.signIn("100001");
        JsonObject user = state.user("100001");
        // the app started by a signed-in user: terms agreed, the home screen (which loads the user's balance)
        AppRunner.startAndAgree(HomeActivity.class);
        // the user's phone has WeChat
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(AppRunner.app().getPackageManager()).installPackage(wechat);

        // seed: 100 bought + 20 given ingots; 周大师's 流年运势 costs 38, SVIP (30) takes 2 tenths off: the set-meal page
        // offers it with the card, and the sheet orders the card with SVIP
        Intent payIntent = orderCard("流年运势", R.string.call_setmeal_buy_svip);
        Activity sheet = AppRunner.launch(payIntent);
        String alipay = "支付宝", wechatPay = "微信支付", saved = "已省8";
        String balance = sheet.getString(R.string.pay_current_ingot, "120");
        // the ingot row is priced at the card with SVIP (38 * 8 / 10 + 30)
        String ingots = sheet.getString(R.string.pay_ingot_coin) + ":60";
        List<String> texts = AppRunner.waitForTexts(5000, alipay, wechatPay, saved, balance, ingots);
        assertTrue(texts.toString(), texts.containsAll(List.of(alipay, wechatPay, saved, balance, ingots)));
        assertFalse(texts.contains(sheet.getString(R.string.pay_go_recharge)));
        View confirm = sheet.findViewById(R.id.pay_confirm);

        // Alipay gets the order string the server made for the card with SVIP; the stand-in pays nothing (cancelled):
        // no SVIP, the sheet stays
        int orders = state.table("orders").size();
        assertTrue(AppRunner.click(alipay));
        AppRunner.tap(confirm);
        assertTrue(AppRunner.waitUntil(15000, () -> state.table("orders").size() > orders));
        JsonObject cancelled = state.table("orders").get(orders);
        assertEquals(60, State.num(cancelled, "amount"));
        assertTrue(String.valueOf(PayTask.lastOrderInfo()), AppRunner.waitUntil(15000,
                () -> String.valueOf(PayTask.lastOrderInfo()).contains("out_trade_no=" + State.str(cancelled, "third_order_id"))));
        assertFalse(sheet.isFinishing());
        assertEquals(0, State.num(cancelled, "status"));
        assertFalse(State.bool(user, "s_vip"));

        // ingots: the server takes 60 (the 20 given first) for the card with SVIP, which the user then holds
        assertTrue(texts.toString(), AppRunner.click(ingots));
        AppRunner.tap(confirm);
        assertTrue(AppRunner.waitUntil(15000, () -> state.table("orders").size() > orders + 1));
        JsonObject order = state.table("orders").get(orders + 1);
        assertTrue(AppRunner.waitUntil(15000, () -> State.num(order, "status") == 1));
        assertEquals(60, State.num(user, "coin") + State.num(user, "given_coin"));
        assertTrue(State.bool(user, "s_vip"));
        assertTrue(AppRunner.waitUntil(15000, sheet::isFinishing));
        PayResultInfo result = (PayResultInfo) shadowOf(sheet).getResultIntent().getSerializableExtra(PayParams.RESULT_PARAMS);
        assertEquals(1, result.getResult());

        // 八字详批 costs 70 at the SVIP price, less the user's coupon for 周大师 (seed: 10 off from 50): the 60 left pay it
        Activity second = AppRunner.launch(orderCard("八字详批", R.string.call_setmeal_pay));
        String ingots60 = second.getString(R.string.pay_ingot_coin) + ":60";
        texts = AppRunner.waitForTexts(5000, ingots60, "-10");
        assertTrue(texts.toString(), texts.containsAll(List.of(ingots60, "-10")));
        assertTrue(AppRunner.click(ingots60));
        AppRunner.tap(second.findViewById(R.id.pay_confirm));
        assertTrue(AppRunner.waitUntil(15000, () -> State.num(user, "coin") + State.num(user, "given_coin") == 0));

        // 流年运势 costs 30 at the SVIP price while none are left: the ingot row offers a top-up, which opens the recharge list
        Activity third = AppRunner.launch(orderCard("流年运势", R.string.call_setmeal_pay));
        String ingots30 = third.getString(R.string.pay_ingot_coin) + ":30";
        String left = third.getString(R.string.pay_current_ingot, "0");
        texts = AppRunner.waitForTexts(5000, ingots30, left);
        assertTrue(texts.toString(), texts.containsAll(List.of(ingots30, left, third.getString(R.string.pay_go_recharge))));
        // the recharge list shows the server's recharge ad (activity resource), whose tap opens what it points at
        JsonObject ad = new JsonObject();
        ad.addProperty("source", "charge");
        ad.addProperty("image", "charge_ad.png");
        // the ad opens a page of the app (action 105 with its route): the masters to call
        ad.addProperty("action", "105");
        ad.addProperty("action_content", "{\"global_type\":\"/call/recommend_list\"}");
        state.insert("banners", ad);
        assertTrue(AppRunner.click(ingots30));
        Activity recharge = AppRunner.launch(AppRunner.nextStarted(IngotRechargeActivity.class, 5000));
        assertTrue(AppRunner.waitUntil(15000, () -> recharge.findViewById(R.id.ad_img) != null));
        AppRunner.tap(recharge.findViewById(R.id.ad_img));
        Intent opened = AppRunner.nextStarted(5000);
        assertNotNull(opened);
        assertEquals("com.lanvovo.dashi.call.sort.CallListActivity", opened.getComponent().getClassName());
    }
}
