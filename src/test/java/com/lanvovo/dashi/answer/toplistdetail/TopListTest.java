package com.lanvovo.dashi.answer.toplistdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/**
 * The leaderboard screen (/answer/top_teacher_list), opened from the Consult tab's board, ranks the
 * server's masters by their reviews of the day, the week and the month, each tab its own board ordered by its own figure;
 * the repurchase board shows its month list alone.
 */
@RunWith(RobolectricTestRunner.class)
public class TopListTest {

    @Test
    public void eachRangeRanksTheMastersByItsOwnReviews() {
        State state = AppRunner.server().state();
        // reviews the server holds besides the seed's old ones: 陈老师 rated 5 an hour ago, 周大师 (the higher score of
        // all time) rated 2 three days ago and 5 twenty days ago
        review(state, "100003", 5, 3600);
        review(state, "100002", 2, 3 * 86400);
        review(state, "100002", 5, 20 * 86400);
        // 小林 ordered twice from 陈老师 this month: one repurchase
        order(state, "100003", 3 * 86400);
        order(state, "100003", 86400);

        // a new user logs in by phone from the start and opens the board from the Consult tab's board "more"
        Fragment tab = AnswerSteps.consultTab("13900000031");
        Activity page = AppRunner.launch(AnswerSteps.boardFromTab(tab));
        String master = State.str(state.user("100003"), "nickname"), other = State.str(state.user("100002"), "nickname");

        // the day: 陈老师 alone, all reviews good
        Fragment day = page(page, TopListDayFragment.class);
        assertTrue("day board", AppRunner.waitUntil(15000, () -> shows(day, master) && shows(day, rate("100%"))));
        assertFalse(shows(day, other));

        // the week: 周大师 too, none of the week's reviews good, so he ranks below 陈老师
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(page.getString(R.string.answer_server_week_list)));
        Fragment week = page(page, TopListWeekFragment.class);
        assertTrue("week board", AppRunner.waitUntil(15000, () -> shows(week, other) && shows(week, rate("0%"))));
        List<String> rows = AppRunner.textsIn(week.getView());
        assertTrue(rows.toString(), rows.indexOf(master) >= 0 && rows.indexOf(master) < rows.indexOf(other));

        // the month: half of 周大师's reviews good
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(page.getString(R.string.answer_server_month_list)));
        Fragment month = page(page, TopListMonthFragment.class);
        assertTrue("month board", AppRunner.waitUntil(15000, () -> shows(month, other) && shows(month, rate("50%"))));

        // back on the Consult tab, the repurchase board's "more": its month list alone, with no range tabs
        page.onBackPressed();
        Activity repurchase = AppRunner.launch(AnswerSteps.boardFromTab(tab, 1));
        Fragment tabs = ((FragmentActivity) repurchase).getSupportFragmentManager().findFragmentByTag(TopListFragment.class.getName());
        assertEquals(View.GONE, tabs.getView().findViewById(R.id.tab_layout).getVisibility());
        Fragment only = page(repurchase, TopListMonthFragment.class);
        assertEquals(1, tabs.getChildFragmentManager().getFragments().size());
        assertTrue("repurchase month board", AppRunner.waitUntil(15000, () -> shows(only, master)));
        assertFalse(shows(only, other));
    }

    private static void order(State state, String teacher, long secondsAgo) {
        JsonObject o = new JsonObject();
        o.addProperty("id", state.nextId("orders"));
        o.addProperty("uid", "100001");
        o.addProperty("teacher_uid", teacher);
        o.addProperty("status", 1);
        o.addProperty("pay_time", state.now() - secondsAgo);
        state.insert("orders", o);
    }

    private static void review(State state, String teacher, int score, long secondsAgo) {
        JsonObject e = new JsonObject();
        e.addProperty("id", state.nextId("evaluations"));
        e.addProperty("uid", "100001");
        e.addProperty("teacher_uid", teacher);
        e.addProperty("score", score);
        e.addProperty("content", "评价" + score);
        e.addProperty("create_time", state.now() - secondsAgo);
        state.insert("evaluations", e);
    }

    private static String rate(String percent) {
        return AppRunner.app().getString(R.string.answer_ask_teacher_feed_count, percent);
    }

    /** The board page of the given range among the screen's tabs. */
    private static Fragment page(Activity screen, Class<? extends Fragment> range) {
        Fragment tabs = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(TopListFragment.class.getName());
        return tabs.getChildFragmentManager().getFragments().stream().filter(f -> f.getClass() == range).findFirst().orElse(null);
    }

    private static boolean shows(Fragment page, String text) {
        return page != null && page.getView() != null && find(page.getView(), text);
    }

    private static boolean find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
