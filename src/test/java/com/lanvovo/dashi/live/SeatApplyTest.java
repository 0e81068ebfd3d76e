package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.State;

/**
 * In a tarot live a viewer taps "ask for a consult": he is queued on the server, then draws three tarot cards
 * for his application (shuffling the deck, picking three), which the room shows with their meanings and reports with
 * the application; closing them, he is told his place in the queue once. The deck and its 点击抽牌 lie
 * between the seat row and the bottom bar, and the deck and its cards take a finger's tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SeatApplyTest {

    /** The view's bounds on the room's window. */
    private static Rect bounds(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** A finger's tap on the room's window at the middle of the view as drawn (moved, turned). */
    private static void touch(View v) {
        float[] p = {v.getWidth() / 2f, v.getHeight() / 2f};
        v.getMatrix().mapPoints(p);
        Rect parent = bounds((View) v.getParent());
        float x = parent.left + v.getLeft() + p[0], y = parent.top + v.getTop() + p[1];
        long t = SystemClock.uptimeMillis();
        View window = v.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.idle();
    }

    /** Picks a card of the spread the deck deals. */
    private static void pickCard(ViewGroup deck) {
        for (int i = 0; i < deck.getChildCount(); i++) {
            View card = deck.getChildAt(i);
            if (card.hasOnClickListeners() && card.isClickable()) {
                touch(card);
                LiveRoomSteps.clock(4000);
                return;
            }
        }
        throw new AssertionError("no card to pick");
    }

    @Test
    public void aViewerQueuesInATarotLiveAndDrawsThreeCards() {
        State st = AppRunner.server().state();
        Activity room = LiveRoomSteps.enterRoom("100001", "塔罗情感夜话");

        AppRunner.tap(room.findViewById(R.id.apply_seat_up));
        assertTrue(AppRunner.waitUntil(5000, () -> !st.where("seats", s -> "502".equals(State.str(s, "lid"))
                && "100001".equals(State.str(s, "uid"))).isEmpty()));
        // the draw, once the room has the answers: the deck is shuffled, three cards are picked and shown with their meanings
        String draw = room.getString(R.string.live_room_tarot_draw);
        assertTrue(AppRunner.waitForTexts(5000, draw).contains(draw));
        // nobody is on a seat yet: no call time runs (the room shows that text from its third character on)
        String callTime = room.getString(R.string.live_room_connect_time, "").trim().substring(2);
        assertFalse(AppRunner.texts().stream().anyMatch(t -> t.contains(callTime)));

        ViewGroup deck = room.findViewById(R.id.tarot_layout);
        int seatFoot = bounds(room.findViewById(R.id.seat_container)).bottom, barTop = bounds(room.findViewById(R.id.bottom_bar)).top;
        for (View v : new View[]{deck, room.findViewById(R.id.tarot_tip_info)}) {
            assertTrue(bounds(v) + " between " + seatFoot + " and " + barTop, bounds(v).top >= seatFoot && bounds(v).bottom <= barTop);
        }
        touch(deck);
        LiveRoomSteps.clock(8000);
        pickCard(deck);
        pickCard(deck);
        pickCard(deck);
        LiveRoomSteps.clock(6000);
        JsonObject seat = st.where("seats", s -> "502".equals(State.str(s, "lid")) && "100001".equals(State.str(s, "uid"))).get(0);
        assertTrue(AppRunner.waitUntil(5000, () -> seat.has("tarot_intro")));
        assertEquals(3, seat.getAsJsonArray("tarot_intro").size());
        JsonObject first = seat.getAsJsonArray("tarot_intro").get(0).getAsJsonObject();
        List<String> texts = AppRunner.texts();
        assertTrue(texts.toString(), texts.contains(State.str(first, "name") + State.str(first, "face_text")));
        assertTrue(texts.contains(State.str(first, "emblem")));
        assertNotNull(State.str(seat, "result_id"));
        // closing the cards, he is told his place in the queue, once
        assertTrue(AppRunner.click(room.getString(R.string.live_side_tarot_close)));
        texts = AppRunner.waitForTexts(5000, room.getString(R.string.base_my_know_the));
        assertEquals(texts.toString(), 1, texts.stream().filter(room.getString(R.string.base_my_know_the)::equals).count());
    }
}
