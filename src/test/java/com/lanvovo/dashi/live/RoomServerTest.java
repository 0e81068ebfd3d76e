package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.room.recommend.RoomDefaultServerDialogFragment;
import com.lanvovo.dashi.pay.internal.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * A viewer in a live whose host recommends a service and a question is offered the question once the
 * announcement has gone, opens the room's services from the cart, sees the recommended one and buys it: the order
 * goes to the pay sheet and stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class RoomServerTest {

    /** The shown text view with this text, in any window. */
    private static View findText(String text) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View found = findText(windows.getRootView(names[i]), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the view with this id in the list row showing the text. */
    private static void tapInRow(String text, int id) {
        View view = findText(text);
        assertNotNull(text + " / " + AppRunner.texts(), view);
        while (view.findViewById(id) == null && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        View target = view.findViewById(id);
        assertNotNull(target);
        target.performClick();
        AppRunner.idle();
    }

    private static List<JsonObject> serviceOrders(StandInServer server) {
        return server.state().where("orders", o -> "100001".equals(o.get("uid").getAsString())
                && "1101".equals(o.get("subject_id").getAsString()));
    }

    @Test
    public void theRoomOffersTheHostsServiceAndTheViewerBuysItThroughThePaySheet() {
        StandInServer server = AppRunner.server();
        // The host's live recommends 八字详批 and a question to ask.
        JsonObject live = server.state().find("lives", "id", "501");
        live.addProperty("recommend_server_id", "1101");
        JsonArray questions = new JsonArray();
        JsonObject question = new JsonObject();
        question.addProperty("title", "今年适合换工作吗");
        questions.add(question);
        live.add("recommend_question", questions);

        // A viewer (100001, who has bought nothing yet) enters: once the announcement has shown and gone, the room
        // offers the host's question.
        Activity room = LiveRoomSteps.enterRoom();
        List<String> texts = AppRunner.waitForTextsWithClock(15000, "今年适合换工作吗");
        assertTrue(texts.toString(), texts.contains("今年适合换工作吗"));

        // The cart opens the room's services: only the recommended service is in it.
        AppRunner.tap(room.findViewById(R.id.live_room_bottom_bar_shopcart));
        androidx.fragment.app.Fragment list = ((FragmentActivity) room).getSupportFragmentManager()
                .findFragmentByTag(RoomDefaultServerDialogFragment.class.getName());
        assertNotNull(list);
        // the home below lists 八字详批 too: wait for the cart's own list
        AppRunner.waitUntil(5000, () -> AppRunner.textsIn(list.getView()).contains("八字详批"));
        texts = new ArrayList<>();
        collect(list.getView(), texts);
        assertTrue(texts.toString(), texts.contains("八字详批"));
        assertFalse(texts.toString(), texts.contains("流年运势"));

        // Buying it makes the order and hands it to the pay sheet; nothing is paid by itself.
        tapInRow("八字详批", R.id.server_buy);
        Intent paySheet = AppRunner.nextStarted(5000);
        assertNotNull(paySheet);
        assertEquals(PayActivity.class.getName(), paySheet.getComponent().getClassName());
        assertEquals(1, serviceOrders(server).size());
        assertEquals(0, serviceOrders(server).get(0).get("status").getAsInt());
    }
}
