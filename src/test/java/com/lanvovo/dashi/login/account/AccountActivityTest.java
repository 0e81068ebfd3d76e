/*
 * Checks the account and security page against a user record held on the test server. The record
 * is given a bound WeChat relation before sign-in, so the first load shows the WeChat nickname and
 * phone 13800000001, and QQ shows as unbound. Unbinding WeChat goes through a confirmation, then
 * empties the server's relations. The phone row opens the change-phone page with the current
 * number; completing it updates the server's phone field. The change page's result is then handed
 * back to the account page, which shows the new number and stays open.
 */
package com.lanvovo.dashi.login.account;

import static com.lanvovo.dashi.AppRunner.tap;
import static com.lanvovo.dashi.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.change_phone.ChangePhoneActivity;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInServer;

/** Account & security shows the bound phone and WeChat account; unbinding WeChat and changing the phone are saved on the server and shown. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    /**
     * Differs from the user's current 13800000001, so the final check on the phone row can only
     * pass if the change arrived.
     */
    private static final String NEW_PHONE = "13912340000";

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void unbindWechatAndChangePhone() throws Exception {
        StandInServer server = AppRunner.server();
        // me is the server's own record, so reading it after each step shows what the app saved
        // there.
        JsonObject me = server.state().user("100001");
        JsonArray relations = new JsonArray();
        JsonObject wechat = new JsonObject();
        wechat.addProperty("login_type", "wechat");
        wechat.addProperty("open_id", "wx-open-100001");
        wechat.addProperty("nickname", "小林的微信");
        relations.add(wechat);
        me.add("relations", relations);
        AppRunner.signIn("100001");

        ServiceRouter.navigate("/login/account");
        Intent opened = AppRunner.nextStarted(5000);
        assertNotNull(opened);
        Activity account = AppRunner.launch(opened);
        // The label is formatted with the relation's nickname, so it matches only if the page read
        // the relation set up above.
        String boundLabel = account.getString(R.string.login_account_go_unbind, "小林的微信");
        assertTrue(waitUntil(5000, () -> boundLabel.equals(text(account, R.id.wechat_name))
                && "13800000001".equals(text(account, R.id.phone))));
        // No QQ relation was added, so its row shows the plain bind label.
        assertEquals(account.getString(R.string.login_account_go_bind), text(account, R.id.qq_name));

        // a bound WeChat row of the third-party block asks first, then unbinds on the server
        assertTrue("the third-party block shows", account.findViewById(R.id.ly_third).isShown());
        tap(account.findViewById(R.id.wechat_layout));
        // The row tap only asks first; clicking the unbind text confirms it.
        assertTrue(AppRunner.click(account.getString(R.string.login_account_unbind)));
        assertTrue(waitUntil(5000, () -> account.getString(R.string.login_account_go_bind).equals(text(account, R.id.wechat_name))));
        assertEquals(0, me.getAsJsonArray("relations").size());

        // the phone row opens the change-phone page with the current number
        tap(account.findViewById(R.id.phone_layout));
        Intent change = AppRunner.nextStarted(5000);
        assertNotNull(change);
        assertEquals(ChangePhoneActivity.class.getName(), change.getComponent().getClassName());
        // ext_data carries the current number into the change page.
        assertEquals("13800000001", change.getStringExtra("ext_data"));
        Activity changePage = AppRunner.launch(change);
        // The change page uses the same field ids as the phone login page, so the shared step
        // fills it in.
        LoginSteps.enterPhoneAndCode(changePage, NEW_PHONE);
        assertTrue(waitUntil(5000, changePage::isFinishing));
        assertEquals(NEW_PHONE, me.get("phone").getAsString());

        // the new number comes back to the account page, which shows it
        ShadowActivity changed = shadowOf(changePage);
        assertEquals(Activity.RESULT_OK, changed.getResultCode());
        // The test hands the change page's result to the account page itself with receiveResult,
        // paired with the intent that started it.
        shadowOf(account).receiveResult(change, changed.getResultCode(), changed.getResultIntent());
        AppRunner.idle();
        assertEquals(NEW_PHONE, text(account, R.id.phone));
        assertFalse(account.isFinishing());
    }
}
