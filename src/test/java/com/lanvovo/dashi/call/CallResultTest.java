package com.lanvovo.dashi.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.chat.ChatSteps;
import com.lanvovo.dashi.call.main.CallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/**
 * Issue 41: 小林 chats with 周大师, then calls him from his page; after the call its result shows in their room, and
 * tapping it calls him again. Issue 45: the room shows his ten free call minutes (seed), and a call within them costs
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CallResultTest {

    @Test
    public void aCallsResultShowsInTheRoomAndCallsAgain() throws Exception {
        State state = AppRunner.server().state();
        // 周大师's live has ended: the room calls him again only while he is not live
        state.where("lives", l -> "100002".equals(State.str(l, "uid"))).forEach(l -> l.addProperty("status", 2));
        Activity master = AnswerSteps.masterPage(State.str(state.user("100001"), "phone"), "周大师");
        Activity room = ChatSteps.roomFrom(master);
        String freeMinutes = room.getString(com.lanvovo.dashi.answer.R.string.answer_free_duration, 10L);
        String freeTime = room.getString(com.lanvovo.dashi.answer.R.string.answer_latest_free_time_txt, "10分钟");
        assertTrue(AppRunner.waitForTexts(15000, freeMinutes).contains(freeMinutes));
        assertTrue(AppRunner.texts().stream().anyMatch(t -> t.contains(freeTime)));
        JsonObject me = state.user("100001");
        long balance = State.num(me, "coin") + State.num(me, "given_coin");
        int calls = state.table("calls").size();
        Activity call = CallSteps.callFrom(master);
        assertTrue(AppRunner.waitUntil(5000, () -> state.table("calls").size() == calls + 1));
        JsonObject row = state.table("calls").get(calls);
        // the call waits for 周大师, who accepts: the caller's poll finds it and the call connects
        String waiting = call.getString(R.string.call_wait_tip_caller);
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.texts().contains(waiting)));
        org.robolectric.shadows.ShadowToast.reset();
        CallSteps.teacherAccepts(AppRunner.server(), state.issueToken("100002"), State.str(row, "id"));
        String connected = call.getString(R.string.call_already_connect);
        assertTrue(AppRunner.waitUntil(20000, () -> connected.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals(1, State.num(row, "state"));
        row.addProperty("called_at", State.num(row, "called_at") - 65);
        AppRunner.tap(call.findViewById(R.id.callstate_cancel));
        assertTrue(AppRunner.waitUntil(5000, () -> State.num(row, "state") == 2));
        assertEquals(0, State.num(row, "price"));
        assertEquals(balance, State.num(me, "coin") + State.num(me, "given_coin"));
        assertEquals(600 - State.num(row, "duration"), State.num(me, "free_call_time"));

        // the room shows the call's result on 小林's side; tapping it calls 周大师 again
        View result = ChatSteps.row(room, "call result",
                h -> h.getClass().getEnclosingClass() == com.lanvovo.dashi.answer.chat.item.CallResultSenderItem.class
                        || h.getClass().getEnclosingClass() == com.lanvovo.dashi.answer.chat.item.CallResultReceiverItem.class);
        long duration = State.num(row, "duration");
        String text = String.format("通话时长 %02d:%02d", duration / 60, duration % 60);
        assertEquals(java.util.List.of(text), AppRunner.textsIn(result));
        AppRunner.sleep(600);
        AppRunner.tap(result.findViewById(com.lanvovo.dashi.answer.R.id.content));
        Intent again = AppRunner.nextStarted(CallActivity.class, 5000);
        assertNotNull("call again", again);
    }
}
