package com.lanvovo.dashi.ucenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A new user on 陈老师's page (an assistant with pre-sales, from the Consult tab) drags the help bubble 先聊聊你的情况 down
 * and to the left: it stays where it is dropped, and a swipe beside it still scrolls the page under it.
 */
@RunWith(RobolectricTestRunner.class)
public class PreSalesDragTest {

    /** The user's finger goes down at (x, y), moves by (dx, dy) and lifts. */
    private static void swipe(Activity page, float x, float y, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        AppRunner.idle();
    }

    @Test
    public void theHelpBubbleMovesWhereItIsDraggedAndThePageStillScrolls() {
        Activity page = AnswerSteps.masterPage("13900000094", "陈老师");
        String entry = "先聊聊你的情况\n助理免费帮你找对老师";
        assertTrue(AppRunner.waitForTexts(30000, entry).contains(entry));
        View bubble = page.findViewById(R.id.pre_sales);
        int[] at = new int[2], now = new int[2];
        bubble.getLocationInWindow(at);

        swipe(page, at[0] + bubble.getWidth() / 2f, at[1] + bubble.getHeight() / 2f, -120, 150);
        bubble.getLocationInWindow(now);
        assertArrayEquals(new int[]{at[0] - 120, at[1] + 150}, now);

        RecyclerView list = page.findViewById(R.id.uc_tea_center_rv);
        View window = page.getWindow().getDecorView();
        // the page's posts and reviews come in below the header
        assertTrue(AppRunner.waitUntil(30000, () -> list.canScrollVertically(1)));
        // a swipe at the page's left edge, under the bubble's page-wide container
        swipe(page, 20, window.getHeight() * 0.7f, 0, -window.getHeight() * 0.4f);
        assertTrue("the page scrolled", list.computeVerticalScrollOffset() > 0);
    }
}
