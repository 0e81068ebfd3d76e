package com.lanvovo.dashi.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.chat.ChatSteps;
import com.lanvovo.dashi.answer.chat.item.VocPkgEndItem;
import com.lanvovo.dashi.call.evaluate.EvaluateActivity;
import com.lanvovo.dashi.call.main.CallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.server.State;

/**
 * 小林 buys 20 minutes with 周大师 on his set meal (100 of his 120 ingots); the 20 left are less than five
 * minutes of calling him, yet the call goes through as a package call: no ingots spent, its time off the minutes.
 * That call leaves minutes, so the room shows no "used up" card; a second call runs them out and it does;
 * what it ran past them is charged as any call.
 */
@RunWith(RobolectricTestRunner.class)
public class CallPackageTest {

    @Test
    public void boughtMinutesPayTheCall() throws Exception {
        State state = AppRunner.server().state();
        JsonObject me = state.user("100001");
        Activity master = CallSteps.buyMinutes(AnswerSteps.consultTab(State.str(me, "phone")), 2, "100");
        int calls = state.table("calls").size();
        Activity call = CallSteps.callFrom(master);
        assertTrue(AppRunner.waitUntil(5000, () -> state.table("calls").size() == calls + 1));
        JsonObject row = state.table("calls").get(calls);
        ShadowToast.reset();
        CallSteps.teacherAccepts(AppRunner.server(), state.issueToken("100002"), State.str(row, "id"));
        String connected = call.getString(R.string.call_already_connect);
        assertTrue(AppRunner.waitUntil(20000, () -> connected.equals(ShadowToast.getTextOfLatestToast())));

        // 65 seconds later 小林 hangs up: the package call's rating page, nothing spent; the minutes less the call
        row.addProperty("called_at", State.num(row, "called_at") - 65);
        AppRunner.tap(call.findViewById(R.id.callstate_cancel));
        Activity rating = AppRunner.launch(AppRunner.nextStarted(EvaluateActivity.class, 5000));
        String spent = rating.getString(R.string.call_connect_money, "0");
        assertTrue(AppRunner.waitForTexts(5000, spent).contains(spent));
        assertEquals(20, State.num(me, "coin") + State.num(me, "given_coin"));
        assertEquals(1200 - State.num(row, "duration"), State.num(state.find("call_packages", "uid", "100001"), "seconds"));

        // minutes are left, so his room shows the call's result and no "used up" card
        Activity room = ChatSteps.roomFrom(master);
        String text = String.format("通话时长 %02d:%02d", State.num(row, "duration") / 60, State.num(row, "duration") % 60);
        View result = ChatSteps.row(room, "call result", h -> AppRunner.textsIn(h.itemView).contains(text));
        assertTrue(AppRunner.textsIn(room.findViewById(com.lanvovo.dashi.answer.R.id.tea_list)).stream().noneMatch(t -> t.endsWith("通话套餐已用完")));

        // tapping it calls him again; the call runs past the minutes left: the server ends it, and the room shows the 20 bought minutes used up
        AppRunner.sleep(600);
        CallSteps.allowCalls();
        AppRunner.tap(result.findViewById(com.lanvovo.dashi.answer.R.id.content));
        AppRunner.launch(AppRunner.nextStarted(CallActivity.class, 5000));
        assertTrue(AppRunner.waitUntil(5000, () -> state.table("calls").size() == calls + 2));
        JsonObject row2 = state.table("calls").get(calls + 1);
        CallSteps.teacherAccepts(AppRunner.server(), state.issueToken("100002"), State.str(row2, "id"));
        assertTrue(AppRunner.waitUntil(20000, () -> State.num(row2, "state") == 1));
        row2.addProperty("called_at", State.num(row2, "called_at") - 1200);
        View end = ChatSteps.row(room, "package end", h -> h.getClass().getEnclosingClass() == VocPkgEndItem.class);
        assertTrue(AppRunner.textsIn(end).contains(room.getString(com.lanvovo.dashi.answer.R.string.answer_chat_vocpkg_end, "20")));
        // the card's 评价 rates the package's calls
        String evaluate = room.getString(com.lanvovo.dashi.answer.R.string.answer_ask_evaluate);
        ArrayList<View> button = new ArrayList<>();
        end.findViewsWithText(button, evaluate, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(AppRunner.textsIn(end).toString(), AppRunner.textsIn(end).contains(evaluate) && button.size() == 1);
        AppRunner.tap(button.get(0));
        Intent rate = AppRunner.nextStarted(EvaluateActivity.class, 5000);
        assertTrue(rate != null && rate.getBooleanExtra("extra_im_call_from_vocpkg", false));

        // the part past the minutes left is charged as any call: here from his free seconds, no ingots
        long past = State.num(row2, "duration") - (1200 - State.num(row, "duration"));
        assertTrue(String.valueOf(past), past > 0);
        assertEquals(600 - past, State.num(me, "free_call_time"));
        assertEquals(20, State.num(me, "coin") + State.num(me, "given_coin"));

        // the minutes used up, his 20 ingots are four minutes with him, his free seconds more: tapping
        // that call's result calls him again and the call connects on the free seconds first
        String text2 = String.format("通话时长 %02d:%02d", State.num(row2, "duration") / 60, State.num(row2, "duration") % 60);
        ChatSteps.row(room, "second call result", h -> AppRunner.textsIn(h.itemView).contains(text2));
        AppRunner.sleep(600);
        CallSteps.allowCalls();
        assertTrue(AppRunner.click(text2));
        AppRunner.launch(AppRunner.nextStarted(CallActivity.class, 5000));
        assertTrue(AppRunner.waitUntil(5000, () -> state.table("calls").size() == calls + 3));
        JsonObject row3 = state.table("calls").get(calls + 2);
        CallSteps.teacherAccepts(AppRunner.server(), state.issueToken("100002"), State.str(row3, "id"));
        assertTrue(AppRunner.waitUntil(20000, () -> State.num(row3, "state") == 1));
        assertEquals(600 - past, State.num(row3, "free_time"));
    }
}
