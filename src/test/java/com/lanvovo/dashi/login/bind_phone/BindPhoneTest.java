/*
 * Logs in with a WeChat identity that the server has no account for, starting from the app's
 * launch flow. The WeChat button on the phone login page leads to bind-phone, where a phone number
 * and its SMS code complete the login. The test waits for the bind success toast, maps the stored
 * token back to a uid on the server, and checks that this account now has the phone and a wechat
 * relation with the openid. Home must then open and the bind page close.
 */
package com.lanvovo.dashi.login.bind_phone;

import static com.lanvovo.dashi.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.login.R;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.server.StandInServer;
import standin.signin.PlatformSignIn;

/** WeChat on the phone login page, for a WeChat account with no phone, goes to bind-phone; phone + code log in with the WeChat identity bound on the server, then home opens. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    /**
     * The number the new account is bound to, checked later against the server's phone field.
     */
    private static final String PHONE = "13700001111";

    @Test
    public void wechatIdentityIsBoundToThePhoneAndLogsIn() throws Exception {
        StandInServer server = AppRunner.server();
        // the WeChat app is signed in to an account the server does not know (the sign-in SDK stand-in's part)
        Map<String, String> wechat = new HashMap<>();
        wechat.put("openid", "wx-open-new-1");
        wechat.put("unionid", "wx-union-new-1");
        wechat.put("name", "微信用户");
        wechat.put("gender", "女");
        // Under the WE_CHAT key, WeChat sign-in returns this map; its openid is what the server is
        // expected to store as open_id.
        PlatformSignIn.setAccount("WE_CHAT", wechat);

        Activity login = LoginSteps.phoneLoginFromStart();
        View wechatButton = login.findViewById(R.id.login_wechat);
        assertTrue("the WeChat/QQ login area shows", wechatButton.isShown());
        AppRunner.tap(wechatButton);
        // The server knows no account for this openid, so the WeChat tap must open bind-phone
        // rather than home.
        Activity bind = AppRunner.launchNext(BindPhoneActivity.class, 5000);

        LoginSteps.enterPhoneAndCode(bind, PHONE);

        // The toast is awaited before the token is read, so the token checked below is the one
        // from the bind.
        assertTrue(waitUntil(5000, () -> bind.getString(R.string.login_bind_success_text).equals(ShadowToast.getTextOfLatestToast())));
        String token = UserLoginStore.getToken();
        assertFalse(token.isEmpty());
        // Mapping the stored token back to a uid makes the checks below look at the account the
        // app is actually logged into.
        String uid = server.state().uidForToken(token);
        assertNotNull(uid);
        JsonObject user = server.state().user(uid);
        assertEquals(PHONE, user.get("phone").getAsString());
        JsonArray relations = user.getAsJsonArray("relations");
        assertNotNull("the WeChat identity is bound to the account", relations);
        // Only the first relation is checked; the account starts with none of its own.
        JsonObject relation = relations.get(0).getAsJsonObject();
        assertEquals("wechat", relation.get("login_type").getAsString());
        assertEquals("wx-open-new-1", relation.get("open_id").getAsString());

        // The bind page must finish and home must be the next screen started.
        LoginSteps.assertHomeOpensAndPagesClose(bind);
    }
}
