package com.lanvovo.dashi.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.service.live.LiveInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * A master (陈老师, whose live 502 is the newest on air) logs in by phone; the first home's live check (the
 * user loaded first: the login stores only the token) opens another master's live on air (周大师's 501), not his own.
 * Leaving that live's room screen for home while staying in the live shows the live as the tab bar's centre button,
 * which turns while the live goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterLiveCheckTest {

    @Test
    public void aMastersHomeOpensAnotherMastersLive() {
        AppRunner.server();
        LoginSteps.enterPhoneAndCode(LoginSteps.phoneLoginFromStart(), "13800000003");
        Activity home = AppRunner.launch(AppRunner.nextStarted(HomeActivity.class, 5000));
        Intent live = AppRunner.nextStarted(AudioLiveRoomActivity.class, 5000);
        assertNotNull(live);
        assertEquals("501", ((LiveInfoModel) live.getSerializableExtra("extra_live_info")).getId());

        View button = home.findViewById(R.id.protrudeButton);
        assertEquals(View.GONE, button.getVisibility());
        ActivityController<AudioLiveRoomActivity> room = Robolectric.buildActivity(AudioLiveRoomActivity.class, live).setup();
        assertTrue(AppRunner.waitUntil(15000, () -> AppRunner.textsIn(room.get().getWindow().getDecorView()).contains("周大师")));
        AppRunner.idle();
        room.pause().stop();
        assertTrue("the centre button shows", AppRunner.waitUntil(15000, () -> button.getVisibility() == View.VISIBLE));
        View icon = button.findViewById(R.id.icon);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNotEquals("it turns", 0f, icon.getRotation(), 0.01f);
    }
}
