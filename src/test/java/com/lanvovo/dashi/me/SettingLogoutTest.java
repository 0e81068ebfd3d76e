/*
 * Logs in a first phone number from the start, then checks through the server state that the
 * stored token is that user's session and that the app's user store keeps the user. From settings,
 * the account row must start the account page, and logging out must clear the token at once.
 * Logging out must also restart the app at its launcher with FLAG_ACTIVITY_CLEAR_TASK, which
 * closes home and settings and leads back to the phone login. There a second number logs in as a
 * different uid, and that user is kept in the store as well.
 */
package com.lanvovo.dashi.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.guide.GuideActivity;
import com.lanvovo.dashi.home.main.HomeActivity;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.login.account.AccountActivity;
import com.lanvovo.dashi.login.phone_login.PhoneLoginActivity;
import com.lanvovo.dashi.service.login.persistence.UserPersistence;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/** Settings (Me tab → 设置): the account row opens the account page; logging out leads back to the login, where a second number logs in; each logged-in user is kept in the app's user store. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class SettingLogoutTest {

    /**
     * Enters the phone and code, waits up to 10 s for the home activity to be started, launches it
     * and passes the start screens, then returns the home activity.
     */
    private static Activity loginToHome(Activity login, String phone) {
        LoginSteps.enterPhoneAndCode(login, phone);
        Intent started = AppRunner.nextStarted(HomeActivity.class, 10000);
        assertNotNull("home opens after login", started);
        Activity home = AppRunner.launch(started);
        LoginSteps.passStartScreens();
        return home;
    }

    @Test
    public void logOutThenASecondNumberLogsIn() {
        State state = AppRunner.server().state();
        Activity home = loginToHome(LoginSteps.phoneLoginFromStart(), "13900000071");
        // Mapping the stored token back through the server state proves that it is the server's
        // session; an unknown token gives null.
        String firstUid = state.uidForToken(UserLoginStore.getToken());
        assertNotNull(firstUid);
        // the logged-in user is kept in the app's user store
        assertTrue(AppRunner.waitUntil(5000, () -> new UserPersistence().getUser(firstUid) != null));
        assertEquals("13900000071", new UserPersistence().getUser(firstUid).getPhone());

        Activity settings = LoginSteps.openSettings(home);

        String account = settings.getString(com.lanvovo.dashi.me.R.string.me_setting_account);
        assertTrue(AppRunner.waitForTexts(5000, account).contains(account));
        assertTrue(AppRunner.click(account));
        // Only the intent is checked; the account page is not launched, so settings stays in front
        // for the logout click.
        Intent accountPage = AppRunner.nextStarted(5000);
        assertNotNull("the account page opens", accountPage);
        assertEquals(AccountActivity.class.getName(), accountPage.getComponent().getClassName());

        AppRunner.sleep(600);
        assertTrue(AppRunner.click(settings.getString(com.lanvovo.dashi.me.R.string.me_setting_logout)));
        // The token is checked right after the click, with no wait, so it must be cleared
        // synchronously.
        assertEquals("", UserLoginStore.getToken());
        // the app is started again from its launcher, clearing the task (the welcome page asked for just before goes with it)
        Intent restart = AppRunner.nextStarted(GuideActivity.class, 5000);
        assertNotNull("the app starts again", restart);
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        AppRunner.launch(restart);
        // nextUntil steps through the started activities until the phone login is reached.
        Activity login = AppRunner.nextUntil(PhoneLoginActivity.class);
        assertNotNull("logging out leads back to the login", login);
        assertTrue(home.isFinishing() && settings.isFinishing());

        loginToHome(login, "13900000072");
        String secondUid = state.uidForToken(UserLoginStore.getToken());
        assertNotNull(secondUid);
        // A different uid shows that the second number made its own account rather than reusing
        // the first user's session.
        assertTrue(!secondUid.equals(firstUid));
        assertEquals("13900000072", State.str(state.user(secondUid), "phone"));
        assertTrue(AppRunner.waitUntil(5000, () -> new UserPersistence().getUser(secondUid) != null));
        assertEquals("13900000072", new UserPersistence().getUser(secondUid).getPhone());
    }
}
