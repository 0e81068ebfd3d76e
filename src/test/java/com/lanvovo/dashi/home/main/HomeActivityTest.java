package com.lanvovo.dashi.home.main;

import static com.lanvovo.dashi.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.guide.WelcomeActivity;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.login.phone_login.PhoneLoginActivity;
import com.lanvovo.dashi.topic.topicdetail.TopicDetailActivity;
import com.talvavan.lingjidashi.base.lib.activity.ActivityStack;
import com.talvavan.lingjidashi.base.lib.base.BaseSettings;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.utils.notification.NotificationIntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.util.EncodeUtils;
import standin.server.StandInServer;

/**
 * After a phone login from the start (launcher, terms, welcome) the home screen opens and keeps the user
 * (token, uid, name and balance), so the next start goes straight home, and the start after that shows the start ad
 * that start saved; the home screen shows its five tabs (the server's review switch is off, so the Live tab too) and the Messages tab's
 * unread badge, and offers no update of the latest version; a link that opens the app with an action and its content
 * opens that action's page; Mine asks for a login once logged out; the link, a push's tap, the 正在直播 entry, the next
 * start and a login from Mine each leave the app one home, which shows the tab they ask for; back twice
 * leaves the app (all its screens close).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static final String PHONE = "13812340007";

    /** Forgets the screens started so far, so the next one checked is the one the following step starts. */
    private static void drainStarted() {
        AppRunner.idle();
        while (shadowOf(AppRunner.app()).getNextStartedActivity() != null) {
            AppRunner.idle();
        }
    }

    @Test
    public void aPhoneLoginLandsOnTheTabsAndStaysLoggedInAndMineAsksForLoginOnceLoggedOut() throws Exception {
        StandInServer server = AppRunner.server();

        // the start: terms agreed, welcome opens the phone login; number and SMS code log in
        Activity login = LoginSteps.phoneLoginFromStart();
        LoginSteps.enterPhoneAndCode(login, PHONE);
        assertTrue(waitUntil(5000, () -> !UserLoginStore.getToken().isEmpty()));
        String uid = server.state().uidForToken(UserLoginStore.getToken());
        assertNotNull(uid);
        // the user's balance on the server (topped up elsewhere)
        server.state().user(uid).addProperty("coin", 200);

        // three unread notices wait for the new user on the server
        for (int i = 0; i < 3; i++) {
            JsonObject notice = new JsonObject();
            notice.addProperty("uid", uid);
            notice.addProperty("type", "system");
            notice.addProperty("notice", "system");
            notice.addProperty("content", "notice " + i);
            notice.addProperty("is_read", 0);
            notice.addProperty("time", server.state().now());
            server.state().insert("messages", notice);
        }

        // the app goes home, and the home screen keeps the user's uid with the token
        Intent opened = AppRunner.nextStarted(5000);
        assertNotNull("home opens after login", opened);
        Activity home = AppRunner.launch(opened);
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue("the uid is stored: " + UserLoginStore.getUid(), waitUntil(5000, () -> uid.equals(UserLoginStore.getUid())));
        // the screens read the user's name and balance where the home screen stored them
        String nickname = server.state().user(uid).get("nickname").getAsString();
        assertTrue("name " + UserLoginStore.getName(), waitUntil(5000, () -> nickname.equals(UserLoginStore.getName())));
        assertTrue("balance " + UserLoginStore.getIngot(), waitUntil(5000, () -> "200".equals(UserLoginStore.getIngot())));
        // the Messages tab's badge shows the server's unread count
        TextView badge = home.findViewById(R.id.home_main_tab_message_dot);
        assertTrue("badge: " + badge.getText(), waitUntil(5000, () -> badge.getVisibility() == View.VISIBLE && "3".contentEquals(badge.getText())));
        // the tab bar's labels, in order
        ViewGroup tabBar = home.findViewById(R.id.home_main_tab_rg);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            if (tabBar.getChildAt(i).getVisibility() == View.VISIBLE) {
                labels.add(((TextView) tabBar.getChildAt(i).findViewById(R.id.tab_text)).getText().toString());
            }
        }
        List<String> expected = new ArrayList<>();
        for (int label : new int[]{R.string.home_home_tab_live, R.string.home_main_find,
                R.string.home_dashi_main_consult, R.string.home_main_message, R.string.home_main_mine}) {
            expected.add(home.getString(label));
        }
        assertEquals(expected, labels);
        // the chosen tab (直播) is told apart from the others by its label's colour, which moves to 发现 once tapped
        TextView live = home.findViewById(R.id.home_main_tab_live).findViewById(R.id.tab_text);
        TextView find = home.findViewById(R.id.home_main_tab_discovery).findViewById(R.id.tab_text);
        int chosen = live.getCurrentTextColor();
        assertNotEquals(chosen, find.getCurrentTextColor());
        home.findViewById(R.id.home_main_tab_discovery).performClick();
        AppRunner.idle();
        assertEquals(chosen, find.getCurrentTextColor());
        assertNotEquals(chosen, live.getCurrentTextColor());
        // the app is the server's latest version (version_code 1): its check is answered without an update, none offered
        assertTrue(waitUntil(5000, () -> server.requests().stream().anyMatch(x -> x.contains("/app/version?") && x.contains("version_code=1")
                && x.contains("\"update\":false"))));
        assertFalse(AppRunner.texts().contains(home.getString(R.string.home_update_title)));

        // a link opens the app with an action and its content (encoded as links carry it): the one home takes it and
        // the action's page opens
        drainStarted();
        String content = "{\"global_type\":\"topic\",\"func_type\":\"publish_topic\",\"data\":{\"id\":\"901\"}}";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://app?action=110&actioncontent=" + EncodeUtils.encode(content)));
        assertSame(home, AppRunner.launch(link.setClass(AppRunner.app(), HomeActivity.class)));
        Intent topic = AppRunner.nextStarted(TopicDetailActivity.class, 15000);
        assertNotNull("the link's page opens", topic);
        assertEquals("901", topic.getStringExtra("extra_topic_id"));

        // a message push tapped brings the one home to its Messages tab; the 正在直播 entry (no live kept) to 发现
        drainStarted();
        NotificationIntentUtils.getJumpPendingIntent(AppRunner.app(), "110", "{\"global_type\":\"message\",\"func_type\":\"message\"}").send();
        assertSame(home, AppRunner.launch(AppRunner.nextStarted(HomeActivity.class, 5000)));
        TextView messages = home.findViewById(R.id.home_main_tab_message).findViewById(R.id.tab_text);
        assertTrue(waitUntil(5000, () -> messages.getCurrentTextColor() == chosen));
        drainStarted();
        AppRunner.tap(home.findViewById(R.id.home_main_tab_middle));
        assertSame(home, AppRunner.launch(AppRunner.nextStarted(HomeActivity.class, 5000)));
        assertTrue(waitUntil(5000, () -> find.getCurrentTextColor() == chosen));

        // the next start counts the user as logged in and goes straight home
        drainStarted();
        AppRunner.launchApp();
        AppRunner.launchNext(WelcomeActivity.class, 5000);
        Intent next = AppRunner.nextStarted(5000);
        assertNotNull(next);
        // that start fetched the start ad, kept once its image is downloaded (the fetch is the start page's: it ends
        // with the closed page, here as soon as the home takes the start)
        assertTrue("the start ad is kept", waitUntil(15000, () -> !BaseSettings.getWelcomeAd().isEmpty()));
        assertSame(home, AppRunner.launch(next));

        // the next start shows it with its countdown, and skipping it goes home
        drainStarted();
        AppRunner.launchApp();
        Activity welcome = AppRunner.launchNext(WelcomeActivity.class, 5000);
        TextView skip = welcome.findViewById(R.id.skip);
        assertNotNull("the ad page", skip);
        // the ad's show time is 3 s: the countdown runs one second longer (the page's start may take some of it)
        List<String> counts = new ArrayList<>();
        for (int left = 1; left <= 4; left++) {
            counts.add(welcome.getString(R.string.home_welcome_skip, left));
        }
        assertTrue(skip.getText().toString(), waitUntil(5000, () -> counts.contains(skip.getText().toString())));
        AppRunner.tapWithClock(skip);
        Intent afterAd = AppRunner.nextStarted(5000);
        assertNotNull(afterAd);
        assertEquals(HomeActivity.class.getName(), afterAd.getComponent().getClassName());

        // logged out, the Mine tab asks for a login
        UserLoginStore.clearToken();
        drainStarted();
        home.findViewById(R.id.home_main_tab_mine).performClick();
        AppRunner.idle();
        Intent asked = AppRunner.nextStarted(5000);
        assertNotNull(asked);
        assertTrue(asked.getComponent().getClassName(), asked.getComponent().getClassName().contains(".login."));
        assertFalse(home.isFinishing());
        // a login there goes back to the home, the login page closed: the app holds one home
        AppRunner.launch(asked);
        Activity again = AppRunner.nextUntil(PhoneLoginActivity.class);
        LoginSteps.enterPhoneAndCode(again, PHONE);
        assertTrue(waitUntil(5000, again::isFinishing));
        assertEquals(1, ActivityStack.getInstance().getActivityList().stream().filter(a -> a instanceof HomeActivity && !a.isFinishing()).count());

        // back once says how to leave; back again within two seconds leaves the app: every screen closes
        home.onBackPressed();
        assertEquals(home.getString(R.string.home_exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(ActivityStack.getInstance().getActivityList().stream().allMatch(Activity::isFinishing));
    }
}
