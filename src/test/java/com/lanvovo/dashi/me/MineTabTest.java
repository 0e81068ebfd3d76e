package com.lanvovo.dashi.me;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.me_app.R;
import com.lanvovo.dashi.me_app.follow.LikeOrFollowerActivity;
import com.lanvovo.dashi.service.mine.MineService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;

/** M1: the Mine tab (MineService.getMineFragment) shows the logged-in user's profile and counts; the following count opens the following list. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class MineTabTest {

    @Test
    public void theTabShowsTheProfileAndOpensTheFollowingList() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");

        MineService mineService = (MineService) ServiceRouter.getService("/mines/main");
        Fragment tab = AppRunner.showFragment(mineService.getMineFragment());

        // 小林 follows one teacher and has no fans in the seed
        String following = tab.getString(R.string.me_user_follow, 1);
        String fans = tab.getString(R.string.me_user_fans, 0);
        List<String> texts = waitForTexts(5000, "小林", following, fans);
        assertTrue(texts.toString(), texts.contains("小林"));
        assertTrue(texts.contains(following));
        assertTrue(texts.contains(fans));

        assertTrue(AppRunner.click(following));
        Intent opened = AppRunner.nextStarted(5000);
        assertNotNull(opened);
        assertEquals(LikeOrFollowerActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("key_like", false));
        assertEquals("100001", opened.getStringExtra("extra_id"));
    }
}
