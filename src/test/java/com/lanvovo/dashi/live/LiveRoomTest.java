package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.web.LingJiWebActivity;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.live.room.widget.notice.NoticeFlowView;

import oms.mmc.web.WebIntentParams;

import org.limlee.hipraiseanimationlib.HiPraiseAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import standin.server.State;

/**
 * A signed-in user goes to a live on air; the audio room opens on that live and shows it from the server (its
 * host and the seats), plays the host's stream and, holding no seat, publishes none of his own; nothing reads as
 * reconnecting; its count of users online rises as another user enters and falls as she leaves, and as he leaves the room
 * his app quits its group. His tap on the room's SVIP card opens the
 * server's SVIP page. He turns the sound to the earpiece and leaves the room (the phone gets its speaker back) and
 * opens another live: its room opens as the first did.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LiveRoomTest {

    @Test
    public void theViewerHearsTheHostAndSendsNoAudio() {
        Activity home = LiveRoomSteps.logIn("100001");
        Intent room = LiveRoomSteps.tapInLiveTab(home, "周大师聊八字");
        assertNotNull(room);
        assertEquals(AudioLiveRoomActivity.class.getName(), room.getComponent().getClassName());

        Activity activity = AppRunner.launch(room);
        // the room enters (room info, user, seats, IM and audio) in the background: the seat row fills, and the top bar
        // names the room's host
        RecyclerView seats = activity.findViewById(R.id.seat_queue_list);
        List<String> texts = LiveRoomSteps.waitForRoom(activity, seats, "周大师");
        assertTrue(texts + " / " + AppRunner.texts(), texts.contains("周大师"));
        assertTrue(seats.getAdapter().getItemCount() >= 1);
        assertFalse(activity.isFinishing());
        // a few seconds after he enters, hearts float up over the room
        View praise = activity.findViewById(R.id.praise_layout);
        assertTrue(AppRunner.waitUntil(5000, () -> !hearts(praise).isEmpty()));

        // the host's stream (published from the host's device) plays; the viewer publishes nothing
        State st = AppRunner.server().state();
        assertTrue(AppRunner.waitUntil(5000, () -> !st.where("zego_plays", p -> "live_501_100002".equals(State.str(p, "stream_id"))
                && "100001".equals(State.str(p, "user_id"))).isEmpty()));
        AppRunner.sleep(500);
        assertTrue(st.where("zego_streams", p -> "100001".equals(State.str(p, "user_id"))).isEmpty());
        assertFalse(AppRunner.texts().contains(activity.getString(R.string.live_room_reconnect)));

        // the room counts him and the host online; 陈老师 enters too (her app joins the room's IM group after his): 3
        LiveRoomSteps.assertOnline(activity, "2");
        AppRunner.waitUntil(5000, () -> st.where("im_group_members", m -> "g501".equals(State.str(m, "group_id"))).size() == 1);
        LiveRoomSteps.othersCall("100003", "/im/group_join", "group_id", "g501", "member", "100003");
        LiveRoomSteps.assertOnline(activity, "3");
        // she leaves (her app quits the group): 2
        LiveRoomSteps.othersCall("100003", "/im/group_quit", "group_id", "g501", "member", "100003");
        LiveRoomSteps.assertOnline(activity, "2");

        // the viewer, no SVIP member, taps the room's SVIP card: the server's SVIP page opens
        assertTrue(AppRunner.waitForTexts(5000, "SVIP会员购买老师服务享8折").contains("SVIP会员购买老师服务享8折"));
        assertTrue(AppRunner.click("SVIP会员购买老师服务享8折"));
        Intent web = AppRunner.nextStarted(LingJiWebActivity.class, 5000);
        assertNotNull("the SVIP page opens", web);
        WebIntentParams params = web.getParcelableExtra("com_mmc_web_intent_params");
        assertEquals(AppRunner.server().getUrl() + "/static/svip.html", params.getUrl());

        // he turns the room's sound to the earpiece; leaving the room gives the phone its speaker back
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        AppRunner.tap(activity.findViewById(R.id.live_room_mic_play_mode));
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        // he leaves and opens the next live in the Live tab: its room opens on its host with its announcement, as the
        // first did
        leave(activity);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertTrue(audio.isSpeakerphoneOn());
        assertTrue(AppRunner.waitUntil(5000, () -> st.where("im_group_members", m -> "g501".equals(State.str(m, "group_id"))).isEmpty()));
        Activity second = AppRunner.launch(LiveRoomSteps.tapInLiveTab(home, "塔罗情感夜话"));
        texts = LiveRoomSteps.waitForRoom(second, second.findViewById(R.id.seat_queue_list), "陈老师");
        assertTrue(texts.toString(), texts.contains("陈老师"));
        assertTrue(AppRunner.waitUntil(5000, ((NoticeFlowView) second.findViewById(R.id.notice_flow_view))::isFlowVisible));

        // he goes back to the first live and leaves it at once (its close button), then reads his notices: nothing the
        // room left behind runs there later
        leave(second);
        Activity again = AppRunner.launch(LiveRoomSteps.tapInLiveTab(home, "周大师聊八字"));
        AppRunner.tap(again.findViewById(R.id.live_room_close_room));
        confirmLeave(again);
        assertTrue(AppRunner.click(home.getString(com.lanvovo.dashi.home.R.string.home_main_message)));
        assertTrue(AppRunner.click("系统通知"));
        assertNotNull(AppRunner.next(5000));
        LiveRoomSteps.clock(4000);
    }

    /** The hearts the room's praise view is floating. */
    private static List<?> hearts(View praise) {
        try {
            Field praises = HiPraiseAnimationView.class.getDeclaredField("mPraises");
            praises.setAccessible(true);
            return (List<?>) praises.get(praise);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Back (the first closes the announcement, where one shows) asks: 离开直播间; the room closes. */
    private static void leave(Activity room) {
        if (((NoticeFlowView) room.findViewById(R.id.notice_flow_view)).isFlowVisible()) {
            room.onBackPressed();
            LiveRoomSteps.clock(500);
        }
        room.onBackPressed();
        confirmLeave(room);
    }

    private static void confirmLeave(Activity room) {
        assertTrue(AppRunner.waitForTexts(5000, "离开直播间").contains("离开直播间"));
        assertTrue(AppRunner.click("离开直播间"));
        assertTrue(AppRunner.waitUntil(5000, room::isFinishing));
        // the closed room goes before the next opens (opening one runs the looper's clock on, where its timers fall due)
        AppRunner.closeFinished();
    }
}
