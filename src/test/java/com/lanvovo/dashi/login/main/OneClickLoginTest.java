package com.lanvovo.dashi.login.main;

import static com.lanvovo.dashi.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.phone_login.PhoneLoginActivity;
import com.lanvovo.dashi.service.login.LoginService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.signin.CarrierOneClick;

/** The login entry signs in with the SIM's number through the carrier one-click (the app's own login call), and falls back to the code login without one. */
@RunWith(RobolectricTestRunner.class)
public class OneClickLoginTest {

    @Test
    public void simNumberLogsInAtOnceElseTheCodeLoginOpens() throws Exception {
        StandInServer server = AppRunner.server();
        LoginService login = (LoginService) ServiceRouter.getService("/logins/main");

        // no SIM: the entry hands over to the phone + code login
        login.goLogin();
        Intent entry = AppRunner.nextStarted(5000);
        assertNotNull(entry);
        assertEquals(LoginHolderActivity.class.getName(), entry.getComponent().getClassName());
        Activity holder = AppRunner.launch(entry);
        Intent phonePage = AppRunner.nextStarted(5000);
        assertNotNull(phonePage);
        assertEquals(PhoneLoginActivity.class.getName(), phonePage.getComponent().getClassName());
        assertTrue(waitUntil(5000, holder::isFinishing));
        assertEquals("", UserLoginStore.getToken());

        // with the SIM's number confirmed, the entry logs in as that number's account and goes home
        CarrierOneClick.setPhoneNumber("13800000001");
        login.goLogin();
        Activity oneClick = AppRunner.launch(AppRunner.nextStarted(5000));
        assertTrue(waitUntil(5000, () -> !UserLoginStore.getToken().isEmpty()));
        assertEquals("100001", server.state().uidForToken(UserLoginStore.getToken()));
        assertEquals(oneClick.getString(R.string.login_success_text), ShadowToast.getTextOfLatestToast());
        LoginSteps.assertHomeOpensAndPagesClose(oneClick);
    }
}
