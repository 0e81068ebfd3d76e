package com.lanvovo.dashi.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.web.LingJiWebActivity;
import com.lanvovo.dashi.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import oms.mmc.web.WebIntentParams;
import standin.server.StandInServer;

/**
 * The server holds a banner in its "global" slot (冬季福利, a web page); after a phone login from the
 * start the home asks for that slot once and pops the banner up, its cover loaded; a tap on the cover closes the popup
 * and opens the banner's web page.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalBannerTest {

    /** The showing popup whose content is the banner's cover alone, or null. */
    private static Dialog popup() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ViewGroup content = dialog.isShowing() ? dialog.findViewById(android.R.id.content) : null;
            if (content != null && content.getChildCount() == 1 && content.getChildAt(0) instanceof ImageView) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void theHomePopsUpTheGlobalBannerAndItsTapOpensItsPage() {
        StandInServer server = AppRunner.server();
        JsonObject banner = new JsonObject();
        banner.addProperty("id", "90");
        banner.addProperty("source", "global");
        banner.addProperty("title", "冬季福利");
        banner.addProperty("image", "banner_winter.png");
        banner.addProperty("action", "102");
        banner.addProperty("action_content", "{\"global_type\":\"https://m.web.example/winter\"}");
        server.state().insert("banners", banner);

        LoginSteps.homeAfterLogin("13900000112");
        assertTrue(AppRunner.waitUntil(15000, () -> popup() != null));
        assertEquals(1, AppRunner.requestCount("/v1/banners?class=global"));
        Dialog popup = popup();
        ImageView cover = (ImageView) ((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue("the cover loads", AppRunner.waitUntil(10000, () -> cover.getDrawable() != null));

        AppRunner.tap(cover);
        assertFalse(popup.isShowing());
        Intent page = AppRunner.nextStarted(LingJiWebActivity.class, 5000);
        assertNotNull("the banner's web page opens", page);
        assertEquals("https://m.web.example/winter", ((WebIntentParams) page.getParcelableExtra("com_mmc_web_intent_params")).getUrl());
    }
}
