package com.lanvovo.dashi.home.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.base.PrivacyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The privacy terms at first launch; skipping closes the app, agreeing stores consent and goes on to welcome. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void termsAreAskedUntilAgreedThenTheAppGoesStraightToWelcome() {
        AppRunner.server();
        Activity guide = AppRunner.launchApp();
        String agree = guide.getString(R.string.home_protocol_agree);
        assertTrue(AppRunner.texts().contains(agree));

        assertTrue(AppRunner.click(guide.getString(R.string.home_protocol_skip)));
        assertTrue(guide.isFinishing());
        assertFalse(PrivacyManager.isAgreed());
        // A 300 ms wait is enough to show that skipping started no next screen.
        assertNull(AppRunner.nextStarted(300));

        AppRunner.launchApp();
        assertTrue(AppRunner.click(agree));
        assertTrue(PrivacyManager.isAgreed());
        // Consent must land in both stores.
        assertTrue(KeyValueStore.isAgreed());
        assertEquals(WelcomeActivity.class.getName(), AppRunner.nextStarted(5000).getComponent().getClassName());

        AppRunner.launchApp();
        // Consent kept from the previous start, so the terms screen never shows.
        assertFalse(AppRunner.texts().contains(agree));
        assertEquals(WelcomeActivity.class.getName(), AppRunner.nextStarted(5000).getComponent().getClassName());
    }
}
