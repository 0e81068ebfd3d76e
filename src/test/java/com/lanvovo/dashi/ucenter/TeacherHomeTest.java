package com.lanvovo.dashi.ucenter;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.chat.ChatActivity;
import com.lanvovo.dashi.answer.order.OrderActivity;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.State;

/**
 * A teacher's home page (/ucenter/user_home_page), reached as a new user goes (phone login from the start, the
 * Consult tab, the master's row), shows the teacher loaded from the server with the teacher's posts and reviews, and
 * the header's follow button stores the follow; while he is on air, 进入直播间 opens his room; a card bought on 服务 and
 * paid says 支付成功, opens the consult room and is listed in 我的订单.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so that the list lays out the service cards below the header
@Config(qualifiers = "h2000dp")
public class TeacherHomeTest {

    private static final long WAIT_MS = 30000;
    // 小林 (seed: 100 ingots and 20 given ones)
    private static final String PHONE = "13800000001";

    @Test
    public void theTeacherPageShowsTheTeacherAndFollowIsStored() {
        // 陈老师 follows 周大师 (the page's line telling it reads on the page)
        JsonObject fan = new JsonObject();
        fan.addProperty("id", AppRunner.server().state().nextId("follows"));
        fan.addProperty("uid", "100003");
        fan.addProperty("to_uid", "100002");
        fan.addProperty("create_time", AppRunner.server().state().now());
        AppRunner.server().state().insert("follows", fan);
        Fragment consult = AnswerSteps.consultTab(PHONE);
        Activity home = consult.getActivity();
        Activity page = AnswerSteps.masterFromTab(consult, "周大师");
        String me = State.str(AppRunner.server().state().where("users", u -> PHONE.equals(State.str(u, "phone"))).get(0), "uid");

        // seed: 100002 is 周大师, a teacher whose top card is 八字详批 at 88 and who posted 八字里的流年
        List<String> texts = waitForTexts(WAIT_MS, "周大师", "八字详批 · 88", "八字里的流年");
        assertTrue(texts.toString(), texts.contains("周大师") && texts.contains("八字详批 · 88"));
        assertTrue(texts.toString(), texts.contains("八字里的流年"));
        ArrayList<View> fans = new ArrayList<>();
        assertTrue(AppRunner.waitUntil(WAIT_MS, () -> {
            page.getWindow().getDecorView().findViewsWithText(fans, "陈老师 关注了 周大师", View.FIND_VIEWS_WITH_TEXT);
            return !fans.isEmpty();
        }));
        assertTrue(AppRunner.contrast((TextView) fans.get(0)) >= 4.5);

        assertEquals(0, UserHomeSteps.follows(me, "100002"));
        View follow = page.findViewById(R.id.ucenter_header_follow);
        assertNotNull(follow);
        assertTrue(follow.performClick());
        AppRunner.waitUntil(WAIT_MS, () -> UserHomeSteps.follows(me, "100002") > 0);
        assertEquals(1, UserHomeSteps.follows(me, "100002"));
        // the reply reaches the app after the server has stored the follow
        AppRunner.waitUntil(WAIT_MS, () -> page.getString(R.string.ucenter_user_follow_tip_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(page.getString(R.string.ucenter_user_follow_tip_success), ShadowToast.getTextOfLatestToast());

        // 周大师 is on air (his live 周大师聊八字): 进入直播间 in the bar opens his room
        assertTrue(AppRunner.click(page.getString(R.string.ucenter_go_live_room)));
        Intent live = AppRunner.nextStarted(AudioLiveRoomActivity.class, WAIT_MS);
        assertNotNull("his live room", live);

        // 服务: the master's 八字详批 (88) in the bottom bar, bought through the bar's 立即购买: the pay sheet for that card
        Intent pay = AnswerSteps.serviceSheet(page, "八字详批 · 88", WAIT_MS);
        // his coupon for 小林 (10 off from 50) labels the bar's price
        assertEquals(page.getString(R.string.consultservice_prize_tip, "50", "10"), ((TextView) page.findViewById(R.id.pay_coupon)).getText().toString());
        JsonObject order = AppRunner.server().state().find("orders", "third_order_id", ((PayParams) pay.getSerializableExtra(PayParams.PAY_PARAMS)).getOrderId());
        assertEquals("1101", State.str(order, "subject_id"));

        // the master's reviews: the server's two (seed: 分析得很准，很耐心 and 回复很及时); 查看全部 lists them
        String count = page.getString(R.string.ucenter_evaluation_count, 2), review = "分析得很准，很耐心";
        texts = waitForTexts(WAIT_MS, count, review);
        assertTrue(texts.toString(), texts.contains(count) && texts.contains(review));
        assertTrue(AppRunner.click(page.getString(R.string.ucenter_evaluation_all)));
        Activity all = AppRunner.next(WAIT_MS);
        assertNotNull("the master's reviews", all);
        ArrayList<View> rows = new ArrayList<>();
        assertTrue("reviews listed", AppRunner.waitUntil(WAIT_MS, () -> {
            all.getWindow().getDecorView().findViewsWithText(rows, "回复很及时", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        }));

        // the card paid with his ingots on the sheet (which orders it again with its SVIP choice): the page says 支付成功
        // and opens the consult room with him, and 我的订单's consult rooms list the paid service
        AnswerSteps.paySheetWithIngots(page, pay, "78", () -> !AppRunner.server().state().where("orders",
                o -> "1101".equals(State.str(o, "subject_id")) && State.num(o, "status") == 1).isEmpty());
        assertEquals(page.getString(R.string.base_pay_success), ShadowToast.getTextOfLatestToast());
        assertNotNull("the consult room", AppRunner.nextStarted(ChatActivity.class, WAIT_MS));
        home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_mine).performClick();
        String orders = home.getString(com.lanvovo.dashi.home.R.string.home_dashi_mine_order) + "-" + home.getString(com.lanvovo.dashi.answer.R.string.answer_ask_teacher_mine_consulting_room);
        assertTrue(AppRunner.waitForTexts(WAIT_MS, orders).contains(orders));
        assertTrue(AppRunner.click(orders));
        View list = AppRunner.launchNext(OrderActivity.class, WAIT_MS).getWindow().getDecorView();
        assertTrue(AppRunner.textsIn(list).toString(), AppRunner.waitUntil(WAIT_MS, () -> AppRunner.textsIn(list).containsAll(List.of("八字详批", "78元宝"))));
    }
}
