package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.room.ui.activity.LiveOverActivity;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.live.room.ui.component.impl.LiveCoreComponent;
import com.lanvovo.dashi.live.room.widget.toolbox.RoomToolBoxDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.State;

/**
 * The master 100002 enters its own live from the Live tab and hosts it: he is offered no follow of himself,
 * the host's bottom bar holds the mic switch, which turns the room's mic off and on, and his stream is published in
 * the room; his tool box mutes everyone room-wide (a guest's line then reaches no one) and lifts it; a viewer who asks for a consult shows in his seat row, and
 * her card there lets him invite her up, which the server does, and, seated, her card opens her mic; her stream, published
 * then, plays in his app and her row reads 连线中 until her 下麦 ends it; back asks whether to close the live, confirming closes it on the server (his stream stops, his mic closes) and the live's summary opens once, with its stats and
 * the live's own duration, and 观看 the users who entered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class HostLiveTest {

    @Test
    public void theHostTogglesTheMicAndClosesTheLive() throws InterruptedException {
        long began = System.currentTimeMillis() / 1000;
        Activity room = LiveRoomSteps.enterRoom("100002", "周大师聊八字");

        View mic = null;
        long end = System.currentTimeMillis() + 8000;
        while (mic == null && System.currentTimeMillis() < end) {
            AppRunner.idle();
            mic = room.findViewById(R.id.live_room_bottom_bar_enable_mic_btn);
        }
        assertNotNull("the host's mic switch", mic);
        assertFalse(room.findViewById(R.id.follow).isShown());
        State st = AppRunner.server().state();
        assertTrue(AppRunner.waitUntil(5000, () -> st.find("zego_streams", "stream_id", "live_501_100002") != null));

        // 小林 (100001, whose ingots pay the room's calls) and 陈老师 enter the room (their apps join its IM group): his
        // count of users online goes from 1 to 3; 小林 asks for a consult from her app: she shows in the host's seat row
        LiveRoomSteps.assertOnline(room, "1");
        LiveRoomSteps.othersCall("100001", "/im/group_join", "group_id", "g501", "member", "100001");
        LiveRoomSteps.othersCall("100003", "/im/group_join", "group_id", "g501", "member", "100003");
        LiveRoomSteps.assertOnline(room, "3");
        // 陈老师 leaves (her app quits the group): 2
        LiveRoomSteps.othersCall("100003", "/im/group_quit", "group_id", "g501", "member", "100003");
        LiveRoomSteps.assertOnline(room, "2");
        LiveRoomSteps.othersCall("100001", "/v1/seat_apply", "lid", "501", "live_id", "501", "issue", "想问感情", "is_fast", "1");
        RecyclerView seats = room.findViewById(R.id.seat_queue_list);
        // her card, opened from the seat row (tapSeat waits until the row holds her), offers the host's controls; he invites her up and the server seats her
        String invite = room.getString(R.string.live_room_operation_invitation_seat_up);
        String manager = room.getString(R.string.live_room_operation_setup_manager);
        LiveRoomSteps.tapSeat(seats, "100001");
        List<String> card = AppRunner.waitForTexts(5000, invite, manager);
        assertTrue(card.toString(), card.contains(invite) && card.contains(manager));
        assertTrue(AppRunner.click(invite));
        JsonObject seat = st.find("seats", "uid", "100001");
        assertTrue(AppRunner.waitUntil(5000, () -> "sit".equals(State.str(seat, "status"))));
        // seated, she writes in the chat; her text opens her card, where the host opens her mic (her app publishes no
        // stream here, so it shows closed): the room's group gets his mic command for her
        AppRunner.waitUntil(5000, () -> !AppRunner.texts().contains(invite));
        JsonObject hello = new JsonObject();
        hello.addProperty("text", "大师好");
        LiveRoomSteps.othersPost("100001", "小林", "normal", hello);
        assertTrue(AppRunner.waitForTexts(5000, "大师好").contains("大师好"));
        assertTrue(AppRunner.click("大师好"));
        String micOn = room.getString(R.string.live_room_enable_mic);
        card = AppRunner.waitForTexts(5000, micOn);
        assertTrue(card.toString(), card.contains(micOn));
        assertTrue(AppRunner.click(micOn));
        assertTrue(AppRunner.waitUntil(5000, () -> st.where("im_group_messages", m -> "100002".equals(State.str(m, "sender"))
                && m.toString().contains("control_mic") && m.toString().contains("\"on\"")).size() == 1));
        // her app opens her mic and publishes her stream in the room: the host's app, in the room already, plays it and
        // his question row reads her 连线中; her 下麦 ends her turn and her stream: his app stops playing it
        LiveRoomSteps.othersCall("100001", "/zego/publish", "room_id", "501", "stream_id", "live_501_100001", "user_id", "100001",
                "user_name", "小林", "extra_info", "{\"enable_mic\":true,\"enable_camera\":false}");
        java.util.function.BooleanSupplier plays = () -> st.find("zego_plays", "stream_id", "live_501_100001") != null;
        assertTrue(AppRunner.waitUntil(5000, plays));
        TextView role = room.findViewById(R.id.role);
        assertTrue(role.getText().toString(), AppRunner.waitUntil(5000, () -> room.getString(R.string.live_room_connect).contentEquals(role.getText())));
        LiveRoomSteps.othersCall("100001", "/v1/apply_review_with_cause", "lid", "501", "live_id", "501", "apply_id", State.str(seat, "id"), "role", "speaker");
        LiveRoomSteps.othersCall("100001", "/zego/unpublish", "stream_id", "live_501_100001");
        assertTrue(AppRunner.waitUntil(5000, () -> !plays.getAsBoolean() && room.findViewById(R.id.role) == null));
        LiveCoreComponent core = RoomComponentManager.getInstance().getLiveCoreComponent();
        boolean before = core.isMicEnabled();
        mic.performClick();
        waitForMic(core, !before);
        assertNotEquals(before, core.isMicEnabled());
        Thread.sleep(600);
        mic.performClick();
        waitForMic(core, before);
        assertEquals(before, core.isMicEnabled());

        // the host's tool box offers the room-wide mute: he mutes everyone (the dialog's first choice); her next line
        // no longer reaches the room, and his tool turns to lifting it, which the server's room then holds
        AppRunner.tap(room.findViewById(R.id.live_room_bottom_bar_more_btn));
        String mute = room.getString(R.string.live_room_forbid_type_open);
        assertTrue(AppRunner.waitForTexts(5000, mute).contains(mute));
        assertTrue(AppRunner.click(mute));
        assertTrue(AppRunner.click(room.getString(R.string.base_confirm)));
        assertTrue(AppRunner.waitUntil(5000, () -> "all".equals(State.str(st.find("lives", "id", "501"), "forbid_type"))));
        LiveRoomSteps.othersCall("100001", "/im/group_send", "group_id", "g501", "sender", "100001", "elems",
                "[{\"type\":\"send_user\",\"data\":{\"uid\":\"100001\",\"nickname\":\"小林\",\"role\":\"speaker\"}},{\"text\":\"还在吗\"}]");
        assertFalse(AppRunner.waitForTexts(2000, "还在吗").contains("还在吗"));
        AppRunner.tap(room.findViewById(R.id.live_room_bottom_bar_more_btn));
        String unmute = room.getString(R.string.live_room_forbid_type_close_all);
        assertTrue(AppRunner.waitForTexts(5000, unmute).contains(unmute));
        assertTrue(AppRunner.click(unmute));
        assertTrue(AppRunner.waitUntil(5000, () -> "off".equals(State.str(st.find("lives", "id", "501"), "forbid_type"))));
        // the tool closes the box (its slide runs on the app's clock) before he goes back
        RoomToolBoxDrawer box = room.findViewById(R.id.tool_box_drawer);
        assertTrue(AppRunner.waitUntil(15000, () -> {
            LiveRoomSteps.clock(100);
            return !box.isOpened();
        }));

        // back, once the room's notice has gone (in this paid-call room it tells of the calls; back would close it
        // first); on a busy machine the notice or box may still take a back, and he presses again
        LiveRoomSteps.clock(15000);
        String confirm = room.getString(R.string.base_confirm2);
        LiveRoomSteps.backUntil(room, () -> AppRunner.texts().contains(room.getString(R.string.live_room_close_live)));
        List<String> texts = AppRunner.texts();
        assertTrue(texts.toString(), texts.contains(room.getString(R.string.live_room_close_live)));
        assertTrue(AppRunner.click(confirm));

        AppRunner.waitUntil(5000, () -> State.num(st.find("lives", "id", "501"), "status") == 2);
        assertEquals(2, State.num(st.find("lives", "id", "501"), "status"));
        // the closed live reaches his live core: his stream stops and his mic closes
        assertTrue(AppRunner.waitUntil(5000, () -> st.find("zego_streams", "stream_id", "live_501_100002") == null && !core.isMicEnabled()));
        // the live's summary opens with its stats, from the group's live_over or else from the server
        Activity over = AppRunner.launchNext(LiveOverActivity.class, 5000);
        assertTrue(AppRunner.waitUntil(15000, () -> over.findViewById(R.id.over_share).isShown()));
        // its duration is the live's own: it went on air as the server started, within this test (a second before
        // the newer live 502)
        JsonObject live = st.find("lives", "id", "501");
        long ran = State.num(live, "close_time") - State.num(live, "start_time");
        assertTrue(ran + " s", ran <= System.currentTimeMillis() / 1000 - began + 1);
        String duration = over.getString(R.string.live_room_live_duration, String.format("%02d:%02d:%02d", ran / 3600, ran / 60 % 60, ran % 60));
        assertTrue(AppRunner.texts().toString(), AppRunner.texts().contains(duration));
        // 观看: the three users who entered (the host among them), 陈老师 who left too
        assertTrue(AppRunner.texts().contains(over.getString(R.string.live_room_watch_count, "3")));
        // and only once (the finished room goes as it shows, so its seat-list poll no longer finds the live closed)
        assertNull(AppRunner.nextStarted(LiveOverActivity.class, 5000));
    }

    private static void waitForMic(LiveCoreComponent core, boolean on) {
        AppRunner.waitUntil(5000, () -> core.isMicEnabled() == on);
    }
}
