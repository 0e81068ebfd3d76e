package com.lanvovo.dashi.answer.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.service.answer.ConsultRoomTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/**
 * In a free room 周大师's app recommends one of his services (a short one, three seconds); 小林 buys it from
 * the card with his ingots, the room says the service is paid and leads to the paid room; when its time is over the
 * service end comes there, and its evaluate button opens the evaluation. Rated, the room reads 已评价 in his orders.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidConsultTest {

    private static final String ME = "100001";
    private static final String MASTER = "100002";

    @Test
    public void aRecommendedServiceBoughtInTheRoomEndsWithItsEvaluation() throws Exception {
        State state = AppRunner.server().state();
        JsonObject card = new JsonObject();
        card.addProperty("id", "1190");
        card.addProperty("teacher_uid", MASTER);
        card.addProperty("name", "三秒速测");
        card.addProperty("intro", "一句话答疑");
        card.addProperty("price", "10");
        card.addProperty("service_seconds", 3);
        state.insert("teacher_services", card);
        androidx.fragment.app.Fragment tab = AnswerSteps.consultTab(State.str(state.user(ME), "phone"));
        Activity room = ChatSteps.roomFrom(AnswerSteps.masterFromTab(tab, "周大师"));
        ChatSteps.MasterApp master = new ChatSteps.MasterApp(MASTER, room.getIntent().getStringExtra("extra_room_id"));
        JsonObject recommend = new JsonObject();
        recommend.addProperty("msg_type", 6);
        recommend.addProperty("service_id", "1190");
        master.send(recommend);

        View service = ChatSteps.row(room, R.id.server_buy);
        assertTrue(AppRunner.textsIn(service).toString(), AppRunner.textsIn(service).contains("三秒速测"));
        AppRunner.tap(ChatSteps.find(service, room.getString(R.string.consultservice_ask_teacher_pay_now)));
        Intent sheet = AppRunner.nextStarted(10000);
        assertNotNull("pay sheet", sheet);
        // paid with his ingots on the sheet (which orders the service again with its SVIP choice)
        Activity paySheet = AppRunner.launch(sheet);
        String ingots = paySheet.getString(com.lanvovo.dashi.pay.R.string.pay_ingot_coin) + ":10";
        assertTrue(AppRunner.waitForTexts(5000, ingots).contains(ingots));
        assertTrue(AppRunner.click(ingots));
        assertTrue(AppRunner.click(paySheet.getString(com.lanvovo.dashi.pay.R.string.pay_confirm_pay)));
        assertTrue(AppRunner.waitUntil(5000, () -> paySheet.isFinishing() && !state.where("orders", o -> ME.equals(State.str(o, "uid"))
                && "1190".equals(State.str(o, "subject_id")) && State.num(o, "status") == 1).isEmpty()));

        View paid = ChatSteps.row(room, R.id.enter_pay_room);
        assertTrue(AppRunner.textsIn(paid).toString(), AppRunner.textsIn(paid).get(0).endsWith("购买了三秒速测"));
        String enter = room.getString(R.string.answer_chat_pay_server_enter);
        assertTrue(AppRunner.textsIn(paid).contains(enter));
        AppRunner.tap(ChatSteps.find(paid, enter));
        Intent paidRoom = AppRunner.nextStarted(10000);
        assertNotNull("paid room", paidRoom);
        JsonObject paidRow = state.find("rooms", "room_id", paidRoom.getStringExtra("extra_room_id"));
        assertEquals("三秒速测", State.str(paidRow, "service_name"));
        assertEquals(ConsultRoomTypeEnum.PAY, paidRoom.getSerializableExtra("extra_consult_room_type"));
        Activity consult = AppRunner.launch(paidRoom);
        View end = ChatSteps.row(consult, R.id.evaluate);
        // the room's title bar says it is the chat record
        assertTrue(AppRunner.textsIn(consult.findViewById(R.id.top_bar)).contains(consult.getString(R.string.answer_chat_record)));
        // its time over, the room is closed and the service end leads to the evaluation
        assertEquals(2, State.num(paidRow, "status"));
        assertTrue(AppRunner.textsIn(end).toString(), AppRunner.textsIn(end).contains("三秒速测已结束"));
        String rate = consult.getString(R.string.answer_ask_evaluate);
        assertTrue(AppRunner.textsIn(end).contains(rate));
        AppRunner.tap(ChatSteps.find(end, rate));
        Intent evaluate = AppRunner.nextStarted(10000);
        assertNotNull("evaluation", evaluate);
        assertEquals("com.lanvovo.dashi.comment.tconsult.activity.EvaluationTeacherActivity", evaluate.getComponent().getClassName());
        // he rates it four stars; 我的 → 我的订单-咨询室 reads the room 已评价
        Activity rating = AppRunner.launch(evaluate);
        ((EditText) rating.findViewById(com.lanvovo.dashi.comment.R.id.evaluate_content)).setText("很耐心");
        AppRunner.tap(((ViewGroup) rating.findViewById(com.lanvovo.dashi.comment.R.id.zhunque_star)).getChildAt(3));
        assertTrue(AppRunner.click(rating.getString(com.lanvovo.dashi.comment.R.string.answer_complain_submit)));
        assertTrue(AppRunner.waitUntil(5000, rating::isFinishing));
        Activity home = tab.getActivity();
        LoginSteps.openFromMine(home, home.getString(com.lanvovo.dashi.home.R.string.home_dashi_mine_order) + "-"
                + home.getString(R.string.answer_ask_teacher_mine_consulting_room), com.lanvovo.dashi.answer.order.OrderActivity.class);
        String rated = home.getString(R.string.answer_order_chat_status_evaluated);
        assertTrue(AppRunner.texts().toString(), AppRunner.waitForTexts(10000, "三秒速测", rated).contains(rated));
        master.close();
    }
}
