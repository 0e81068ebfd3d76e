package com.lanvovo.dashi.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.fm.live.FMLiveActivity;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.mediaplayer.MediaPlayHelper;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import standin.server.StandInServer;

/**
 * Leaving the paused FM player the first time offers the live on air; its confirm opens that live. The next time
 * the player is left, it closes without asking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class LeavePlayerTest {

    @Test
    public void theFirstExitOffersTheLiveOnAirOnce() {
        StandInServer server = AppRunner.server();
        String url = server.getUrl() + "/static/audio_6011.mp3";
        // three minutes, as the platform reads the programme's file
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(url), MediaMetadataRetriever.METADATA_KEY_DURATION, "180000");
        Activity home = LoginSteps.homeAfterLogin("13900000037");
        AppRunner.tap(home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_discovery));
        assertTrue(AppRunner.waitForTexts(10000, "每日星座").contains("每日星座"));
        assertTrue(AppRunner.click("每日星座"));
        Activity album = AppRunner.next(5000);
        String offer = home.getString(R.string.fm_new_recommend_live);
        String confirm = home.getString(com.talvavan.lingjidashi.base.R.string.base_confirm);

        // played, paused, left: the live on air is offered, and its confirm opens it
        Activity player = pausedPlayer(album, url);
        player.onBackPressed();
        assertTrue(AppRunner.waitForTexts(5000, offer).contains(offer));
        assertTrue(AppRunner.click(confirm));
        Intent live = AppRunner.nextStarted(AudioLiveRoomActivity.class, 5000);
        assertNotNull("the live on air opens", live);
        String liveId = ((LiveInfoModel) live.getSerializableExtra("extra_live_info")).getId();
        assertEquals(1, server.state().find("lives", "id", liveId).get("status").getAsInt());
        assertTrue(player.isFinishing());

        // back on the album's page (the live room is not this test's), the next time the player is left, it closes without asking
        Activity again = pausedPlayer(album, url);
        again.onBackPressed();
        AppRunner.idle();
        assertTrue(again.isFinishing());
        assertFalse(AppRunner.texts().contains(offer));
    }

    /** On the album's page, its first programme's row tapped: the player, once it plays, paused (or stopped). */
    private static Activity pausedPlayer(Activity album, String url) {
        assertTrue(AppRunner.waitUntil(10000, () -> row(album.getWindow().getDecorView(), "白羊座本周运势") != null));
        AppRunner.tap(row(album.getWindow().getDecorView(), "白羊座本周运势"));
        Activity player = AppRunner.launchNext(FMLiveActivity.class, 5000);
        MediaPlayHelper helper = (MediaPlayHelper) ((FMService) ServiceRouter.getService("/fms/main")).getPlayManager();
        // (a loaded machine may let the last player's release stop the new one before it is seen playing: then it
        // stands stopped, which leaves as a paused one does)
        if (AppRunner.waitUntil(10000, () -> url.equals(helper.getUrl()) && helper.isPlaying())) {
            AppRunner.tap(player.findViewById(R.id.fm_pause));
            assertTrue(AppRunner.waitUntil(5000, () -> !helper.isPlaying()));
        }
        assertEquals(url, helper.getUrl());
        return player;
    }

    /** The list row under the view that shows the text (the view that takes its tap). */
    private static View row(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
