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
 * 小林 chats with 周大师, then calls him from his page; after the call its result shows in their room, and
 * tapping it calls him again. The room shows his ten free call minutes (seed), and a call within them costs
 * nothing; kept on them alone, the call ends as they run out.
 */
@RunWith(RobolectricTestRunner.class)
public class CallResultTest {

    @Test
    public void aCallsResultShowsInTheRoomAndCallsAgain() throws Exception {
        State state = AppRunner.server().state();
        CallSteps.offAir();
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
        // the call waits for 周大师, who accepts: the caller's poll finds it and the call connects
        JsonObject row = CallSteps.acceptedCall(call, calls);
        // 580 seconds on (the server's clock) the free seconds near their end; 小林 goes on with them only:
        // the call goes on until they are used, then ends by itself
        row.addProperty("called_at", State.num(row, "called_at") - 580);
        String freeOnly = call.getString(R.string.call_only_use_free);
        assertTrue(AppRunner.waitUntil(15000, () -> AppRunner.texts().contains(freeOnly)));
        assertTrue(AppRunner.click(freeOnly));
        AppRunner.waitUntil(3000, () -> State.num(row, "state") == 2);
        assertEquals(1, State.num(row, "state"));
        assertTrue(AppRunner.waitUntil(25000, () -> State.num(row, "state") == 2));
        assertTrue(String.valueOf(State.num(row, "duration")), State.num(row, "duration") >= 597);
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
