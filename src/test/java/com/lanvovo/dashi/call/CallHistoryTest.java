package com.lanvovo.dashi.call;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.State;
import standin.server.StandInServer;

/** C4: the call history (/call/chat_call; the same list as /answer/history) lists the user's calls from the server; deleting one hides it for good. */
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
        AppRunner.signIn("100001");

        // a finished ten-minute call with 周大师 that cost 50 ingots
        JsonObject call = CallSteps.finishedCall("voc-history-1");
        call.addProperty("duration", 600);
        state.insert("calls", call);

        ServiceRouter.navigate("/call/chat_call");
        Activity history = AppRunner.next(5000);
        assertNotNull(history);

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
        ServiceRouter.navigate("/call/chat_call");
        Activity again = AppRunner.next(5000);
        assertNotNull(again);
        waitForTexts(5000, "陈老师");
        List<String> shown = new java.util.ArrayList<>();
        collect(again.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("陈老师"));
        assertFalse(shown.contains(cost));
    }
}
