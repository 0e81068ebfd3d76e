package com.lanvovo.dashi.association;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.home.web.LingJiWebActivity;

import oms.mmc.web.WebIntentParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A new (level 0) user who logged in by phone taps the fans group on a master's page (reached from the Consult
 * tab's master row): the group is offered, and its 去升级 opens the group's page (the group is of
 * type 1, which sends joining to its info_url).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FansGroupLevelUpTest {

    private static final String GROUP = "周大师的粉丝团";

    @Test
    public void aNewUserIsShownTheGroupPage() {
        Activity page = AnswerSteps.masterPage("13900000030", "周大师");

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
