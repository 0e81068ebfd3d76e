package com.lanvovo.dashi.answer.main;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.toplistdetail.TopListActivity;
import com.lanvovo.dashi.service.answer.AnswerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.server.State;

/**
 * A1: the Consult tab from AnswerService, hosted as the home screen hosts it, shows the server's categories and
 * teachers, the masters' good-review rates and the feedback dates; a board's "more" opens the leaderboard.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultTabTest {

    @Test
    public void consultTabShowsTheServersCategoriesAndTeachers() {
        State state = AppRunner.server().state();
        List<String> categories = new ArrayList<>();
        for (JsonObject c : state.table("server_categories")) {
            if ("0".equals(State.str(c, "parent_id"))) {
                categories.add(State.str(c, "name"));
            }
        }
        List<String> teachers = new ArrayList<>();
        for (JsonObject u : state.where("users", u -> u.has("is_teacher") && u.get("is_teacher").getAsBoolean())) {
            teachers.add(State.str(u, "nickname"));
        }

        // The home screen gets the service by type (@Autowired), from the answer route tables the app registers.
        AnswerService answers = ARouter.getInstance().navigation(AnswerService.class);
        Fragment tab = AppRunner.showFragment(answers.getServerFragment());

        // The list is longer than the screen: scroll down it row by row until the server's data has shown.
        RecyclerView list = tab.getView().findViewById(com.lanvovo.dashi.answer.R.id.base_refresh_list);
        List<String> shown = new ArrayList<>();
        long end = System.currentTimeMillis() + 15000;
        int row = 0;
        while (!(shown.containsAll(categories) && containsAny(shown, teachers)) && System.currentTimeMillis() < end) {
            AppRunner.idle();
            sleep();
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            if (count > 0) {
                row = Math.min(row + 1, count - 1);
                list.scrollToPosition(row);
                AppRunner.idle();
            }
            shown.addAll(AppRunner.texts());
        }
        assertTrue("categories " + categories + " in " + shown, shown.containsAll(categories));
        assertTrue("a teacher of " + teachers + " in " + shown, containsAny(shown, teachers));

        // the rating board gives each master's share of good reviews (周大师: rated 5 and 4), the users' feedback its date
        JsonObject feedback = state.table("evaluations").get(0);
        String rate = tab.getString(com.lanvovo.dashi.answer.R.string.answer_ask_teacher_good_evaluate, 100);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(State.num(feedback, "create_time") * 1000));
        end = System.currentTimeMillis() + 15000;
        while (!(shown.contains(rate) && shown.contains(date)) && System.currentTimeMillis() < end) {
            AppRunner.idle();
            sleep();
            int count = list.getAdapter().getItemCount();
            row = Math.min(row + 1, count - 1);
            list.scrollToPosition(row);
            AppRunner.idle();
            shown.addAll(AppRunner.texts());
        }
        assertTrue(rate + " in " + shown, shown.contains(rate));
        assertTrue(date + " in " + shown, shown.contains(date));

        // a board's "more" opens that board's full leaderboard
        list.scrollToPosition(0);
        View more = null;
        end = System.currentTimeMillis() + 10000;
        for (int i = 0; more == null && System.currentTimeMillis() < end; i = Math.min(i + 1, list.getAdapter().getItemCount() - 1)) {
            list.scrollToPosition(i);
            AppRunner.idle();
            more = list.findViewById(com.lanvovo.dashi.answer.R.id.server_top_bg);
        }
        assertTrue("board's more", more != null);
        AppRunner.tap(more);
        Intent board = AppRunner.nextStarted(TopListActivity.class, 5000);
        assertTrue("leaderboard opened", board != null);
        assertTrue(board.getStringExtra("extra_top_sort_type") != null);
    }

    private static boolean containsAny(List<String> shown, List<String> wanted) {
        for (String w : wanted) {
            if (shown.contains(w)) {
                return true;
            }
        }
        return false;
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
