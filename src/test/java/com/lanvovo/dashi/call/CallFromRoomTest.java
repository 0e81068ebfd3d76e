package com.lanvovo.dashi.call;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.LiveRoomSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.State;

/**
 * A user in a live room calls a master he meets there: 陈老师 (her live ended, she takes calls) writes in 周大师's
 * room; her line opens her card, 查看资料 her page, its call button the call page. The room under it leaves the live
 * and closes: no room is left under the call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CallFromRoomTest {

    @Test
    public void aCallStartedInARoomLeavesNoRoomUnderIt() {
        State st = AppRunner.server().state();
        st.find("lives", "id", "502").addProperty("status", 0);
        st.user("100003").addProperty("enable_call", true);
        Activity room = AppRunner.launch(LiveRoomSteps.tapInLiveTab(LiveRoomSteps.logIn("100001"), "周大师聊八字"));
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
        CallSteps.callFrom(AppRunner.next(5000));
        assertTrue("the room under the call closes", AppRunner.waitUntil(5000, room::isFinishing));
        assertTrue(st.where("im_group_members", m -> "100001".equals(State.str(m, "uid"))).isEmpty());
    }
}
