package com.lanvovo.dashi.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.chat.ChatActivity;
import com.lanvovo.dashi.call.main.CallActivity;
import com.lanvovo.dashi.live.LiveRoomSteps;
import com.lanvovo.dashi.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.State;

/**
 * 小林's call reaches 周大师's app on the home through its IM (the server's user_voc_call_instruct in his
 * inbox, CallService.routeCallPage): the 通话接听通知 notification opens his call page; accepting connects the call, and
 * refusing her next one ends hers and opens his free room with her, as the home's reminder of her missed call does.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    @Test
    public void aUsersCallRingsTheMasterOnTheHome() throws Exception {
        // her last call to him ended unanswered: his home's reminder opens his free room with her
        State state = AppRunner.server().state();
        JsonObject missed = new JsonObject();
        missed.addProperty("id", state.nextId("calls"));
        missed.addProperty("uid", "100001");
        missed.addProperty("teacher_uid", "100002");
        missed.addProperty("state", 2);
        missed.addProperty("create_time", state.now());
        state.insert("calls", missed);
        Activity home = LoginSteps.homeAfterLogin("13800000002");
        String again = home.getString(com.lanvovo.dashi.home.R.string.home_call_recent_status_go);
        assertTrue(AppRunner.waitForTexts(10000, again).contains(again));
        assertTrue(AppRunner.click(again));
        AppRunner.cover(home);
        herRoom().onBackPressed();
        AppRunner.closeFinished();
        // on the home his app is in the IM, following what the server sends him alone
        AppRunner.waitForRequest("inbox_100002", 10000);
        // he answers her call: connected on both sides
        JsonObject first = call();
        Activity page = ringing(home);
        AppRunner.tap(page.findViewById(R.id.callstate_connect));
        String connected = page.getString(R.string.call_already_connect);
        assertTrue(AppRunner.waitUntil(20000, () -> connected.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, State.num(first, "state"));
        assertTrue(status(first).getAsJsonObject("data").get("status").getAsBoolean());
        AppRunner.tap(page.findViewById(R.id.callstate_cancel));
        assertTrue(AppRunner.waitUntil(5000, () -> State.num(first, "state") == 2));
        // his page closes (half a second later) and the home shows again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.isFinishing());
        AppRunner.closeFinished();

        // he refuses her next call: hers ends, and his free room with her opens
        JsonObject next = call();
        AppRunner.tap(ringing(home).findViewById(R.id.callstate_cancel));
        assertTrue(AppRunner.waitUntil(5000, () -> State.num(next, "state") == 2));
        assertEquals(409, status(next).get("code").getAsInt());
        herRoom();
    }

    /** His free room with her opens, her name on it. */
    private static Activity herRoom() {
        Activity room = AppRunner.launchNext(ChatActivity.class, 10000);
        assertTrue(AppRunner.waitUntil(10000, () -> AppRunner.textsIn(room.getWindow().getDecorView()).contains("小林")));
        return room;
    }

    /** 小林 calls 周大师 from her phone: the call as the server holds it. */
    private static JsonObject call() {
        CallSteps.allowCalls();
        String id = JsonParser.parseString(LiveRoomSteps.othersCall("100001", "/v1/voc_call_instruct", "to_uid", "100002")).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        return AppRunner.server().state().find("calls", "id", id);
    }

    /** Her app's wait for the answer (call_status). */
    private static JsonObject status(JsonObject call) {
        return JsonParser.parseString(LiveRoomSteps.othersCall("100001", "/v1/call_status", "id", State.str(call, "id"))).getAsJsonObject();
    }

    /** His app rings with the 通话接听通知 notification, whose tap opens his call page over the home, showing her. */
    private static Activity ringing(Activity home) throws Exception {
        NotificationManager notifications = (NotificationManager) AppRunner.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppRunner.waitUntil(10000, () -> shadowOf(notifications).getNotification(10010) != null));
        AppRunner.cover(home);
        shadowOf(notifications).getNotification(10010).contentIntent.send();
        Activity page = AppRunner.launch(AppRunner.nextStarted(CallActivity.class, 5000));
        assertTrue(AppRunner.waitForTexts(5000, "小林").contains("小林"));
        return page;
    }
}
