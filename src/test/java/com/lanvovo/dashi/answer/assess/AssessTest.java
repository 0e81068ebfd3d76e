/*
 * Signs in by phone, sends the emotion_test action through SchemeDispatcher from a bare
 * FragmentActivity, launches the AssessListActivity it starts, then polls until one of that page's
 * fragments is a LingJiWebFragment whose URL is the test server's /assess address.
 */
package com.lanvovo.dashi.answer.assess;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.scheme.SchemeDispatcher;
import com.lanvovo.dashi.home.web.LingJiWebFragment;
import com.lanvovo.dashi.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The emotion assessments (/answer/assess, the app's emotion_test action): the page opens the server's own /assess. */
@RunWith(RobolectricTestRunner.class)
public class AssessTest {

    @Test
    public void theAssessmentPageIsTheServersOwn() {
        // Built from the running server's base URL, so the match does not depend on its host or
        // port.
        String url = AppRunner.server().getUrl() + "/assess";
        LoginSteps.homeAfterLogin("13812340041");

        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SchemeDispatcher.handleMessage(from, "110", "{\"global_type\":\"emotion_test\",\"func_type\":\"emotion_index\"}");
        Activity page = AppRunner.launch(AppRunner.nextStarted(AssessListActivity.class, 10000));
        // Polled because the web fragment may attach after launch; the instanceof check guards the
        // cast to reach the support fragment manager.
        assertTrue("the page's address", AppRunner.waitUntil(10000, () -> page instanceof FragmentActivity
                && ((FragmentActivity) page).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof LingJiWebFragment && url.equals(((LingJiWebFragment) f).getUrl()))));
    }
}
