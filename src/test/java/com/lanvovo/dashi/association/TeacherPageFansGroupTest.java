package com.lanvovo.dashi.association;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.association.chat.FansGroupChatRoomActivity;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.ucenter.tcenter.UserHomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * G5: the fans group on a master's page (the recommended room): its owner, who logged in by phone, enters the group's
 * chat from the own page (a new user is offered the group instead: FansGroupLevelUpTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TeacherPageFansGroupTest {

    private static final String GROUP = "周大师的粉丝团";

    @Test
    public void theOwnerEntersTheGroupChatFromTheOwnPage() {
        AppRunner.server();
        Activity home = LoginSteps.homeAfterLogin("13800000002");
        LoginSteps.openFromMine(home, com.lanvovo.dashi.home.R.string.home_dashi_mine_home_page, UserHomePageActivity.class);

        // the owner is in the group: its chat opens, no join dialog
        assertTrue(AppRunner.waitForTexts(30000, GROUP).contains(GROUP));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(GROUP));
        Intent chat = AppRunner.launchNext(FansGroupChatRoomActivity.class, 10000).getIntent();
        assertEquals("301", chat.getStringExtra("key_group_id"));
        assertEquals("fg301", chat.getStringExtra("key_im_group_id"));
    }
}
