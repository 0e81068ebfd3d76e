package com.lanvovo.dashi.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.order.OrderActivity;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.main.HomeActivity;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.me.visithistory.VisitHistoryActivity;
import com.lanvovo.dashi.me_app.follow.LikeOrFollowerActivity;
import com.lanvovo.dashi.service.answer.OrderTypeEnum;
import com.lanvovo.dashi.topic.collect.CollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.State;

/**
 * The home screen's Me tab (DaShiMineFragment) shows the card of the new user who logged in by phone from the start (name, the
 * avatar the server gave, ingot balance and its label); its shortcuts open the following list of this user (/mine/like with
 * key_like and extra_id), the collections (/topic/collect), the records (/mine/history), each kind of order list
 * (/answer/mine/order, titled 我的订单 with a back that closes it) and 编辑资料, whose 头像 opens the avatar page.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class MineTabTest {

    private static Intent tap(String text) {
        AppRunner.sleep(600);
        assertTrue(text, AppRunner.click(text));
        Intent opened = AppRunner.nextStarted(5000);
        assertNotNull(text, opened);
        return opened;
    }

    @Test
    public void theTabShowsTheUserAndItsShortcutsOpenTheirPages() {
        AppRunner.server();
        // a new user starts the app, agrees to the terms and logs in by phone: home opens
        Activity login = LoginSteps.phoneLoginFromStart();
        LoginSteps.enterPhoneAndCode(login, "13900000071");
        Activity home = AppRunner.launchNext(HomeActivity.class, 5000);
        assertNotNull(home);
        LoginSteps.passStartScreens();

        home.findViewById(R.id.home_main_tab_mine).performClick();
        String concern = home.getString(R.string.home_dashi_mine_concern);
        String name = "用户0071", ingots = home.getString(R.string.base_coin_gold);
        List<String> texts = AppRunner.waitForTexts(5000, name, concern, "0", ingots);
        assertTrue(texts.toString(), texts.contains(name) && texts.contains(concern) && texts.contains("0") && texts.contains(ingots));
        assertNotNull("the card's avatar", ((ImageView) home.findViewById(R.id.iv_avatar)).getDrawable());
        String uid = State.str(AppRunner.server().state().userByPhone("13900000071"), "uid");

        Intent following = tap(concern);
        assertEquals(LikeOrFollowerActivity.class.getName(), following.getComponent().getClassName());
        assertTrue(following.getBooleanExtra("key_like", false));
        assertEquals(uid, following.getStringExtra("extra_id"));

        Intent collections = tap(home.getString(R.string.home_dashi_mine_collect));
        assertEquals(CollectActivity.class.getName(), collections.getComponent().getClassName());

        Intent records = tap(home.getString(R.string.home_dashi_mine_record));
        assertEquals(VisitHistoryActivity.class.getName(), records.getComponent().getClassName());

        // 我的订单: a row for each kind of list the order page offers
        int[] kinds = {com.lanvovo.dashi.answer.R.string.answer_ask_teacher_mine_consulting_room, com.lanvovo.dashi.answer.R.string.answer_ask_teacher_mine_fortunetelling,
                com.lanvovo.dashi.answer.R.string.answer_ask_teacher_mine_question, com.lanvovo.dashi.answer.R.string.answer_ask_teacher_mine_touting};
        OrderTypeEnum[] types = {OrderTypeEnum.CONSULT, OrderTypeEnum.FAST, OrderTypeEnum.QUESTION, OrderTypeEnum.EAVESDROP};
        for (int i = 0; i < kinds.length; i++) {
            Intent orders = tap(home.getString(R.string.home_dashi_mine_order) + "-" + home.getString(kinds[i]));
            assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
            assertEquals(types[i].getCode(), orders.getIntExtra("extra_order_type", -1));
            // the list's title bar: its title, and back closes it
            Activity list = AppRunner.launch(orders);
            List<String> bar = AppRunner.textsIn(list.getWindow().getDecorView());
            assertTrue("title: " + bar, bar.contains(home.getString(R.string.home_dashi_mine_order)));
            list.findViewById(R.id.base_top_bar_back).performClick();
            assertTrue(list.isFinishing());
        }

        // 编辑资料: its 头像 opens the avatar page in the edit page's place
        Activity edit = AppRunner.launch(tap(home.getString(R.string.home_dashi_mine_edit)));
        assertTrue(AppRunner.waitUntil(5000, () -> edit.findViewById(com.lanvovo.dashi.login.R.id.nickname).isShown()
                && name.equals(((TextView) edit.findViewById(com.lanvovo.dashi.login.R.id.nickname)).getText().toString())));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(edit.getString(com.lanvovo.dashi.login.R.string.login_user_edit_information_avatar)));
        assertTrue("avatar page", AppRunner.waitUntil(5000, () -> !edit.findViewById(com.lanvovo.dashi.login.R.id.nickname).isShown()));
        assertTrue(!edit.isFinishing());
    }
}
