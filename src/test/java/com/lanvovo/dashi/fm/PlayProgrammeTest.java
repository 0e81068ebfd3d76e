package com.lanvovo.dashi.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.chat.ChatActivity;
import com.lanvovo.dashi.fm.live.FMLiveActivity;
import com.lanvovo.dashi.mediaplayer.MediaPlayHelper;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.fm.model.AudioListItemModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.KeepLive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.atomic.AtomicInteger;

import standin.server.StandInServer;
import standin.server.State;

/** A programme tapped in its album plays in the FM player (through the media-player stand-in); pause and next work; back while it plays leaves it in the player's notification, whose tap opens the player again; the programme is favoured and its album subscribed; its master takes free chats, so 免费咨询主播 opens a consult room with her; a programme changed within its first second leaves no play timer running. */
@RunWith(RobolectricTestRunner.class)
public class PlayProgrammeTest {

    @Test
    public void aTappedProgrammePlaysAndTheControlsWork() throws Exception {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");
        // Three minutes each, as the platform reads the programmes' files.
        String first = server.getUrl() + "/static/audio_6011.mp3";
        String second = server.getUrl() + "/static/audio_6012.mp3";
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(first), MediaMetadataRetriever.METADATA_KEY_DURATION, "180000");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(second), MediaMetadataRetriever.METADATA_KEY_DURATION, "180000");

        Bundle extras = new Bundle();
        extras.putString("key_album_id", "601");
        ARouter.getInstance().build("/fm/live_list_program").with(extras).navigation(AppRunner.app());
        assertNotNull(AppRunner.next(3000));
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.texts().contains("白羊座本周运势")));
        assertTrue(AppRunner.click("白羊座本周运势"));
        Activity playing = AppRunner.next(3000);
        assertNotNull(playing);
        assertEquals(FMLiveActivity.class, playing.getClass());

        FMService fmService = ServiceRouter.getService("/fms/main");
        MediaPlayHelper helper = (MediaPlayHelper) fmService.getPlayManager();
        assertTrue(AppRunner.waitUntil(5000, () -> first.equals(helper.getUrl()) && helper.isPlaying()));

        playing.findViewById(R.id.fm_pause).performClick();
        assertTrue(AppRunner.waitUntil(5000, helper::isPaused));
        assertFalse(helper.isPlaying());

        playing.findViewById(R.id.fm_next).performClick();
        assertTrue(AppRunner.waitUntil(5000, () -> second.equals(helper.getUrl()) && helper.isPlaying()));

        // back while it plays: it goes on in the player's notification, whose tap opens the player again
        playing.onBackPressed();
        KeepLive.KeepLiveManager notices = KeepLive.KeepLiveManager.getInstance();
        assertTrue(AppRunner.waitUntil(10000, () -> notices.getNotifier().findItem(10087) != null));
        notices.buildNotification(notices.getNotifier().findItem(10087)).contentIntent.send();
        Activity player = AppRunner.launchNext(FMLiveActivity.class, 5000);
        assertEquals("6012", player.getIntent().getStringExtra("key_audio_id"));

        // the programme is favoured and its album subscribed, each kept by the server
        AppRunner.tapWithClock(player.findViewById(R.id.fm_favorite));
        assertTrue(AppRunner.waitUntil(5000, () -> player.getString(R.string.fm_favorite_success).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, server.state().where("fm_favorites", f -> "100001".equals(State.str(f, "uid")) && "6012".equals(State.str(f, "audio_id"))).size());
        AppRunner.tapWithClock(player.findViewById(R.id.fm_subscribe));
        assertTrue(AppRunner.waitUntil(5000, () -> player.getString(R.string.fm_live_subscribe_cuccess).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, server.state().where("fm_subscribes", f -> "100001".equals(State.str(f, "uid")) && "601".equals(State.str(f, "album_id"))).size());

        // 陈老师 takes free chats: 免费咨询主播 shows and opens a free consult room with her
        String consult = player.getString(R.string.fm_live_consult);
        assertTrue(AppRunner.texts().toString(), AppRunner.texts().contains(consult));
        assertTrue("免费咨询主播 has room on the page", player.findViewById(R.id.consult).getHeight() > 0);
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(consult));
        Activity room = AppRunner.launchNext(ChatActivity.class, 10000);
        assertTrue(AppRunner.waitUntil(8000, () -> AppRunner.textsIn(room.getWindow().getDecorView()).contains("陈老师")));

        // a programme changed within its first second leaves no timer counting once playing stops
        FmPlayTracker tracker = FmPlayTracker.getInstance();
        tracker.play(player, new Gson().fromJson("{\"id\":\"6011\"}", AudioListItemModel.class));
        tracker.play(player, new Gson().fromJson("{\"id\":\"6012\"}", AudioListItemModel.class));
        tracker.stopPlay(player);
        AtomicInteger ticks = new AtomicInteger();
        tracker.setTimeDownListener(seconds -> ticks.incrementAndGet());
        AppRunner.sleep(1500);
        assertEquals(0, ticks.get());
    }
}
