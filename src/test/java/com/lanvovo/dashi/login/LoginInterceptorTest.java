/*
 * Calls the message service's routerServerMessage twice through ServiceRouter and checks which
 * screen each call starts, reading only the started intent's component. While logged out, it
 * starts the login holder and shows the not-logged-in toast. After a token and uid are stored in
 * UserLoginStore, the same call starts the service notice screen. The order matters, because the
 * login state changes only between the two calls.
 */
package com.lanvovo.dashi.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.login.main.LoginHolderActivity;
import com.lanvovo.dashi.message.service.activity.ServerNoticeMessageActivity;
import com.lanvovo.dashi.service.message.MessageService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The login gate: a guarded route (the service messages) opens login while logged out, and its own page once logged in. */
@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {

    @Test
    public void guardedRouteOpensLoginWhenLoggedOutAndItsPageWhenLoggedIn() {
        StandInServer server = AppRunner.server();
        MessageService messages = (MessageService) ServiceRouter.getService("/messages/main");

        messages.routerServerMessage(null);
        // Only the intent is inspected; the login page is not launched, so the second call starts
        // from the same screen stack.
        Intent opened = AppRunner.nextStarted(5000);
        assertNotNull("a logged-out user is sent to login", opened);
        assertEquals(LoginHolderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(AppRunner.app().getString(R.string.login_not_login_tip), ShadowToast.getTextOfLatestToast());

        // Both the token and the uid are stored; the token comes from the server's own issueToken
        // for 100001, so it matches a user the server knows.
        UserLoginStore.setToken(server.state().issueToken("100001"));
        UserLoginStore.setUid("100001");
        messages.routerServerMessage(null);
        opened = AppRunner.nextStarted(5000);
        assertNotNull(opened);
        assertEquals(ServerNoticeMessageActivity.class.getName(), opened.getComponent().getClassName());
    }
}
