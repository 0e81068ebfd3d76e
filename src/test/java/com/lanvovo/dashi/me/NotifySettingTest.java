/*
 * Signs in user 100001 and goes from settings to the notification page. The like switch must come
 * up enabled and checked from the server's notify_settings row. After one tap, the test waits
 * until that row's like flag is false on the server, then checks that the comment flag is still
 * true and that the switch shows off.
 */
package com.lanvovo.dashi.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.me.R;
import com.lanvovo.dashi.me_app.notify.NotifySettingActivity;
import com.lanvovo.dashi.me_app.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;
import standin.server.State;

/** Settings (/mine/setting) lead to the notification switches (/mine/notify), read from the server; a switch turned off is stored there. */
@RunWith(RobolectricTestRunner.class)
public class NotifySettingTest {

    @Test
    public void theSwitchesComeFromTheServerAndAChangeIsStored() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");

        Activity settings = AppRunner.launch(new Intent(AppRunner.app(), SettingActivity.class));
        assertTrue(AppRunner.texts().toString(), AppRunner.click(settings.getString(R.string.me_setting_notify)));
        Activity notify = AppRunner.launchNext(NotifySettingActivity.class, 5000);

        Switch like = notify.findViewById(R.id.me_notify_like);
        // Both conditions must hold, so a checked switch that is still disabled keeps the wait
        // going.
        assertTrue(AppRunner.waitUntil(5000, () -> like.isEnabled() && like.isChecked()));

        like.performClick();
        assertTrue(AppRunner.waitUntil(5000, () -> {
            // find returns null until a row for the uid exists, so the lambda checks for null
            // before reading the flag.
            var row = server.state().find("notify_settings", "uid", "100001");
            return row != null && !State.bool(row, "like");
        }));
        // Only the tapped setting may change; the comment flag in the same row stays true.
        assertTrue(State.bool(server.state().find("notify_settings", "uid", "100001"), "comment"));
        assertFalse(like.isChecked());
    }
}
