package com.lanvovo.dashi.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.LiveRoomSteps;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.State;

/**
 * A user in a live room calls a master he meets there: 陈老师 (her live ended, she takes calls) writes in 周大师's
 * room; her line opens her card, 查看资料 her page (which covers the room: it is paused and stopped, and the live goes
 * to the notification and the home), its call button the call page. The room under it leaves the live and closes: no
 * room is left under the call, and no live in the notification or on the home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CallFromRoomTest {

    @Test
    public void aCallStartedInARoomLeavesNoRoomUnderIt() {
        State st = AppRunner.server().state();
        st.find("lives", "id", "502").addProperty("status", 0);
        st.user("100003").addProperty("enable_call", true);
        Activity home = LiveRoomSteps.logIn("100001");
        Activity room = AppRunner.launch(LiveRoomSteps.tapInLiveTab(home, "周大师聊八字"));
        assertTrue(AppRunner.waitUntil(15000, () -> !st.where("im_group_members", m -> "100001".equals(State.str(m, "uid"))).isEmpty()));
        // he stays a little: the follow prompt the room shows 3 s after its goods answer comes while the room is his
        AppRunner.waitForRequest("/v1/live/recommend/goods", 10000);
        LiveRoomSteps.clock(3500);

        // what her app sends to the room's IM group
        JsonObject text = new JsonObject();
        text.addProperty("text", "大家好，我也来听");
        LiveRoomSteps.othersPost("100003", "陈老师", "normal", text);

        assertTrue(AppRunner.waitForTexts(10000, "大家好，我也来听").contains("大家好，我也来听"));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click("大家好，我也来听"));
        assertTrue(AppRunner.waitForTexts(5000, "查看资料").contains("查看资料"));
        assertTrue(AppRunner.click("查看资料"));
        Activity page = AppRunner.next(5000);
        AppRunner.cover(room);
        CallSteps.callFrom(page);
        assertTrue("the room under the call closes", AppRunner.waitUntil(5000, room::isFinishing));
        assertTrue(st.where("im_group_members", m -> "100001".equals(State.str(m, "uid"))).isEmpty());
        // the live his page's cover had put in the notification and on the home is gone
        Intent last = null;
        for (Intent s; (s = shadowOf(AppRunner.app()).getNextStartedService()) != null; ) {
            last = s.getIntExtra("extra_notification_id", 0) == 10086 ? s : last;
        }
        assertEquals("action_stop_keep_live", last.getAction());
        assertNull(((HomeService) ServiceRouter.getService("/homes/main")).getCurrentLive());
        assertFalse(home.findViewById(com.lanvovo.dashi.home.R.id.protrudeButton).isShown());
    }
}
