/*
 * Seeds a second queued viewer, 100004 (小4), behind 100001, makes three host endpoints fail on
 * their first call only, and enters the room as host 100002 to open its user list. For each menu
 * action in turn it opens 小4's row menu twice, picks the action, and checks that the request count
 * for that path reaches the try number, with the failure toast after the first try. moreOf finds
 * the row to open by its shown name.
 */
package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/**
 * The host (周大师, 100002) moves the second user of his seat queue to its head from the room's user list, names him
 * manager and looks at his profile; the first request of each fails: he is told so, and his next try is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class RoomUserMenuTest {

    @Test
    public void aFailedMoveLeavesTheMenuWorking() {
        State st = AppRunner.server().state();
        JsonObject user = new JsonObject();
        user.addProperty("uid", "100004");
        user.addProperty("nickname", "小4");
        st.insert("users", user);
        // Both applications are inserted in this order with the same timestamp, so 100004 is the
        // second entry in the queue.
        for (String uid : new String[]{"100001", "100004"}) {
            JsonObject seat = new JsonObject();
            seat.addProperty("lid", "501");
            seat.addProperty("live_id", "501");
            seat.addProperty("uid", uid);
            seat.addProperty("status", "apply");
            seat.addProperty("create_time", st.now());
            st.insert("seats", seat);
        }
        // the first move, naming and profile fail on the server, the next ones are answered
        for (String path : new String[]{"/v1/seat_move", "/v1/room_user_type", "/v1/seat_up_user_profile/*"}) {
            // A one-element array gives the lambda a counter it can change; it is declared inside
            // the loop, so each path counts its own calls.
            int[] calls = {0};
            AppRunner.server().route(path, r -> {
                // The post-increment makes only the very first call see 0 and throw; every later
                // call gets past this check.
                if (calls[0]++ == 0) {
                    throw new IllegalStateException("down");
                }
                return null;
            });
        }

        FragmentActivity room = (FragmentActivity) LiveRoomSteps.enterRoom("100002", "周大师聊八字");
        Fragment users = LiveRoomSteps.openUserList(room, 3);
        RecyclerView list = users.getView().findViewById(R.id.base_refresh_list);
        AppRunner.idle();

        String top = room.getString(R.string.live_room_operation_jump_top_seat);
        String manager = room.getString(R.string.live_room_operation_setup_manager);
        String profile = room.getString(R.string.live_room_operation_watch_profile);
        for (String[] action : new String[][]{{top, "/v1/seat_move"}, {manager, "/v1/room_user_type"},
                {profile, "/v1/seat_up_user_profile/"}}) {
            for (int i = 1; i <= 2; i++) {
                AppRunner.tap(moreOf(list, "小4"));
                assertTrue(AppRunner.waitForTexts(5000, action[0]).contains(action[0]));
                assertTrue(AppRunner.click(action[0]));
                // The lambda below needs an effectively final copy of the loop index.
                int sent = i;
                // Waiting for exactly i requests shows the second try was sent after the first one
                // failed: 1 after the first tap, 2 after the second.
                assertTrue(action[0] + " " + i + " not sent", AppRunner.waitUntil(5000, () -> AppRunner.requestCount(action[1]) == sent));
                if (i == 1) {
                    String fail = room.getString(R.string.base_operation_fail);
                    // The result of this wait is not checked; the assertEquals below is what fails
                    // if the toast never shows.
                    AppRunner.waitUntil(2000, () -> fail.equals(ShadowToast.getTextOfLatestToast()));
                    assertEquals(fail, ShadowToast.getTextOfLatestToast());
                }
            }
        }
    }

    /**
     * Only rows the RecyclerView currently has as child views are searched, so the row must be
     * laid out; returns null when no such row shows the name.
     */
    private static View moreOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppRunner.textsIn(row).contains(name)) {
                return row.findViewById(R.id.more);
            }
        }
        return null;
    }
}
