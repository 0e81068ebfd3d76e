package com.lanvovo.dashi.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.service.live.LiveInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * H19: a master (陈老师, whose live 502 is the newest on air) logs in by phone; the first home's live check (the
 * user loaded first: the login stores only the token) opens another master's live on air (周大师's 501), not his own.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterLiveCheckTest {

    @Test
    public void aMastersHomeOpensAnotherMastersLive() {
        AppRunner.server();
        LoginSteps.enterPhoneAndCode(LoginSteps.phoneLoginFromStart(), "13800000003");
        AppRunner.launch(AppRunner.nextStarted(HomeActivity.class, 5000));
        Intent live = AppRunner.nextStarted(AudioLiveRoomActivity.class, 5000);
        assertNotNull(live);
        assertEquals("501", ((LiveInfoModel) live.getSerializableExtra("extra_live_info")).getId());
    }
}
