package com.lanvovo.dashi.answer.chat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.call.setmeal.SetmealActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.State;

/**
 * The free room's newcomer banner, where the server holds it: a new user, offered the newcomer coupon of the seed
 * (满50减10, two days), sees it in 周大师's room; receiving the coupon makes it one of the user's coupons, opens the
 * master's services, where the 10-minute call package offers it, and turns the button to ordering; 我的优惠券 lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeRoomBannerTest {

    @Test
    public void theNewcomerCouponShowsInTheRoom() {
        State state = AppRunner.server().state();
        String phone = "13800009921";
        Fragment tab = AnswerSteps.consultTab(phone);
        JsonObject me = state.find("users", "phone", phone);

        Activity master = AnswerSteps.masterFromTab(tab, "周大师");
        Activity room = ChatSteps.roomFrom(master);

        String price = room.getString(R.string.answer_chat_coupon_price, "50", "10");
        String expires = room.getString(R.string.answer_chat_coupon_expired, "2");
        String receive = room.getString(R.string.answer_chat_coupon_weal_order);
        List<String> texts = AppRunner.waitForTexts(15000, price, expires, receive);
        assertTrue(texts.toString(), texts.containsAll(List.of(price, expires, receive)));

        // the room settles: the free call answer (remain_info), which redraws the banner, shows
        AppRunner.waitForTexts(10000, room.getString(R.string.answer_chat_call_free_time));
        assertTrue(AppRunner.click(receive));
        assertTrue(AppRunner.waitUntil(5000, () -> State.num(me, "newcomer_coupon_end") > 0));
        Intent services = AppRunner.nextStarted(SetmealActivity.class, 5000);
        assertNotNull("the master's services", services);
        // the banner's button now orders with the received coupon
        String orderNow = room.getString(R.string.answer_chat_coupon_order_now);
        assertTrue(AppRunner.waitForTexts(5000, orderNow).contains(orderNow));

        // the 10-minute call package (50 ingots) offers the coupon
        Activity setmeal = AppRunner.launch(services);
        assertTrue(AppRunner.click(setmeal.getString(R.string.call_setmeal_call_pay_title)));
        String offered = setmeal.getString(R.string.consultservice_prize_tip, "50", "10");
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.textsIn(setmeal.getWindow().getDecorView()).contains(offered)));

        // 我的优惠券 (the Me tab's 优惠券) lists it, usable
        Activity home = tab.requireActivity();
        AppRunner.tap(home.findViewById(R.id.home_main_tab_mine));
        AppRunner.tap(home.findViewById(R.id.tv_my_coupon));
        Activity prizes = AppRunner.launch(AppRunner.nextStarted(5000));
        String limit = prizes.getString(R.string.pay_prize_limit, "50");
        String use = prizes.getString(R.string.pay_prize_user);
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.textsIn(prizes.getWindow().getDecorView()).containsAll(List.of(limit, use))));
    }
}
