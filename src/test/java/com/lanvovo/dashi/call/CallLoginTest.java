package com.lanvovo.dashi.call;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.call.main.CallActivity;
import com.lanvovo.dashi.home.guide.GuideActivity;
import com.lanvovo.dashi.home.main.HomeActivity;
import com.lanvovo.dashi.live.LiveRoomSteps;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.login.phone_login.PhoneLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 小林 is in the IM while, and only while, she is logged in: after 设置 → 退出登录 周大师's call to her
 * rings nowhere; once she logs in again from the home's 我的 gate his call rings.
 */
@RunWith(RobolectricTestRunner.class)
public class CallLoginTest {

    @Test
    public void aCallRingsOnlyWhileTheUserIsLoggedIn() {
        AppRunner.server();
        Activity home = LoginSteps.homeAfterLogin("13800000001");
        AppRunner.waitForRequest("inbox_100001", 10000);
        // 设置 → 退出登录: the app starts again, on the home as a visitor (the server lets visitors look around)
        AppRunner.server().state().config().addProperty("visitor_mode", true);
        Activity settings = LoginSteps.openSettings(home);
        String logout = settings.getString(com.lanvovo.dashi.me.R.string.me_setting_logout);
        assertTrue(AppRunner.waitForTexts(5000, logout).contains(logout) && AppRunner.click(logout));
        AppRunner.launch(AppRunner.nextStarted(GuideActivity.class, 5000));
        home = AppRunner.nextUntil(HomeActivity.class);
        LoginSteps.passStartScreens();
        // 周大师 calls her: nothing rings
        NotificationManager notifications = (NotificationManager) AppRunner.app().getSystemService(Context.NOTIFICATION_SERVICE);
        CallSteps.allowCalls();
        LiveRoomSteps.othersCall("100002", "/v1/voc_call_instruct", "to_uid", "100001", "from_teacher", "1");
        assertFalse(AppRunner.waitUntil(3000, () -> shadowOf(notifications).getNotification(10010) != null));
        assertNull(AppRunner.nextStarted(CallActivity.class, 500));
        // she logs in from the 我的 gate: in the IM again, his next call rings
        int before = AppRunner.server().requests().size();
        home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_mine).performClick();
        LoginSteps.enterPhoneAndCode(AppRunner.nextUntil(PhoneLoginActivity.class), "13800000001");
        AppRunner.waitUntil(10000, () -> AppRunner.server().requests().stream().skip(before).anyMatch(r -> r.contains("inbox_100001")));
        LiveRoomSteps.othersCall("100002", "/v1/voc_call_instruct", "to_uid", "100001", "from_teacher", "1");
        assertTrue(AppRunner.waitUntil(10000, () -> shadowOf(notifications).getNotification(10010) != null));
    }
}
