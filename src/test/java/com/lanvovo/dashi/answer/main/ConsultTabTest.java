package com.lanvovo.dashi.answer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.category.activity.CategoryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.server.State;

/**
 * The home screen's Consult tab (the DaShi build's DaShiServerMainFragment), reached from the start as a new user,
 * shows the server's categories, the recommended masters, the boards' good-review rates and the users'
 * feedback; its banner opens its category's masters, whose consult button opens a free consult room; a board's "more"
 * opens its leaderboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ConsultTabTest {

    /**
     * Scrolls down the tab's list row by row, and again from the top (rows fill as their data comes), until every
     * wanted text has shown; the texts seen.
     */
    private static List<String> scrollFor(RecyclerView list, List<String> wanted) {
        List<String> shown = new ArrayList<>();
        long end = System.currentTimeMillis() + 15000;
        for (int row = -1; !shown.containsAll(wanted) && System.currentTimeMillis() < end; ) {
            AppRunner.sleep(50);
            AppRunner.idle();
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            if (count > 0) {
                row = (row + 1) % count;
                list.scrollToPosition(row);
                AppRunner.idle();
            }
            shown.addAll(AppRunner.texts());
        }
        return shown;
    }

    @Test
    public void theTabShowsTheServersCategoriesMastersBoardsAndFeedback() {
        State state = AppRunner.server().state();
        // three top categories (事业财运 gone): the tab checks the ones there are
        state.remove("server_categories", c -> "4".equals(State.str(c, "id")));
        List<String> wanted = new ArrayList<>();
        for (JsonObject c : state.table("server_categories")) {
            if ("0".equals(State.str(c, "parent_id"))) {
                wanted.add(State.str(c, "name"));
            }
        }
        Fragment tab = AnswerSteps.consultTab("13812340031");
        // the tab's banner (the seed's 八字详批) opens the masters of its category
        View page = tab.getView();
        assertTrue(AppRunner.waitUntil(15000, () -> page.findViewById(R.id.banner_view) != null && page.findViewById(R.id.banner_view).findViewById(R.id.content) != null));
        AppRunner.tap(page.findViewById(R.id.banner_view).findViewById(R.id.content));
        Intent category = AppRunner.nextStarted(5000);
        assertEquals(CategoryListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("1", category.getStringExtra("extra_category_server_id"));
        // the recommended masters of the first category (周大师, twenty years), the rating board's share of good
        // reviews (周大师: rated 5 and 4), the newest feedback's date
        JsonObject master = state.user("100002");
        wanted.add(State.str(master, "nickname"));
        wanted.add(tab.getString(R.string.answer_ask_question_job_year, (int) State.num(master, "work_year")));
        wanted.add(tab.getString(R.string.answer_ask_teacher_good_evaluate, 100));
        JsonObject feedback = state.table("evaluations").get(0);
        wanted.add(new SimpleDateFormat("yyyy-MM-dd").format(new Date(State.num(feedback, "create_time") * 1000)));

        List<String> shown = scrollFor(tab.getView().findViewById(R.id.base_refresh_list), wanted);
        for (String w : wanted) {
            assertTrue(w + " in " + shown, shown.contains(w));
        }

        // a board's "more" opens that board's full leaderboard
        Intent board = AnswerSteps.boardFromTab(tab);
        assertEquals("evaluation", board.getStringExtra("extra_top_sort_type"));

        // on the banner's category list, a master's consult button opens a free consult room with him
        android.app.Activity list = AppRunner.launch(category);
        // the home's Consult tab under the list shows him too: wait for him on the list
        AppRunner.waitUntil(15000, () -> AppRunner.find(list.getWindow().getDecorView(), State.str(master, "nickname")) != null);
        AppRunner.tap(((View) AppRunner.find(list.getWindow().getDecorView(), State.str(master, "nickname")).getParent()).findViewById(R.id.consult));
        Intent room = AppRunner.nextStarted(10000);
        assertEquals("100002", State.str(state.find("rooms", "room_id", room.getStringExtra("extra_room_id")), "to_uid"));
    }
}
