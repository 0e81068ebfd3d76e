package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.room.model.RoomSeatModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.live.room.view.SeatListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import standin.server.State;

/**
 * A manager of the room (user 100003, on the room's manager list) opens the card of the user queued for the mic
 * (100001, whose ingots pay the room's calls) from the seat row and invites her up; the server seats her, and the room
 * shows her on the seat with her question; he then asks her off the seat from her chat message, choosing the reason.
 * Then more users wait than the seat row shows, and a move in the queue shows in the row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SeatControlTest {

    @Test
    public void aManagerInvitesTheQueuedUserUp() {
        State st = AppRunner.server().state();
        JsonObject seat = new JsonObject();
        seat.addProperty("lid", "501");
        seat.addProperty("live_id", "501");
        seat.addProperty("uid", "100001");
        seat.addProperty("issue", "今年换工作好吗");
        seat.addProperty("status", "apply");
        seat.addProperty("create_time", st.now());
        st.insert("seats", seat);
        JsonObject manager = new JsonObject();
        manager.addProperty("lid", "501");
        manager.addProperty("uid", "100003");
        st.insert("live_managers", manager);

        Activity activity = LiveRoomSteps.enterRoom("100003", "周大师聊八字");
        RecyclerView seats = activity.findViewById(R.id.seat_queue_list);

        // the queued user heads the seat row: his card offers the manager's controls
        String invite = activity.getString(R.string.live_room_operation_invitation_seat_up);
        openFirstSeat(seats);
        List<String> texts = AppRunner.waitForTexts(5000, "小林", invite);
        assertTrue(texts.toString(), texts.contains(invite));
        assertTrue(AppRunner.click(invite));

        // the server seats him
        AppRunner.waitUntil(5000, () -> "sit".equals(State.str(seat, "status")));
        assertEquals("sit", State.str(seat, "status"));
        // the card closes on success; a new tap on the row counts after the row's half-second tap guard
        AppRunner.waitUntil(5000, () -> !AppRunner.texts().contains(invite));
        assertTrue(!AppRunner.texts().contains(invite));
        pause(600);

        // the room follows (the server tells the room's group): he leaves the queue's row for the seat, where his
        // question shows
        texts = AppRunner.waitForTexts(5000, t -> t.stream().anyMatch(x -> x.contains("今年换工作好吗")));
        assertTrue(texts.toString(), texts.stream().anyMatch(x -> x.contains("今年换工作好吗")));
        RecyclerView.ViewHolder first = seats.findViewHolderForAdapterPosition(0);
        assertTrue(first == null || AppRunner.textsIn(first.itemView).stream().noneMatch("小林"::equals));

        // she says hello in the chat; from her message the manager asks her off the seat, giving the reason
        JsonObject hello = new JsonObject();
        hello.addProperty("text", "老师好");
        LiveRoomSteps.othersPost("100001", "小林", "", hello);
        assertTrue(AppRunner.waitForTexts(5000, "老师好").contains("老师好"));
        assertTrue(AppRunner.click("老师好"));
        String leave = activity.getString(R.string.live_room_operation_please_leave_seat);
        assertTrue(AppRunner.waitForTexts(5000, leave).contains(leave));
        assertTrue(AppRunner.click(leave));
        assertTrue(AppRunner.waitForTexts(5000, "取消").contains("取消"));
        assertTrue(AppRunner.click(activity.getString(R.string.base_confirm)));
        assertTrue(AppRunner.waitForTexts(5000, "无法解答这个问题").contains("无法解答这个问题"));
        assertTrue(AppRunner.click("无法解答这个问题"));
        assertTrue(AppRunner.click(activity.getString(R.string.base_confirm)));
        assertTrue(AppRunner.waitUntil(5000, () -> st.find("seat_ends", "uid", "100001") != null));
        assertEquals("无法解答这个问题", State.str(st.find("seat_ends", "uid", "100001"), "cause"));
        assertEquals(1, State.num(st.find("seat_ends", "uid", "100001"), "cause_type"));

        // three users wait (each applies from his app: the room is told the whole queue); the queue moves its last
        // user to its head: the row, keeping its seats, shows her first
        for (String uid : new String[]{"100004", "100005"}) {
            JsonObject user = new JsonObject();
            user.addProperty("uid", uid);
            user.addProperty("nickname", "小" + uid.substring(5));
            user.addProperty("coin", 100);
            st.insert("users", user);
            LiveRoomSteps.othersCall(uid, "/v1/seat_apply", "lid", "501");
        }
        LiveRoomSteps.othersCall("100001", "/v1/seat_apply", "lid", "501");
        SeatListView queue = RoomComponentManager.getInstance().getSeatQueueComponent();
        assertTrue(AppRunner.waitUntil(5000, () -> queue.getSeatUserCount() == 3));
        int shown = seats.getAdapter().getItemCount();
        queue.swapSeat(2, 0);
        AppRunner.idle();
        List<?> row = ((MultiTypeAdapter) seats.getAdapter()).getItems();
        assertEquals(shown, row.size());
        assertEquals("100001", ((RoomSeatModel) row.get(0)).getUserId());
    }

    private static void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            AppRunner.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static void openFirstSeat(RecyclerView seats) {
        RecyclerView.ViewHolder first = null;
        long end = System.currentTimeMillis() + 5000;
        while (first == null && System.currentTimeMillis() < end) {
            AppRunner.idle();
            first = seats.findViewHolderForAdapterPosition(0);
        }
        assertNotNull(first);
        first.itemView.performClick();
        AppRunner.idle();
    }
}
