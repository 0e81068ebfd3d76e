package com.lanvovo.dashi.live;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * V1: the Live tab (the fragment the live service names for the recommend page) lists the server's live rooms: each
 * card with its title and host, the rooms on air tagged as playing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LiveListTest {

    @Test
    public void theLiveTabListsTheServersRooms() {
        AppRunner.server();
        LiveService liveService = (LiveService) ServiceRouter.getService("/lives/main");
        Fragment tab = AppRunner.showFragment(liveService.getLiveMainFragment());

        List<String> texts = AppRunner.waitForTexts(5000, "周大师聊八字", "塔罗情感夜话");
        assertTrue(texts.toString(), texts.contains("周大师聊八字"));
        assertTrue(texts.contains("塔罗情感夜话"));
        assertTrue(texts.contains("周大师"));
        assertTrue(texts.contains("陈老师"));
        assertTrue(texts.contains(tab.getString(R.string.live_home_tag_playing)));
    }
}
