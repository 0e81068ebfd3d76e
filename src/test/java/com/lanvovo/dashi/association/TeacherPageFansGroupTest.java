package com.lanvovo.dashi.association;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.association.chat.FansGroupChatRoomActivity;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.ucenter.tcenter.UserHomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.State;

/**
 * The fans group on a master's page (the recommended room): its owner, who logged in by phone, is offered his own
 * group even where another master's is larger and enters its chat from the own page (a new user is offered the group
 * instead: FansGroupLevelUpTest); his home's chat card names another master online, not himself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TeacherPageFansGroupTest {

    private static final String GROUP = "周大师的粉丝团";

    @Test
    public void theOwnerEntersTheGroupChatFromTheOwnPage() {
        State state = AppRunner.server().state();
        // 陈老师 is online too, and his group has more members than 周大师's (a user joined it)
        state.user("100003").addProperty("is_online", true);
        JsonObject member = new JsonObject();
        member.addProperty("group_id", "302");
        member.addProperty("uid", "100001");
        member.addProperty("create_time", state.now());
        state.insert("fans_members", member);
        Activity home = LoginSteps.homeAfterLogin("13800000002");

        // the home's chat card invites 周大师 to chat with the other master online: 去聊聊 opens the free consult room with him
        String go = home.getString(com.lanvovo.dashi.home.R.string.home_chat_card_go);
        assertTrue(AppRunner.waitForTexts(5000, go).contains(go));
        assertTrue(AppRunner.click(go));
        Intent room = AppRunner.nextStarted(5000);
        assertNotNull(room);
        assertEquals("100003", State.str(state.find("rooms", "room_id", room.getStringExtra("extra_room_id")), "to_uid"));
        LoginSteps.openFromMine(home, com.lanvovo.dashi.home.R.string.home_dashi_mine_home_page, UserHomePageActivity.class);

        // his own group is offered, the one he may enter: he is in it, its chat opens, no join dialog
        assertTrue(AppRunner.waitForTexts(30000, GROUP).contains(GROUP));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(GROUP));
        Intent chat = AppRunner.launchNext(FansGroupChatRoomActivity.class, 10000).getIntent();
        assertEquals("301", chat.getStringExtra("key_group_id"));
        assertEquals("fg301", chat.getStringExtra("key_im_group_id"));
    }
}
