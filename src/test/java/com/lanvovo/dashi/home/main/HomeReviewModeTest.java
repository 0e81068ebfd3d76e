package com.lanvovo.dashi.home.main;

import static com.lanvovo.dashi.AppRunner.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.login.LoginSteps;
import com.talvavan.lingjidashi.base.lib.utils.notification.NotificationIntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * While the server's store-review switch is on, the home screen has no Live tab (its pages move up one); a message
 * push tapped still brings the home to its Messages tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeReviewModeTest {

    @Test
    public void aMessagePushOpensTheMessagesTabWithoutTheLiveTab() throws Exception {
        AppRunner.server().state().config().addProperty("is_verify", true);
        Activity home = LoginSteps.homeAfterLogin("13812340071");
        // 发现 is the first page and the chosen one
        int chosen = ((TextView) home.findViewById(R.id.home_main_tab_discovery).findViewById(R.id.tab_text)).getCurrentTextColor();
        NotificationIntentUtils.getJumpPendingIntent(AppRunner.app(), "110", "{\"global_type\":\"message\",\"func_type\":\"message\"}").send();
        AppRunner.launch(AppRunner.nextStarted(HomeActivity.class, 5000));
        TextView messages = home.findViewById(R.id.home_main_tab_message).findViewById(R.id.tab_text);
        TextView mine = home.findViewById(R.id.home_main_tab_mine).findViewById(R.id.tab_text);
        assertTrue(waitUntil(5000, () -> messages.getCurrentTextColor() == chosen));
        assertTrue(mine.getCurrentTextColor() != chosen);
    }
}
