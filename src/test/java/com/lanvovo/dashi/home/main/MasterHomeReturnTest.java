package com.lanvovo.dashi.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.ucenter.tcenter.UserHomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A master (周大师) logs in by phone; his home's live check runs once, when the home is first shown. He opens his
 * own page from the Me tab (it covers the home) and goes back: the home comes back without asking the server for
 * a live again, and no live room opens over it.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterHomeReturnTest {

    private static long dispatchesAsked() {
        return AppRunner.requestCount("/v1/live/dispatch");
    }

    @Test
    public void aMastersHomeChecksForALiveOnceAndNotOnEachReturn() {
        AppRunner.server();
        Activity home = LoginSteps.homeAfterLogin("13800000002");
        AppRunner.waitForRequest("/v1/live/dispatch", 10000);
        LoginSteps.passStartScreens();
        assertEquals(1, dispatchesAsked());

        Activity page = LoginSteps.openFromMine(home, R.string.home_dashi_mine_home_page, UserHomePageActivity.class);
        AppRunner.cover(home);
        AppRunner.waitForRequest("/v1/topic_list", 10000);
        page.onBackPressed();
        assertTrue(page.isFinishing());
        AppRunner.closeFinished();
        assertTrue("the home is back", ((LifecycleOwner) home).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));

        assertNull("no live room opens over the home", AppRunner.nextStarted(AudioLiveRoomActivity.class, 3000));
        assertEquals("the live check is not asked again", 1, dispatchesAsked());
    }
}
