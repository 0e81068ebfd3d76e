package com.lanvovo.dashi.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.widget.TextView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.fm.live.FMLiveActivity;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.mediaplayer.MediaPlayHelper;
import com.lanvovo.dashi.pay.internal.PayActivity;
import com.lanvovo.dashi.service.fm.FMService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.Shadows;
import org.robolectric.shadows.util.DataSource;

import standin.server.StandInServer;
import standin.server.State;

/**
 * A paid programme is locked: 小林, who logged in by phone and holds 120 ingots, taps 十神精讲 (30 ingots) in its
 * album from the Discover tab; it is unlocked with ingots and plays. The next one, 大运流年精讲 (100), is refused for
 * the 90 left, and nothing more is taken; the next pay sheet and the Me card show the 90.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockProgrammeTest {

    @Test
    public void aLockedProgrammeIsUnlockedWithIngotsAndRefusedWithoutEnough() {
        StandInServer server = AppRunner.server();
        String url = server.getUrl() + "/static/audio_6022.mp3";
        // three minutes, as the platform reads the programme's file
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(url), MediaMetadataRetriever.METADATA_KEY_DURATION, "180000");
        Activity home = LoginSteps.homeAfterLogin("13800000001");
        AppRunner.tap(home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_discovery));
        // the album lies below the tab's first screen: the user scrolls down to it
        android.view.View list = home.findViewById(R.id.fm_recommend_rv);
        assertTrue(AppRunner.waitUntil(10000, () -> {
            list.scrollBy(0, 60);
            return AppRunner.find(list, "八字小课堂") != null;
        }));
        assertTrue(AppRunner.click("八字小课堂"));
        AppRunner.next(5000);
        assertTrue(AppRunner.waitForTexts(10000, "十神精讲").contains("十神精讲"));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click("十神精讲"));
        Activity player = AppRunner.launchNext(FMLiveActivity.class, 5000);

        MediaPlayHelper helper = (MediaPlayHelper) ((FMService) ServiceRouter.getService("/fms/main")).getPlayManager();
        assertTrue(AppRunner.waitUntil(10000, () -> url.equals(helper.getUrl()) && helper.isPlaying()));
        State state = server.state();
        assertEquals(90, State.num(state.user("100001"), "coin") + State.num(state.user("100001"), "given_coin"));

        AppRunner.tap(player.findViewById(R.id.fm_next));
        String refused = "元宝余额不足，请先充值";
        // the player's toast shows the server's message in its own layout
        assertTrue(AppRunner.waitUntil(10000, () -> Shadows.shadowOf(AppRunner.app()).getShownToasts().stream().anyMatch(t -> t.getView() != null
                && refused.contentEquals(((TextView) t.getView().findViewById(com.talvavan.lingjidashi.base.R.id.content)).getText()))));
        assertEquals(90, State.num(state.user("100001"), "coin") + State.num(state.user("100001"), "given_coin"));
        assertEquals(1, state.where("fm_unlocks", u -> "100001".equals(State.str(u, "uid"))).size());

        // the next pay sheet (a reward for the host) and the Me card show the 90 left
        AppRunner.tap(player.findViewById(R.id.fm_reward));
        AppRunner.next(5000);
        assertTrue(AppRunner.waitForTexts(10000, "一束鲜花").contains("一束鲜花"));
        assertTrue(AppRunner.click("一束鲜花"));
        Activity sheet = AppRunner.launch(AppRunner.nextStarted(PayActivity.class, 5000));
        String balance = sheet.getString(com.lanvovo.dashi.pay.R.string.pay_current_ingot, "90");
        assertTrue(AppRunner.texts().toString(), AppRunner.waitForTexts(10000, balance).contains(balance));
        AppRunner.tap(home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_mine));
        assertTrue(AppRunner.waitUntil(10000, () -> home.findViewById(com.lanvovo.dashi.home.R.id.tv_ingot) != null
                && "90".contentEquals(((TextView) home.findViewById(com.lanvovo.dashi.home.R.id.tv_ingot)).getText())));
    }
}
