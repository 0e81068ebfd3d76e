package com.lanvovo.dashi.answer.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.call.setmeal.SetmealActivity;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.pay.gm.internal.prize.PrizeActivity;
import com.lanvovo.dashi.pay.internal.PayActivity;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.State;

/**
 * The free consult room's header, as 小林 opens it from 周大师's page: the master's card (name, answers, evaluations)
 * and the order button, which opens his services; a service ordered there is made on the server unpaid and opens
 * its pay sheet, where 小林 pays it with ingots less his coupon for the master, which is then used.
 */
@RunWith(RobolectricTestRunner.class)
// tall enough for the services above the price, its struck origin and coupon tag
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class FreeRoomOrderTest {

    private static final String ME = "100001";

    @Test
    public void theRoomShowsTheMastersCardAndItsOrderButtonLeadsToPayingAService() {
        State state = AppRunner.server().state();
        Activity master = AnswerSteps.masterPage(State.str(state.user(ME), "phone"), "周大师");
        Activity room = ChatSteps.roomFrom(master);

        // the master's card: his name, his answers (seed: 1280) and evaluations; the order button
        String order = room.getString(R.string.answer_chat_coupon_order_now);
        List<String> texts = AppRunner.waitForTexts(15000, t -> t.contains("周大师") && t.contains(order)
                && t.stream().anyMatch(s -> s.startsWith("1280")));
        assertTrue(texts.toString(), texts.contains("周大师") && texts.contains(order));
        int evaluations = state.where("evaluations", e -> "100002".equals(State.str(e, "teacher_uid"))).size();
        assertTrue(texts.toString(), texts.contains(String.valueOf(evaluations)));

        // 下单: his services (seed: 八字详批 88 first)
        assertTrue(AppRunner.click(order));
        Activity setmeal = AppRunner.launchNext(SetmealActivity.class, 5000);
        Fragment page = ((FragmentActivity) setmeal).getSupportFragmentManager().getFragments().get(0);
        View cards = page.getChildFragmentManager().findFragmentByTag("server").requireView();
        RecyclerView list = cards.findViewById(R.id.base_refresh_list);
        assertTrue(AppRunner.waitForTexts(5000, "八字详批", "￥88").contains("八字详批"));
        AppRunner.tap(rowOf(list, "八字详批"));
        cards.findViewById(R.id.cb_agreement).performClick();
        AppRunner.sleep(600);
        int orders = state.table("orders").size();
        assertTrue(AppRunner.click(setmeal.getString(R.string.call_setmeal_pay)));
        Intent sheet = AppRunner.nextStarted(PayActivity.class, 5000);
        assertNotNull("pay sheet", sheet);

        // the order is made on the server, unpaid, for 周大师's service
        assertEquals(orders + 1, state.table("orders").size());
        JsonObject made = state.table("orders").get(orders);
        assertEquals(((PayParams) sheet.getSerializableExtra(PayParams.PAY_PARAMS)).getOrderId(), State.str(made, "third_order_id"));
        assertEquals("100002", State.str(made, "teacher_uid"));
        assertEquals(0, State.num(made, "status"));

        // 小林 pays it with ingots (seed: 100 bought + 20 given, the card 88), less his coupon for 周大师 (10 off from 50)
        Activity paySheet = AppRunner.launch(sheet);
        String ingots = paySheet.getString(R.string.pay_ingot_coin) + ":78";
        assertTrue(AppRunner.waitForTexts(5000, ingots, "-10").containsAll(List.of(ingots, "-10")));
        assertTrue(AppRunner.click(ingots));
        AppRunner.tap(paySheet.findViewById(R.id.pay_confirm));
        // the sheet orders the service for the chosen way to pay, and the server takes the ingots
        assertTrue(AppRunner.waitUntil(5000, () -> state.table("orders").size() > orders + 1));
        JsonObject paid = state.table("orders").get(orders + 1);
        assertTrue(AppRunner.waitUntil(5000, () -> State.num(paid, "status") == 1));
        assertEquals("100002", State.str(paid, "teacher_uid"));
        JsonObject me = state.user(ME);
        assertEquals(42, State.num(me, "coin") + State.num(me, "given_coin"));

        // 我的优惠券 (as the Me tab opens it): the coupon is now 已过期 with his used and ended ones (3, and the tab's title)
        ServiceRouter.navigate("/pay/user_prize");
        Activity prizes = AppRunner.launchNext(PrizeActivity.class, 5000);
        String ended = prizes.getString(R.string.pay_prize_time_out);
        assertTrue(AppRunner.waitUntil(5000, () -> Collections.frequency(AppRunner.texts(), ended) == 4));
        assertFalse(AppRunner.texts().contains(prizes.getString(R.string.pay_prize_user)));
    }

    /** The shown list row holding the given text. */
    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in the list");
    }
}
