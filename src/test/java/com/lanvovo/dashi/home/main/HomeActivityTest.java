package com.lanvovo.dashi.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.guide.WelcomeActivity;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;

/** H2b + H3: a logged-in welcome opens the home screen with its tabs; Me needs a login once logged out. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void aLoggedInUserLandsOnTheTabsAndMeAsksForLoginOnceLoggedOut() {
        StandInServer server = AppRunner.server();
        KeyValueStore.setAgreed();
        UserLoginStore.setUid("100001");
        UserLoginStore.setToken(server.state().issueToken("100001"));

        AppRunner.launch(new Intent(AppRunner.app(), WelcomeActivity.class));
        Activity home = AppRunner.next(5000);
        assertNotNull(home);
        assertEquals(HomeActivity.class, home.getClass());
        List<String> texts = AppRunner.texts();
        for (int label : new int[]{R.string.home_home_tab_live, R.string.home_main_find,
                R.string.home_dashi_main_consult, R.string.home_main_message, R.string.home_main_mine}) {
            assertTrue(home.getString(label) + " in " + texts, texts.contains(home.getString(label)));
        }

        UserLoginStore.clearToken();
        assertTrue(AppRunner.click(home.getString(R.string.home_main_mine)));
        Intent login = AppRunner.nextStarted(5000);
        assertNotNull(login);
        assertTrue(login.getComponent().getClassName(), login.getComponent().getClassName().contains(".login."));
    }
}
