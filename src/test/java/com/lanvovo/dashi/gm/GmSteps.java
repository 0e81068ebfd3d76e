package com.lanvovo.dashi.gm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.gmlogin.GmLoginActivity;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import standin.billing.PlayStore;
import standin.server.State;

/** Steps the GM build's tests share: a Facebook sign-in on the overseas login page, and the start of the Google Play pack tests. */
public final class GmSteps {

    /** The Play Store's product of pack 2 (its pay_id). */
    public static final String SKU = "com.xyl.ling.yuanbao_30";

    /** The home screen the last login opened. */
    public static Activity home;

    private GmSteps() {
    }

    /** On the overseas login page: the Facebook button, the sign-in screen it opens coming back with the set account. */
    public static void signInWithFacebook(Activity login) {
        AppRunner.tapWithClock(login.findViewById(R.id.login_gm_login_facebook));
        Intent signIn = AppRunner.nextStarted(3000);
        assertNotNull("the Facebook sign-in screen opens", signIn);
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent());
    }

    /**
     * The overseas server prices its packs in HK$ (code "hk") and its online params (which the start loads) allow Google
     * Play for that code; the Play Store sells pack 2; a Facebook
     * account the server doesn't know logs in from the GM start's overseas login page, and home opens. The new user.
     */
    public static JsonObject logInWhereGooglePlaySellsThePack() {
        State state = AppRunner.server().state();
        for (JsonObject pack : state.table("ingots")) pack.addProperty("code", "hk");
        state.config().getAsJsonObject("online_params").addProperty("billing_codes", "hk");
        PlayStore.addProduct(SKU, "300 ingots", 30_000_000L, "USD");
        AppRunner.launchApp();
        Activity login = AppRunner.nextUntil(GmLoginActivity.class);
        assertNotNull("the GM start opens the overseas login page", login);
        LoginManager.setSignedInAccount(new AccessToken("fb-token-4001", "fb-4001"), "Ann", "ann@mail.example", "https://img.example/ann.png");
        signInWithFacebook(login);
        home = AppRunner.launch(LoginSteps.assertHomeOpensAndPagesClose(login));
        LoginSteps.passStartScreens();
        assertTrue(AppRunner.waitUntil(8000, () -> AppConfig.getInstance().isCodeAllowed("hk")));
        return state.user(state.uidForToken(UserLoginStore.getToken()));
    }
}
