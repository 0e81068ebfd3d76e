/*
 * Two Robolectric tests drive the app's WebSocketClient against a StandInServer started with port
 * 0, then stopped and started again on the port it reported, with the same state, to make an
 * outage. Listener callbacks are recorded as strings in a shared list, and waitFor polls that list
 * while pumping the main looper so callbacks posted there run. The first test registers one
 * BaseMapper per command type, so each list counts only its own replies across a reconnect. The
 * second releases the client during a reconnect attempt and checks that no second connection
 * appears.
 */
package com.lanvovo.dashi.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.websocket.type.WssCommandType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import standin.server.StandInServer;

/**
 * The consult chat's socket against the stand-in server: frames reach the handler of their command type
 * (one BaseMapper per command, as the chat's dispatcher registers them), and after the server goes away
 * and comes back the client reconnects by itself and the handlers keep receiving.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketClientTest {

    /**
     * Socket threads append while the test thread reads; CopyOnWriteArrayList lets contains and
     * frequency run during adds, and keeping duplicates in order lets frequency of "connected"
     * count the connections made.
     */
    private final List<String> status = new CopyOnWriteArrayList<>();
    /**
     * Each list is put before its handler subscribes, because handle calls get(code).add and a
     * missing key would throw a NullPointerException.
     */
    private final Map<String, List<JsonObject>> received = new ConcurrentHashMap<>();

    @Test
    public void framesGoToTheirCommandHandlerAndTheSocketReconnects() throws Exception {
        StandInServer server = new StandInServer(0).start();
        int port = server.getPort();
        String url = server.getWsUrl() + "/chat_room?from_uid=100001";

        WebSocketClient client = new ImEventDispatcher(AppRunner.app()).timeout(1, TimeUnit.SECONDS).build();
        client.open(url, 1, TimeUnit.SECONDS, statusListener()).subscribe();
        // Handlers subscribe through getInfo(url) after open, one per type, so three mappers
        // listen on the same socket.
        for (WssCommandType type : new WssCommandType[]{WssCommandType.HEART_BEAT, WssCommandType.IS_TO_USER_ONLINE, WssCommandType.BIND_ROOM}) {
            received.put(type.getCode(), Collections.synchronizedList(new ArrayList<>()));
            client.getInfo(url).subscribe(handlerOf(type));
        }
        waitFor(() -> status.contains("connected"));

        assertTrue(send(client, url, WssCommandType.HEART_BEAT));
        assertTrue(send(client, url, WssCommandType.BIND_ROOM));
        // The keys "ping" and "bind" are the codes of HEART_BEAT and BIND_ROOM; if a code
        // differed, get would return null and the wait would throw.
        waitFor(() -> received.get("ping").size() == 1 && received.get("bind").size() == 1);
        assertEquals("pong", received.get("ping").get(0).get("msg").getAsString());
        // no room given: the server refuses the bind, and only the bind handler hears of it
        assertEquals(404, received.get("bind").get(0).get("code").getAsInt());
        assertEquals(0, received.get("isToUserOnline").size());

        // Stopping the server is what makes the client report "disconnected" and start
        // reconnecting.
        server.stop();
        waitFor(() -> status.contains("disconnected") && status.contains("reconnect"));
        // The same port keeps the client's url valid, and passing the old state keeps the server's
        // data across the restart.
        StandInServer again = new StandInServer(port, server.state()).start();
        try {
            // A second "connected" entry shows that the reconnect produced a new onConnected.
            waitFor(() -> Collections.frequency(status, "connected") == 2);
            assertTrue(send(client, url, WssCommandType.IS_TO_USER_ONLINE));
            waitFor(() -> received.get("isToUserOnline").size() == 1);
            assertEquals(200, received.get("isToUserOnline").get(0).get("code").getAsInt());
            // Counts still at one show that the reconnect neither replays earlier frames nor adds
            // duplicate handlers.
            assertEquals(1, received.get("ping").size());
            assertEquals(1, received.get("bind").size());
        } finally {
            client.release();
            again.stop();
        }
    }

    @Test
    public void releasedWhileWaitingToReconnectTheSocketStaysClosed() throws Exception {
        StandInServer server = new StandInServer(0).start();
        int port = server.getPort();
        String url = server.getWsUrl() + "/chat_room?from_uid=100001";

        WebSocketClient client = new ImEventDispatcher(AppRunner.app()).timeout(1, TimeUnit.SECONDS).build();
        client.open(url, 1, TimeUnit.SECONDS, statusListener()).subscribe();
        waitFor(() -> status.contains("connected"));

        server.stop();
        waitFor(() -> status.contains("reconnect"));
        // an attempt to reconnect has begun: releasing the client now ends it, and no later one is made
        client.release();
        StandInServer again = new StandInServer(port, server.state()).start();
        try {
            // A fixed pause, since the test waits for something not to happen; any reconnect would
            // add a second "connected".
            Thread.sleep(3000);
            assertEquals(1, Collections.frequency(status, "connected"));
            assertFalse(client.isConnected(url));
        } finally {
            again.stop();
        }
    }

    /**
     * onMessage records nothing; frames are observed only through the mappers.
     */
    private ImStatusListener statusListener() {
        return new ImStatusListener() {
            @Override
            public void onConnected() {
                status.add("connected");
            }

            @Override
            public void onMessage(String text) {
            }

            @Override
            public void onReconnect() {
                status.add("reconnect");
            }

            @Override
            public void onDisconnected() {
                status.add("disconnected");
            }
        };
    }

    /**
     * check parses the frame and accepts it only when its "type" equals this command's code;
     * frames with no "type" are rejected. handle then appends the parsed frame to that code's
     * list.
     */
    private BaseMapper<JsonObject> handlerOf(WssCommandType type) {
        return new BaseMapper<JsonObject>() {
            @Override
            protected ObservableSource<JsonObject> parse(String json) {
                return Observable.just(JsonParser.parseString(json).getAsJsonObject());
            }

            @Override
            protected boolean check(String json) {
                JsonObject frame = JsonParser.parseString(json).getAsJsonObject();
                return frame.has("type") && type.getCode().equals(frame.get("type").getAsString());
            }

            @Override
            protected void handle(JsonObject data) {
                received.get(type.getCode()).add(data);
            }
        };
    }

    /**
     * Sends {"type": code, "from_uid": "100001"}; blockingFirst waits for the client's boolean
     * result for this send.
     */
    private static boolean send(WebSocketClient client, String url, WssCommandType type) {
        JsonObject frame = new JsonObject();
        frame.addProperty("type", type.getCode());
        frame.addProperty("from_uid", "100001");
        return client.sendMessage(url, frame.toString()).blockingFirst();
    }

    /**
     * Polls every 20 ms for up to 15 s, idling the main looper each turn, and fails with an
     * AssertionError on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
