/*
 * Seeds one past call from user 100001 to master 100002 into the server State, opens the history
 * route through ServiceRouter and drives the screen through AppRunner. It waits for the master's
 * nickname and the "call again" label, taps the label, and follows the intent it starts to the
 * room the server stored.
 */
package com.lanvovo.dashi.answer.order;

import static com.lanvovo.dashi.AppRunner.sleep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.chat.ChatActivity;
import com.lanvovo.dashi.answer.order.list.CallRecordListActivity;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.State;

/**
 * The records reached through /answer/history (as the "my calls" entry opens it): a logged-in user gets
 * their call records; "call again" on a record opens a consult room with that master.
 */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryRouteTest {

    private static final String ME = "100001";
    private static final String TEACHER = "100002";

    @Test
    public void theUsersRecordsShowAndCallAgainOpensARoom() {
        // The same State is written before the page opens and read after the tap, so the test
        // checks what the app sent to the server.
        State state = AppRunner.server().state();
        AppRunner.signIn(ME);
        JsonObject call = new JsonObject();
        call.addProperty("id", state.nextId("calls"));
        call.addProperty("voc_roomid", "voc-answer-history-1");
        call.addProperty("uid", ME);
        call.addProperty("teacher_uid", TEACHER);
        call.addProperty("status", 1);
        call.addProperty("duration", 300);
        call.addProperty("price", 25);
        // Subtracting 86400 from now() puts the row in the past, one day back if now() counts
        // seconds.
        call.addProperty("create_time", state.now() - 86400);
        state.insert("calls", call);

        ServiceRouter.getService("/answer/history");
        Activity page = AppRunner.next(10000);
        assertNotNull("records page", page);
        assertEquals(CallRecordListActivity.class, page.getClass());
        // The row is recognised by the master's nickname from the users table, not by the seeded
        // call's own fields.
        String teacher = State.str(state.user(TEACHER), "nickname");
        String again = page.getString(com.lanvovo.dashi.call.R.string.call_record_again);
        List<String> texts = AppRunner.waitForTexts(10000, teacher, again);
        assertTrue("record in " + texts, texts.contains(teacher));

        sleep(600);
        assertTrue(AppRunner.click(again));
        Intent room = AppRunner.nextStarted(10000);
        assertNotNull("consult room", room);
        assertEquals(ChatActivity.class.getName(), room.getComponent().getClassName());
        // The room id the app put in the intent must match a stored room_id, so the tap must have
        // created the room on the server.
        JsonObject created = state.find("rooms", "room_id", room.getStringExtra("extra_room_id"));
        assertNotNull("room on the server", created);
        assertEquals(ME, State.str(created, "from_uid"));
        assertEquals(TEACHER, State.str(created, "to_uid"));
    }
}
