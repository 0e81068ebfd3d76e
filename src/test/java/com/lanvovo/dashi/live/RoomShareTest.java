package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import standin.server.StandInServer;
import standin.share.PlatformShare;

/**
 * A listener in the audio room taps share in the bottom bar and picks WeChat; the room goes out as its web link,
 * and this first share of the day adds 50 to 199 to the room's popularity on the server; a second share adds nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class RoomShareTest {

    private static long popularity(StandInServer server) {
        JsonObject live = server.state().find("lives", "id", "501");
        return live.has("popularity") ? live.get("popularity").getAsLong() : 0;
    }

    private static void shareToWeChat(Activity room) {
        room.findViewById(R.id.live_room_bottom_bar_share_btn).performClick();
        String weChat = room.getString(com.talvavan.lingjidashi.base.R.string.base_share_platform_wechat);
        assertTrue(AppRunner.waitUntil(3000, () -> AppRunner.texts().contains(weChat)));
        assertTrue(AppRunner.click(weChat));
    }

    @Test
    public void theFirstShareOfTheDayAddsPopularity() {
        StandInServer server = AppRunner.server();
        PlatformShare.setInstalled("WE_CHAT", true);
        Activity room = LiveRoomSteps.enterRoom();
        long before = popularity(server);

        shareToWeChat(room);
        assertTrue(AppRunner.waitUntil(3000, () -> PlatformShare.lastShared("WE_CHAT") != null));
        Map<String, String> shared = PlatformShare.lastShared("WE_CHAT");
        assertEquals("web", shared.get("kind"));
        assertTrue(shared.get("url"), shared.get("url")
                .endsWith("/live/open_live?id=501&im_group_id=g501&live_id=501&channel=lingji_live_share"));
        // the room sends what it added at most every six seconds
        assertTrue(AppRunner.waitUntil(10000, () -> popularity(server) > before));
        long added = popularity(server) - before;
        assertTrue(String.valueOf(added), added >= 50 && added < 200);

        shareToWeChat(room);
        AppRunner.waitUntil(8000, () -> popularity(server) > before + added);
        assertEquals(before + added, popularity(server));
    }
}
