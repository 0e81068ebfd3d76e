package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.service.live.LiveInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * After logging in, the home screen's Live tab lists the server's lives on air of the type its row of live types
 * marks (the first, then the one picked); tapping one opens its room (a camera-on live shows the host's video).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LiveListTest {

    @Test
    public void theLiveTabListsTheLivesOnAirAndOpensOne() {
        Activity home = LiveRoomSteps.logIn("100001");
        assertTrue(AppRunner.click(home.getString(com.lanvovo.dashi.home.R.string.home_home_tab_live)));
        // the row of live types over the list marks its first type, 情感, and the list holds its lives on air only:
        // neither 事业's, nor the waiting or the ended one
        List<String> texts = AppRunner.waitForTexts(5000, "情感", "事业", "塔罗情感夜话");
        assertTrue(texts.toString(), texts.contains("塔罗情感夜话") && AppRunner.find(home.getWindow().getDecorView(), "情感").isSelected());
        assertTrue(texts.toString(), !texts.contains("周大师聊八字") && !texts.contains("往期：塔罗入门") && !texts.contains("周大师答疑：流年运势"));
        // the cards show their covers
        ImageView cover = home.findViewById(com.lanvovo.dashi.home.R.id.pic);
        assertTrue(AppRunner.waitUntil(10000, () -> cover.getDrawable() != null));

        // picking another type lists only its lives
        assertTrue(AppRunner.click("事业"));
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.texts().contains("周大师聊八字") && !AppRunner.texts().contains("塔罗情感夜话")));
        assertTrue(AppRunner.click("情感"));
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.texts().contains("塔罗情感夜话") && !AppRunner.texts().contains("周大师聊八字")));

        assertTrue(AppRunner.click("塔罗情感夜话"));
        Intent room = AppRunner.nextStarted(5000);
        assertNotNull(room);
        assertEquals(AudioLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("502", ((LiveInfoModel) room.getSerializableExtra("extra_live_info")).getId());
        // her camera is on: the room shows her video, not 主播已关闭摄像头
        Activity page = AppRunner.launch(room);
        assertTrue(AppRunner.waitUntil(10000, () -> page.findViewById(R.id.liveView).isShown()));
        // nor once the question bar's stored state replays (two seconds in, no guest seated)
        assertFalse(AppRunner.waitUntil(4000, () -> AppRunner.texts().contains(page.getString(R.string.live_room_camera_closed))));
    }
}
