package com.lanvovo.dashi.association;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.web.LingJiWebActivity;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.ucenter.tcenter.UserHomePageActivity;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import oms.mmc.web.WebIntentParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * G6: a new (level 0) user who logged in by phone taps the fans group on a master's page (opened as the program's
 * pages open it, UCenterService.goUCenter): the group is offered, and its 去升级 opens the group's page (the group is of
 * type 1, which sends joining to its info_url).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FansGroupLevelUpTest {

    private static final String GROUP = "周大师的粉丝团";

    @Test
    public void aNewUserIsShownTheGroupPage() {
        AppRunner.server();
        LoginSteps.homeAfterLogin("13900000030");
        ((UCenterService) ServiceRouter.getService("/ucenters/main")).goUCenter("100002");
        Activity page = AppRunner.launchNext(UserHomePageActivity.class, 5000);

        assertTrue(AppRunner.waitForTexts(30000, GROUP).contains(GROUP));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(GROUP));
        String levelUp = page.getString(com.lanvovo.dashi.association_enter.R.string.live_fans_go_up);
        assertTrue(AppRunner.waitForTexts(10000, levelUp).contains(levelUp));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(levelUp));
        Intent web = AppRunner.nextStarted(LingJiWebActivity.class, 5000);
        assertNotNull("the group's page opens", web);
        WebIntentParams params = web.getParcelableExtra("com_mmc_web_intent_params");
        assertEquals(AppRunner.server().getUrl() + "/static/fans_group_301.html", params.getUrl());
    }
}
