package com.lanvovo.dashi.ucenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.topic.topicdetail.TopicDetailActivity;
import com.lanvovo.dashi.ucenter.dynamic.PublishDynamicActivity;
import com.lanvovo.dashi.ucenter.tcenter.UserHomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * A master who logged in by phone opens the own page from the Me tab, posts from its post button and, after
 * pulling the page to refresh, sees the new post's text; the seeded post (an article written to a topic) opens its topic.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TeacherPostsTest {

    private static final String TEXT = "今晚直播讲十神，欢迎来听。";

    private static long postListsAsked() {
        return AppRunner.requestCount("/v1/topic_list");
    }

    /** The user's finger drags the view down from near its top and lifts. */
    private static void pullDown(Activity page, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 20;
        long down = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, y + i * 80, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x, y + 800, 0));
        AppRunner.idle();
    }

    @Test
    public void aNewPostShowsItsTextAndAPostOpensItsTopic() {
        AppRunner.server();
        Activity page = LoginSteps.openFromMine(LoginSteps.homeAfterLogin("13800000002"),
                com.lanvovo.dashi.home.R.string.home_dashi_mine_home_page, UserHomePageActivity.class);
        assertTrue(AppRunner.waitForTexts(30000, "八字里的流年").contains("八字里的流年"));

        assertTrue(AppRunner.click(page.getString(R.string.ucenter_publish_dynamic_title)));
        Activity publish = AppRunner.launchNext(PublishDynamicActivity.class, 5000);
        ((EditText) publish.findViewById(R.id.publish_dynamic_content)).setText(TEXT);
        assertTrue(AppRunner.click(publish.getString(R.string.ucenter_publish_dynamic_submit)));
        assertTrue(AppRunner.waitUntil(10000, publish::isFinishing));
        // pulled down, the page asks the server for its posts again
        long asked = postListsAsked();
        pullDown(page, page.findViewById(R.id.base_refresh_layout));
        assertTrue(AppRunner.waitUntil(10000, () -> postListsAsked() > asked));
        // on the page's own views (the finished publish page's box still holds the text)
        ArrayList<View> shown = new ArrayList<>();
        assertTrue(AppRunner.waitUntil(30000, () -> {
            page.getWindow().getDecorView().findViewsWithText(shown, TEXT, View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        }));

        AppRunner.sleep(600);
        assertTrue(AppRunner.click("八字里的流年"));
        Intent topic = AppRunner.nextStarted(TopicDetailActivity.class, 5000);
        assertNotNull("the post's topic opens", topic);
        assertEquals("901", topic.getStringExtra("extra_topic_id"));
    }
}
