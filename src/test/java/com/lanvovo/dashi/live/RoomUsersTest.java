package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.room.model.RoomUserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.StandInServer;

/**
 * In the audio room a listener opens the list of the room's seat queue from the seat row and sees who waits
 * there; the room's user list (/live/new_user, with the room as its callers pass it) lists who is in the room, and
 * typing a name in its search bar keeps only the users of that name; a failed search leaves the next one working.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class RoomUsersTest {

    @Test
    public void theRoomsUsersAreListedAndFoundByName() {
        StandInServer server = AppRunner.server();
        // 陈老师 (100003) waits in the seat queue of the room
        JsonObject seat = new JsonObject();
        seat.addProperty("id", server.state().nextId("seats"));
        seat.addProperty("lid", "501");
        seat.addProperty("live_id", "501");
        seat.addProperty("uid", "100003");
        seat.addProperty("issue", "想问感情");
        seat.addProperty("status", "apply");
        seat.addProperty("create_time", 1700001100L);
        server.state().insert("seats", seat);

        FragmentActivity room = (FragmentActivity) LiveRoomSteps.enterRoom();

        // the seat row's "more" opens the queue list: 陈老师 waits there
        room.findViewById(R.id.seat_up_list_more).performClick();
        AppRunner.idle();
        Fragment queue = room.getSupportFragmentManager().findFragmentByTag("routerRoomUser");
        assertNotNull(queue);
        RecyclerView queued = queue.getView().findViewById(R.id.base_refresh_list);
        assertTrue(AppRunner.waitUntil(5000, () -> queued.getAdapter() != null && queued.getAdapter().getItemCount() == 1));
        AppRunner.idle();
        assertTrue(queued.getChildCount() == 1 && AppRunner.texts().contains("陈老师"));
        ((androidx.fragment.app.DialogFragment) queue).dismiss();
        AppRunner.idle();

        Fragment users = LiveRoomSteps.openUserList(room, 3);
        RecyclerView list = users.getView().findViewById(R.id.base_refresh_list);
        List<String> texts = AppRunner.texts();
        assertTrue(texts.toString(), texts.contains("周大师") && texts.contains("陈老师") && texts.contains("小林"));
        // only 陈老师's row carries his application, the others none; he, listed first after the host, is first in
        // the queue
        for (Object item : ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems()) {
            RoomUserModel user = (RoomUserModel) item;
            assertEquals(user.getUid(), "100003".equals(user.getUid()) ? seat.get("id").getAsString() : null, user.getApplyId());
            assertEquals(user.getUid(), "100003".equals(user.getUid()), user.isQueueFirstUser());
        }

        EditText search = users.getView().findViewById(R.id.input);
        search.setText("陈");
        assertTrue(AppRunner.waitUntil(5000, () -> list.getAdapter().getItemCount() == 1));
        texts = AppRunner.textsIn(users.getView());
        assertTrue(texts.toString(), texts.contains("陈老师"));
        assertFalse(texts.toString(), texts.contains("小林"));

        // a search that fails leaves the search bar working: the next name typed is searched
        server.route("/v1/room_users", r -> {
            throw new IllegalStateException("down");
        });
        search.setText("林");
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.requestCount("search_name=") == 2));
        AppRunner.sleep(600);
        search.setText("小");
        assertTrue("no search after a failed one", AppRunner.waitUntil(5000, () -> AppRunner.requestCount("search_name=") == 3));
    }
}
