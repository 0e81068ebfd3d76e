package com.lanvovo.dashi.login.bind_phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.login.LoginRouter;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** L2: a WeChat account with no phone goes to bind-phone; phone + code log in with the WeChat identity bound on the server, then home opens. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    private static final String PHONE = "13700001111";

    private static void tap(View view) throws InterruptedException {
        Thread.sleep(600); // the buttons' clicks are throttled
        view.performClick();
        AppRunner.idle();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
            AppRunner.idle();
        }
        return true;
    }

    @Test
    public void wechatIdentityIsBoundToThePhoneAndLogsIn() throws Exception {
        StandInServer server = AppRunner.server();
        // what the WeChat sign-in handed back for an account the server does not know
        ThirdPartyUserInfo wechat = new ThirdPartyUserInfo();
        wechat.setOpenid("wx-open-new-1");
        wechat.setUnionid("wx-union-new-1");
        wechat.setNickname("微信用户");
        wechat.setSex(2);

        LoginRouter.goBindPhone(true, Platform.WE_CHAT, wechat);
        Intent opened = AppRunner.nextStarted(5000);
        assertNotNull(opened);
        assertEquals(BindPhoneActivity.class.getName(), opened.getComponent().getClassName());
        Activity bind = AppRunner.launch(opened);

        ((EditText) bind.findViewById(R.id.login_phone)).setText(PHONE);
        tap(bind.findViewById(R.id.login_code_get));
        assertTrue(waitFor(() -> server.lastSmsCode(PHONE) != null));
        ((EditText) bind.findViewById(R.id.login_code)).setText(server.lastSmsCode(PHONE));
        tap(bind.findViewById(R.id.confirm));

        assertTrue(waitFor(() -> bind.getString(R.string.login_bind_success_text).equals(ShadowToast.getTextOfLatestToast())));
        String token = UserLoginStore.getToken();
        assertFalse(token.isEmpty());
        String uid = server.state().uidForToken(token);
        assertNotNull(uid);
        JsonObject user = server.state().user(uid);
        assertEquals(PHONE, user.get("phone").getAsString());
        JsonArray relations = user.getAsJsonArray("relations");
        assertNotNull("the WeChat identity is bound to the account", relations);
        JsonObject relation = relations.get(0).getAsJsonObject();
        assertEquals("wechat", relation.get("login_type").getAsString());
        assertEquals("wx-open-new-1", relation.get("open_id").getAsString());

        Intent home = AppRunner.nextStarted(5000);
        assertNotNull("home opens after binding", home);
        assertEquals("com.lanvovo.dashi.home.main.HomeActivity", home.getComponent().getClassName());
        assertTrue(waitFor(bind::isFinishing));
    }
}
