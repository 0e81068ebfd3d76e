package com.lanvovo.dashi.answer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.main.HomeActivity;
import com.lanvovo.dashi.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.State;

/**
 * /answer/hotconsult_detail: the hot consults list shows the masters live now and the masters taking
 * consults; tapping one of the latter opens a free consult room with that master.
 */
@RunWith(RobolectricTestRunner.class)
public class HotConsultTest {

    private static final String ME = "100001";

    @Test
    public void hotConsultsShowAndOneOpensAFreeRoom() {
        State state = AppRunner.server().state();
        // the user logs in by phone from the start (which also takes the server's review switch)
        LoginSteps.enterPhoneAndCode(LoginSteps.phoneLoginFromStart(), State.str(state.user(ME), "phone"));
        assertNotNull(AppRunner.nextUntil(HomeActivity.class));
        // 陈老师 is not live: she is listed as a master taking consults
        state.find("lives", "id", "502").addProperty("status", 0);
        String liveTitle = State.str(state.find("lives", "id", "501"), "title");
        JsonObject chen = state.user("100003");
        String chenTitle = State.str(chen, "job_title");
        assertNotNull(chenTitle);

        ARouter.getInstance().build("/answer/hotconsult_detail").navigation(AppRunner.app());
        Activity page = AppRunner.next(10000);
        assertNotNull("hot consults page", page);
        List<String> shown = AppRunner.waitForTexts(10000, liveTitle, chenTitle);
        assertTrue("hot consults in " + shown, shown.contains(liveTitle) && shown.contains(chenTitle));

        assertTrue(AppRunner.click(chenTitle));
        Intent room = AppRunner.nextStarted(10000);
        assertNotNull("consult room", room);
        List<JsonObject> rooms = state.where("rooms", r -> ME.equals(State.str(r, "from_uid")) && "100003".equals(State.str(r, "to_uid"))
                && State.num(r, "status") == 1);
        assertEquals(1, rooms.size());
        assertEquals(State.str(rooms.get(0), "room_id"), room.getStringExtra("extra_room_id"));
    }
}
