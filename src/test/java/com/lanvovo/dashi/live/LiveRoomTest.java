package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.web.LingJiWebActivity;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;

import oms.mmc.web.WebIntentParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.State;

/**
 * V2: a signed-in user goes to a live on air; the audio room opens on that live and shows it from the server (its
 * host and the seats), plays the host's stream and, holding no seat, publishes none of his own; nothing reads as
 * reconnecting. His tap on the room's SVIP card opens the server's SVIP page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LiveRoomTest {

    @Test
    public void theViewerHearsTheHostAndSendsNoAudio() {
        Intent room = LiveRoomSteps.tapRoomInLiveTab();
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

        // the host's stream (published from the host's device) plays; the viewer publishes nothing
        State st = AppRunner.server().state();
        assertTrue(AppRunner.waitUntil(5000, () -> !st.where("zego_plays", p -> "live_501_100002".equals(State.str(p, "stream_id"))
                && "100001".equals(State.str(p, "user_id"))).isEmpty()));
        AppRunner.sleep(500);
        assertTrue(st.where("zego_streams", p -> "100001".equals(State.str(p, "user_id"))).isEmpty());
        assertFalse(AppRunner.texts().contains(activity.getString(R.string.live_room_reconnect)));

        // the viewer, no SVIP member, taps the room's SVIP card: the server's SVIP page opens
        assertTrue(AppRunner.waitForTexts(5000, "SVIP会员购买老师服务享8折").contains("SVIP会员购买老师服务享8折"));
        assertTrue(AppRunner.click("SVIP会员购买老师服务享8折"));
        Intent web = AppRunner.nextStarted(LingJiWebActivity.class, 5000);
        assertNotNull("the SVIP page opens", web);
        WebIntentParams params = web.getParcelableExtra("com_mmc_web_intent_params");
        assertEquals(AppRunner.server().getUrl() + "/static/svip.html", params.getUrl());
    }
}
