package com.lanvovo.dashi.gm;

import static com.lanvovo.dashi.AppRunner.tap;
import static com.lanvovo.dashi.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.gmlogin.GmBindPhoneActivity;
import com.lanvovo.dashi.login.gmlogin.GmCountrySelectActivity;
import com.lanvovo.dashi.login.gmlogin.GmLoginActivity;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;
import standin.server.StandInServer;

/**
 * GM build: the overseas login page, where the GM build's start leads: a Google account the server doesn't know,
 * and that gave no e-mail, binds a phone: a country picked from the list, the number and the server's SMS code log in
 * a new user under that country's area code, holding the Google id.
 */
@RunWith(RobolectricTestRunner.class)
public class GmLoginTest {

    @Test
    public void aGoogleAccountWithoutEmailBindsAPhoneUnderThePickedCountry() throws Exception {
        StandInServer server = AppRunner.server();
        State state = server.state();
        // the GM build's start (no terms dialog in this build) sends a visitor on to the overseas login page
        AppRunner.launchApp();
        Activity login = AppRunner.nextUntil(GmLoginActivity.class);
        assertNotNull("the GM start opens the overseas login page", login);

        // Google: the stand-in account (no e-mail) goes through the sign-in screen and back
        GoogleSignIn.setSignedInAccount(new GoogleSignInAccount("g-2001", "id-token-2001", null, "Ann", null));
        tap(login.findViewById(R.id.login_gm_login_google));
        Intent signIn = AppRunner.nextStarted(3000);
        assertNotNull("the Google sign-in screen opens", signIn);
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.getAction());
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent());

        // the server knows no user with that Google id and Google gave no e-mail: a phone is bound
        Intent bind = AppRunner.nextStarted(5000);
        assertNotNull("the bind-phone page opens", bind);
        assertEquals(GmBindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("", UserLoginStore.getToken());
        Activity bindPage = AppRunner.launch(bind);

        // pick Singapore (+65) from the country list
        tap(bindPage.findViewById(R.id.login_area_choose));
        Intent select = AppRunner.nextStarted(3000);
        assertNotNull("the country list opens", select);
        Activity countries = AppRunner.launch(select);
        assertTrue(countries instanceof GmCountrySelectActivity);
        Thread.sleep(600);
        assertTrue(AppRunner.click("新加坡"));
        assertTrue(countries.isFinishing());
        shadowOf(bindPage).receiveResult(select, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        AppRunner.idle();
        TextView area = bindPage.findViewById(R.id.login_area_choose);
        assertTrue(area.getText().toString(), area.getText().toString().contains("65"));

        // the number, the server's code, confirm: logged in as a new user holding the phone and the Google id
        String phone = "91234567";
        ((EditText) bindPage.findViewById(R.id.login_phone_number_et)).setText(phone);
        tap(bindPage.findViewById(R.id.login_code));
        assertTrue(waitUntil(5000, () -> server.lastSmsCode(phone) != null));
        ((EditText) bindPage.findViewById(R.id.login_code_et_layout)).setText(server.lastSmsCode(phone));
        tap(bindPage.findViewById(R.id.login_confirm));
        assertTrue(waitUntil(5000, () -> bindPage.getString(R.string.login_bind_success_text).equals(ShadowToast.getTextOfLatestToast())));
        JsonObject user = state.userByPhone(phone);
        assertNotNull(user);
        assertEquals("0065", State.str(user, "area"));
        assertEquals(State.str(user, "uid"), state.uidForToken(UserLoginStore.getToken()));
        assertTrue(user.getAsJsonArray("relations").toString(), user.getAsJsonArray("relations").toString().contains("g-2001"));
        LoginSteps.assertHomeOpensAndPagesClose(bindPage, login);
    }
}
