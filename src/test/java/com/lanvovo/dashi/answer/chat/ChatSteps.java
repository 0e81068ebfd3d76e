package com.lanvovo.dashi.answer.chat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** Steps the consult room tests share: the room a user opens from a master's page, and the master's app in it. */
public final class ChatSteps {

    private ChatSteps() {
    }

    /** As a user goes: logged in by phone from the start, the Consult tab, the master's page, its chat button: the room. */
    static Activity roomFromMasterPage(String phone, String master) {
        return roomFrom(AnswerSteps.masterPage(phone, master));
    }

    /** The master's page's chat button: the room. */
    public static Activity roomFrom(Activity page) {
        String chat = page.getString(com.lanvovo.dashi.ucenter.R.string.topic_chat);
        assertTrue(AppRunner.waitUntil(15000, () -> find(page.getWindow().getDecorView(), chat) != null && find(page.getWindow().getDecorView(), chat).isShown()));
        AppRunner.tap(find(page.getWindow().getDecorView(), chat));
        Intent opened = AppRunner.nextStarted(ChatActivity.class, 20000);
        assertNotNull("consult room", opened);
        Activity room = AppRunner.launch(opened);
        AppRunner.idle();
        return room;
    }

    /** What the server answers for a message's media address. */
    public static byte[] fetch(String url) throws java.io.IOException {
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return answer.body().bytes();
        }
    }

    /** The room's row (a child of its list) that holds the view, once it shows. */
    public static View row(Activity room, int viewId) {
        return row(room, room.getResources().getResourceEntryName(viewId), h -> h.itemView.findViewById(viewId) != null);
    }

    /** The room's row (a child of its list) whose holder matches, once it shows. */
    public static View row(Activity room, String what, Predicate<RecyclerView.ViewHolder> match) {
        RecyclerView list = room.findViewById(R.id.tea_list);
        View[] found = new View[1];
        assertTrue("row with " + what + " in " + AppRunner.textsIn(list),
                AppRunner.waitUntil(10000, () -> {
                    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                        list.scrollToPosition(i);
                        AppRunner.idle();
                        for (int c = 0; c < list.getChildCount(); c++) {
                            if (match.test(list.getChildViewHolder(list.getChildAt(c)))) {
                                found[0] = list.getChildAt(c);
                                return true;
                            }
                        }
                    }
                    return false;
                }));
        return found[0];
    }

    /** The room's box a user can type in: a shown text box that a tap on its middle reaches; null when none is. */
    static EditText input(Activity room) {
        View window = room.getWindow().getDecorView();
        for (View box : window.getTouchables()) {
            int[] at = new int[2];
            box.getLocationInWindow(at);
            if (box instanceof EditText && tapped(window, at[0] + box.getWidth() / 2, at[1] + box.getHeight() / 2) == box) {
                return (EditText) box;
            }
        }
        return null;
    }

    /** Types the text in the room's input and taps 发送, as a user sends it. */
    static void send(Activity room, String text) {
        EditText input = input(room);
        assertNotNull("an input to type in", input);
        input.setText(text);
        AppRunner.tap(find(room.getWindow().getDecorView(), room.getString(R.string.base_send)));
    }

    /** The shown control of the room that shows the word or is described by it (a picture's button). */
    static View control(Activity room, String word) {
        ArrayList<View> found = new ArrayList<>();
        room.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View view : found) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (view.isShown() && v.isClickable()) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The view a tap at (x, y) of the window reaches: the last drawn shown view there that takes taps. */
    private static View tapped(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = tapped(((ViewGroup) view).getChildAt(i), x, y);
            if (hit != null) {
                return hit;
            }
        }
        return view.isClickable() ? view : null;
    }

    /** The text view under view that shows text. */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The master's app in the room: its socket, signed in as him, sending messages as his app sends them. */
    static final class MasterApp {
        private final WebSocket socket;
        private final String roomId;
        private final String token;
        /** The frames the room sent to the master's app. */
        final List<JsonObject> received = new CopyOnWriteArrayList<>();

        MasterApp(String master, String roomId) throws InterruptedException {
            this.roomId = roomId;
            this.token = AppRunner.server().state().issueToken(master);
            CountDownLatch open = new CountDownLatch(1);
            socket = new OkHttpClient().newWebSocket(new Request.Builder()
                    .url(AppRunner.server().getWsUrl() + "/free_chat_room/?from_uid=" + master + "&room_id=" + roomId).build(),
                    new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            open.countDown();
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            received.add(JsonParser.parseString(text).getAsJsonObject());
                        }
                    });
            assertTrue("master's socket", open.await(10, TimeUnit.SECONDS));
        }

        /** sendMsg with the message's data (msg_type and its content). */
        void send(JsonObject data) {
            data.addProperty("token", token);
            JsonObject frame = new JsonObject();
            frame.addProperty("type", "sendMsg");
            frame.addProperty("room_id", roomId);
            frame.add("data", data);
            socket.send(frame.toString());
        }

        void close() {
            socket.close(1000, null);
        }
    }
}
