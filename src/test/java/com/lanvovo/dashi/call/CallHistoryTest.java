package com.lanvovo.dashi.call;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.order.list.CallRecordListActivity;
import com.lanvovo.dashi.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.State;
import standin.server.StandInServer;

/**
 * The call history (/answer/history, which a server notice of the user_call_history action opens) lists the
 * user's calls from the server; deleting one hides it for good.
 */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryTest {

    private static void collect(android.view.View view, List<String> out) {
        if (view instanceof android.widget.TextView) {
            out.add(String.valueOf(((android.widget.TextView) view).getText()));
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    @Test
    public void theUsersCallsAreListedAndADeletedOneIsGone() {
        StandInServer server = AppRunner.server();
        State state = server.state();

        // a finished ten-minute call with 周大师 that cost 50 ingots, and the server's notice that links to the history
        JsonObject call = CallSteps.finishedCall("voc-history-1");
        call.addProperty("duration", 600);
        state.insert("calls", call);
        String notice = "你与周大师的通话已结束，点击查看通话记录";
        JsonObject message = new JsonObject();
        message.addProperty("uid", "100001");
        message.addProperty("type", "system");
        message.addProperty("notice", "system");
        message.addProperty("title", "通话结束");
        message.addProperty("content", notice);
        message.addProperty("action", "110");
        JsonObject action = new JsonObject();
        action.addProperty("global_type", "user");
        action.addProperty("func_type", "user_call_history");
        action.add("data", new JsonObject());
        message.addProperty("action_content", action.toString());
        message.addProperty("time", state.now());
        state.insert("messages", message);

        // 小林 logs in by phone from the start, opens the Message tab's system notices and taps the notice
        Activity home = LoginSteps.homeAfterLogin(State.str(state.user("100001"), "phone"));
        AppRunner.tap(home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_message));
        assertTrue(waitForTexts(10000, "系统通知").contains("系统通知"));
        assertTrue(AppRunner.click("系统通知"));
        Activity notices = AppRunner.next(10000);
        assertNotNull("system notices", notices);
        Activity history = openHistory(notices, notice);

        String cost = history.getString(R.string.call_record_consume, "50");
        List<String> texts = waitForTexts(5000, "周大师", cost);
        assertTrue(texts.toString(), texts.contains("周大师"));
        assertTrue(texts.contains(cost));

        history.findViewById(R.id.tv_delete).performClick();
        AppRunner.idle();
        assertTrue(AppRunner.click(history.getString(R.string.base_confirm)));
        String deleted = history.getString(R.string.call_delete_success);
        AppRunner.waitUntil(5000, () -> deleted.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(State.bool(call, "deleted_100001"));
        assertEquals(deleted, ShadowToast.getTextOfLatestToast());
        history.finish();

        // opened again, the history holds no such call (the empty history offers teachers to call instead)
        Activity again = openHistory(notices, notice);
        waitForTexts(5000, "陈老师");
        List<String> shown = new java.util.ArrayList<>();
        collect(again.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("陈老师"));
        assertFalse(shown.contains(cost));
    }

    /** The notice's tap, as the user makes it once the system notices show it: the call history. */
    private static Activity openHistory(Activity notices, String notice) {
        List<String> shown = new java.util.ArrayList<>();
        assertTrue(AppRunner.waitUntil(10000, () -> {
            shown.clear();
            collect(notices.getWindow().getDecorView(), shown);
            return shown.contains(notice);
        }));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(notice));
        return AppRunner.launchNext(CallRecordListActivity.class, 10000);
    }
}
