package com.lanvovo.dashi.gm;

import static com.lanvovo.dashi.AppRunner.tap;
import static com.lanvovo.dashi.AppRunner.tapWithClock;
import static com.lanvovo.dashi.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.guide.GuideActivity;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.gmlogin.GmLoginActivity;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/**
 * GM build: Facebook on the overseas login page, where the GM build's start leads: with no account the sign-in
 * comes back cancelled and the page stays; an account the server doesn't know, with an e-mail, logs in a new user
 * holding that e-mail and the Facebook id; logged out from the settings, the account signs in again on the new login
 * page, which closes under home.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

    @Test
    public void aCancelledSignInStaysAndAnAccountWithEmailLogsIn() throws Exception {
        State state = AppRunner.server().state();
        // the GM build's start sends a visitor on to the overseas login page
        AppRunner.launchApp();
        Activity login = AppRunner.nextUntil(GmLoginActivity.class);
        assertNotNull("the GM start opens the overseas login page", login);

        // no Facebook account here: the sign-in screen comes back cancelled
        tap(login.findViewById(R.id.login_gm_login_facebook));
        Intent signIn = AppRunner.nextStarted(3000);
        assertNotNull("the Facebook sign-in screen opens", signIn);
        assertEquals(LoginManager.ACTION_LOGIN, signIn.getAction());
        shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, new Intent());
        AppRunner.idle();
        assertEquals(login.getString(R.string.platformlogin_sign_in_cancel), ShadowToast.getTextOfLatestToast());
        assertEquals("", UserLoginStore.getToken());
        assertFalse(login.isFinishing());

        // the stand-in account, with an e-mail, signs in: the server logs in a new user by that e-mail
        LoginManager.setSignedInAccount(new AccessToken("fb-token-3001", "fb-3001"), "Ann", "ann@mail.example", "https://img.example/ann.png");
        GmSteps.signInWithFacebook(login);
        assertTrue(waitUntil(5000, () -> !UserLoginStore.getToken().isEmpty()));
        JsonObject user = state.user(state.uidForToken(UserLoginStore.getToken()));
        assertNotNull(user);
        assertEquals("ann@mail.example", State.str(user, "email"));
        assertTrue(user.getAsJsonArray("relations").toString(), user.getAsJsonArray("relations").toString().contains("fb-3001"));
        // logged out from the Me tab's settings, the same account signs in again on the login page the new start opens
        Activity home = AppRunner.launch(LoginSteps.assertHomeOpensAndPagesClose(login));
        LoginSteps.passStartScreens();
        Activity settings = LoginSteps.openSettings(home);
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(settings.getString(com.lanvovo.dashi.me.R.string.me_setting_logout)));
        AppRunner.launch(AppRunner.nextStarted(GuideActivity.class, 5000));
        Activity second = AppRunner.nextUntil(GmLoginActivity.class);
        assertNotNull("logging out leads back to the overseas login page", second);
        // logging out also asks for the welcome page, whose route may come after the new start: its login page is on top
        for (Activity more = AppRunner.next(5000); more != null; more = AppRunner.next(5000)) {
            if (more instanceof GmLoginActivity) second = more;
        }
        // still signed in to Facebook: the tap logs in at once
        tapWithClock(second.findViewById(R.id.login_gm_login_facebook));
        LoginSteps.assertHomeOpensAndPagesClose(second);
    }
}
