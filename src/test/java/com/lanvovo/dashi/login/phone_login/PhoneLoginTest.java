package com.lanvovo.dashi.login.phone_login;

import static com.lanvovo.dashi.AppRunner.tap;
import static com.lanvovo.dashi.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.login.R;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.State;

/**
 * Phone number + SMS code login from the start: bad numbers refused, a Hong Kong number taken once its country is
 * picked, code sent, wrong code refused, right code logs in under that country's code and goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    /** A Hong Kong number: refused under the default +86, taken once the country is picked. */
    private static final String PHONE = "91234567";

    @Test
    public void phoneAndCodeLogInStoreTheSessionAndGoHome() throws Exception {
        StandInServer server = AppRunner.server();
        Activity login = LoginSteps.phoneLoginFromStart();
        EditText phone = login.findViewById(R.id.login_phone);
        EditText code = login.findViewById(R.id.login_code);
        View getCode = login.findViewById(R.id.login_code_get);
        View confirm = login.findViewById(R.id.confirm);

        // an empty number, then a malformed one, are refused before any request
        tap(getCode);
        assertEquals(login.getString(R.string.login_number_input_hint), ShadowToast.getTextOfLatestToast());
        phone.setText("12345");
        tap(getCode);
        assertEquals(login.getString(R.string.login_phone_format_error), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastSmsCode("12345"));

        // a Hong Kong number is refused under +86; picked from the country list, Hong Kong (+852) takes it
        phone.setText(PHONE);
        tap(getCode);
        assertEquals(login.getString(R.string.login_phone_format_error), ShadowToast.getTextOfLatestToast());
        TextView area = login.findViewById(R.id.login_area);
        tap(area);
        Intent select = AppRunner.nextStarted(3000);
        assertNotNull("the country list opens", select);
        Activity countries = AppRunner.launch(select);
        Thread.sleep(600);
        assertTrue(AppRunner.click("中国香港"));
        assertTrue(countries.isFinishing());
        shadowOf(login).receiveResult(select, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        AppRunner.idle();
        assertEquals("+852", area.getText().toString());

        // the number gets a code from the server
        tap(getCode);
        assertTrue(waitUntil(5000, () -> login.getString(R.string.login_send_code_suc).equals(ShadowToast.getTextOfLatestToast())));
        String sent = server.lastSmsCode(PHONE);
        assertNotNull(sent);
        assertFalse("the code button counts down", getCode.isEnabled());

        // a wrong code is refused by the server: no session, the page stays
        String wrong = sent.equals("000000") ? "111111" : "000000";
        code.setText(wrong);
        tap(confirm);
        assertTrue(waitUntil(5000, () -> ShadowToast.shownToastCount() >= 5));
        assertNotEquals(login.getString(R.string.login_success_text), ShadowToast.getTextOfLatestToast());
        assertEquals("", UserLoginStore.getToken());
        assertFalse(login.isFinishing());

        // the right code logs in: the token stored is the server's session, the page closes and home opens
        code.setText(sent);
        tap(confirm);
        assertTrue(waitUntil(5000, () -> login.getString(R.string.login_success_text).equals(ShadowToast.getTextOfLatestToast())));
        String token = UserLoginStore.getToken();
        assertFalse(token.isEmpty());
        assertNotNull("the stored token is the server's session", server.state().uidForToken(token));
        assertEquals("00852", State.str(server.state().userByPhone(PHONE), "area"));
        LoginSteps.assertHomeOpensAndPagesClose(login);
    }
}
