package com.lanvovo.dashi.me;

import static com.lanvovo.dashi.AppRunner.sleep;
import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.me_app.R;
import com.lanvovo.dashi.me_app.about.AboutActivity;
import com.lanvovo.dashi.me_app.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

/** Settings (/mine/setting) lead to About (/mine/about), whose version check says the app is current, or offers the newer version the server names. */
@RunWith(RobolectricTestRunner.class)
public class AboutVersionTest {

    @Test
    public void theVersionCheckTellsCurrentFromNewer() throws Exception {
        StandInServer server = AppRunner.server();

        Activity settings = AppRunner.launch(new Intent(AppRunner.app(), SettingActivity.class));
        // Passing the on-screen texts as the message means a failed click reports what the page
        // showed.
        assertTrue(AppRunner.texts().toString(), AppRunner.click(settings.getString(R.string.me_setting_about)));
        Activity about = AppRunner.launchNext(AboutActivity.class, 5000);

        // The version is read from the package manager rather than written into the test, so the
        // expected label follows the build's versionName.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertTrue(AppRunner.texts().toString(), AppRunner.texts().contains(about.getString(R.string.me_about_version, version)));

        // the server's newest version is this one
        String check = about.getString(R.string.me_about_check_update);
        String latest = about.getString(R.string.me_about_latest);
        assertTrue(AppRunner.click(check));
        // The result of this wait is ignored; the assertEquals below is what fails, and it reports
        // the toast that was actually seen.
        AppRunner.waitUntil(5000, () -> latest.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(latest, ShadowToast.getTextOfLatestToast());

        // a newer version is published: the check offers it with its notes and its download
        JsonObject newer = new JsonObject();
        // The "version" value fills the placeholder of me_about_new_version, which is expected on
        // screen below.
        newer.addProperty("version", "1.1.0");
        newer.addProperty("content", "修复了若干问题");
        newer.addProperty("url", server.getUrl() + "/download/app-1.1.0.apk");
        // Adding to the live config changes what the next check receives, without relaunching the
        // page.
        server.state().config().add("latest_version", newer);
        sleep(600);
        assertTrue(AppRunner.click(check));
        List<String> texts = waitForTexts(5000, about.getString(R.string.me_about_new_version, "1.1.0"));
        assertTrue(texts.toString(), texts.contains(about.getString(R.string.me_about_new_version, "1.1.0")));
        assertTrue(texts.contains("修复了若干问题"));

        assertTrue(AppRunner.click(about.getString(R.string.me_about_update)));
        // Only the started intent is checked: the update button hands the URL to a viewer rather
        // than downloading in the page.
        Intent download = AppRunner.nextStarted(2000);
        assertNotNull(download);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.getUrl() + "/download/app-1.1.0.apk", download.getDataString());
    }
}
