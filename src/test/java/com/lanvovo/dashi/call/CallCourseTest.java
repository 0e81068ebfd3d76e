package com.lanvovo.dashi.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.call.dialog.CallBalanceDialog;
import com.lanvovo.dashi.call.evaluate.EvaluateActivity;
import com.lanvovo.dashi.call.evaluate.EvaluateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import standin.server.State;
import standin.server.StandInServer;

/** A user calls a teacher from the teacher's page: waiting, the teacher accepts, connected, the two-minutes-left warning, hang up (charged per begun minute past the free ones), rating offered; 我的 then shows the balance left. */
@RunWith(RobolectricTestRunner.class)
public class CallCourseTest {

    @Test
    public void aCallConnectsWarnsHangsUpAndOffersTheRating() throws IOException {
        StandInServer server = AppRunner.server();
        State state = server.state();
        // 小林's seeded 10 free minutes, then his 120 ingots: 24 minutes with 周大师 at 5 a minute
        JsonObject user = state.user("100001");
        int calls = state.table("calls").size();

        // 小林 logs in, finds 周大师 (who takes calls) on the Consult tab and calls him from his page
        androidx.fragment.app.Fragment tab = AnswerSteps.consultTab(State.str(user, "phone"));
        CallSteps.offAir();
        Activity page = CallSteps.callFrom(AnswerSteps.masterFromTab(tab, "周大师"));

        // the call waits for the teacher
        String waiting = page.getString(R.string.call_wait_tip_caller);
        assertTrue(AppRunner.waitUntil(5000, () -> state.table("calls").size() == calls + 1 && AppRunner.texts().contains(waiting)));
        JsonObject call = state.table("calls").get(calls);
        assertEquals("100002", State.str(call, "teacher_uid"));
        assertTrue(AppRunner.texts().toString(), AppRunner.waitUntil(5000, () -> AppRunner.texts().contains("周大师")));

        // the teacher accepts: the caller's poll finds it, the room connects
        ShadowToast.reset();
        CallSteps.teacherAccepts(server, state.issueToken("100002"), State.str(call, "id"));
        String connected = page.getString(R.string.call_already_connect);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), AppRunner.waitUntil(10000, () -> connected.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, State.num(call, "state"));
        assertTrue(AppRunner.waitUntil(3000, () -> AppRunner.texts().stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d"))));

        // 32 minutes later (the server's clock for this call), two minutes of balance are left: the warning
        call.addProperty("called_at", State.num(call, "called_at") - 32 * 60);
        assertTrue(AppRunner.waitUntil(15000, () -> ShadowDialog.getLatestDialog() instanceof CallBalanceDialog && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(AppRunner.texts().contains(page.getString(R.string.call_connect_will_fail)));
        assertEquals(1, State.num(call, "state"));

        // hang up: the call ends, each begun minute is charged, the rating opens for this call
        page.findViewById(R.id.callstate_cancel).performClick();
        Intent rating = null;
        long end = System.currentTimeMillis() + 5000;
        while (rating == null && System.currentTimeMillis() < end) {
            Intent next = AppRunner.nextStarted(500);
            if (next != null && EvaluateActivity.class.getName().equals(next.getComponent().getClassName())) {
                rating = next;
            }
        }
        assertNotNull(rating);
        assertEquals(State.str(call, "voc_roomid"), rating.getStringExtra(EvaluateFragment.VOC_ROOM_ID));
        assertEquals(2, State.num(call, "state"));
        long duration = State.num(call, "duration");
        assertTrue(String.valueOf(duration), duration >= 32 * 60);
        long price = (duration - 600 + 59) / 60 * 5;
        assertEquals(price, State.num(call, "price"));
        assertEquals(120 - price, State.num(user, "coin") + State.num(user, "given_coin"));
        // the page closes half a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.isFinishing());
        // back home, 我的 shows the balance the server holds now
        Activity home = tab.getActivity();
        AppRunner.tap(home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_mine));
        assertTrue(AppRunner.waitUntil(5000, () -> home.findViewById(com.lanvovo.dashi.home.R.id.tv_ingot) != null));
        assertEquals(String.valueOf(120 - price), ((android.widget.TextView) home.findViewById(com.lanvovo.dashi.home.R.id.tv_ingot)).getText().toString());
    }
}
