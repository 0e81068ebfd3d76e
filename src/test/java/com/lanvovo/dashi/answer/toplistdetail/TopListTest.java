package com.lanvovo.dashi.answer.toplistdetail;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.State;

/**
 * A3: the leaderboard screen (/answer/top_teacher_list, extra_top_sort_type as the Consult tab passes it) ranks the
 * server's masters; its monthly tab shows the month's board.
 */
@RunWith(RobolectricTestRunner.class)
public class TopListTest {

    @Test
    public void ratingBoardRanksTheServersMasters() {
        State state = AppRunner.server().state();
        List<String> teachers = new ArrayList<>();
        for (JsonObject u : state.where("users", u -> u.has("is_teacher") && u.get("is_teacher").getAsBoolean())) {
            teachers.add(State.str(u, "nickname"));
        }

        Intent intent = new Intent(AppRunner.app(), TopListActivity.class);
        intent.putExtra("extra_top_sort_type", "evaluation");
        AppRunner.launch(intent);

        List<String> shown = new ArrayList<>();
        long end = System.currentTimeMillis() + 15000;
        while (!shown.contains("1") && System.currentTimeMillis() < end) {
            AppRunner.idle();
            shown = AppRunner.texts();
        }
        // The first place is numbered 1 and is one of the server's masters.
        assertTrue("rank 1 in " + shown, shown.contains("1"));
        int first = shown.indexOf("1");
        boolean masterShown = false;
        for (String t : teachers) {
            masterShown |= shown.contains(t);
        }
        assertTrue("a master of " + teachers + " in " + shown + " (rank 1 at " + first + ")", masterShown);

        // the monthly tab loads the month's board, the masters with their share of good reviews
        String month = AppRunner.app().getString(com.lanvovo.dashi.answer.R.string.answer_server_month_list);
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(month));
        AppRunner.waitForRequest("type=month", 10000);
        String rate = AppRunner.app().getString(com.lanvovo.dashi.answer.R.string.answer_ask_teacher_feed_count, "100%");
        List<String> texts = AppRunner.waitForTexts(10000, rate);
        assertTrue(rate + " in " + texts, texts.contains(rate));
    }
}
