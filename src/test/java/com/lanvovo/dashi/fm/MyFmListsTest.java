package com.lanvovo.dashi.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.fm.live.FMLiveActivity;
import com.lanvovo.dashi.mediaplayer.MediaPlayHelper;
import com.lanvovo.dashi.service.fm.FMService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;
import standin.server.State;

/**
 * The user's FM lists show what the server keeps for the user: my station (FMService.enterMyBroadCastStation)
 * the programmes played, favourites (/fm/favorite) the programmes favoured, subscriptions
 * (/fm/my_subscribe_broadcast_station) the albums subscribed. A programme tapped in my station plays; one whose
 * length the platform can't read plays on (the player does not run through the list by itself).
 */
@RunWith(RobolectricTestRunner.class)
public class MyFmListsTest {

    /**
     * Stores a row for user 100001 with one id field and a fixed create_time in the named table,
     * the way the server keeps a user's history, favourites and subscriptions.
     */
    private static void keep(State state, String table, String field, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", "100001");
        row.addProperty(field, value);
        row.addProperty("create_time", 1700010000);
        state.insert(table, row);
    }

    /**
     * Fails if no page opens, or if the expected title does not show within five seconds. The
     * message carries the texts shown at that point.
     */
    private static void open(String route, String shown) {
        ARouter.getInstance().build(route).navigation(AppRunner.app());
        assertNotNull(route, AppRunner.next(3000));
        assertTrue(route + ": " + AppRunner.texts(), AppRunner.waitUntil(5000, () -> AppRunner.texts().contains(shown)));
    }

    @Test
    public void theListsShowWhatTheUserKeptAndAPlayedProgrammePlaysOn() {
        StandInServer server = AppRunner.server();
        State state = server.state();
        AppRunner.signIn("100001");
        // Programme 6011 goes into history, 6012 into favourites and album 602 into subscriptions,
        // so each list has exactly one entry to show.
        keep(state, "fm_history", "audio_id", "6011");
        keep(state, "fm_favorites", "audio_id", "6012");
        keep(state, "fm_subscribes", "album_id", "602");

        open("/fm/favorite", "金牛座本周运势");
        open("/fm/my_subscribe_broadcast_station", "八字小课堂");

        FMService fmService = ServiceRouter.getService("/fms/main");
        // My station has no route here and is entered through the service call, which starts the
        // page the next line waits for.
        fmService.enterMyBroadCastStation();
        assertNotNull(AppRunner.next(3000));
        assertTrue(AppRunner.texts().toString(), AppRunner.waitUntil(5000, () -> AppRunner.texts().contains("白羊座本周运势")));

        assertTrue(AppRunner.click("白羊座本周运势"));
        Activity player = AppRunner.next(3000);
        assertNotNull(player);
        assertEquals(FMLiveActivity.class, player.getClass());
        MediaPlayHelper helper = (MediaPlayHelper) fmService.getPlayManager();
        String url = server.getUrl() + "/static/audio_6011.mp3";
        assertTrue(AppRunner.waitUntil(5000, () -> url.equals(helper.getUrl()) && helper.isPlaying()));
        // The result is ignored: this wait only gives the player up to two seconds to move on, and
        // the assertions after it prove it stayed on this programme.
        AppRunner.waitUntil(2000, () -> !url.equals(helper.getUrl()));
        assertEquals(url, helper.getUrl());
        assertTrue(helper.isPlaying());
        // An empty fm_finished table shows the app reported no end for the programme whose length
        // could not be read.
        assertTrue(state.table("fm_finished").isEmpty());
    }
}
