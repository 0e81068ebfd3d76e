package com.lanvovo.dashi.home.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.login.phone_login.PhoneLoginActivity;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** H2a: /home/welcome with nobody logged in opens the phone login and shows it. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void aLoggedOutUserIsSentToThePhoneLogin() {
        AppRunner.server();
        KeyValueStore.setAgreed();
        AppRunner.launch(new Intent(AppRunner.app(), WelcomeActivity.class));
        Activity login = AppRunner.next(5000);
        assertEquals(PhoneLoginActivity.class, login.getClass());
        assertFalse(login.isFinishing());
    }
}
