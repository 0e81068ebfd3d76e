package com.lanvovo.dashi;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmokeTest {
    @Test
    public void starts() {
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals("dashi", app.getString(com.lanvovo.dashi.home.R.string.app_name));
    }
}
