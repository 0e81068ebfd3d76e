package com.lanvovo.dashi.answer.main;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.service.answer.AnswerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.State;

/** A1: the Consult tab from AnswerService, hosted as the home screen hosts it, shows the server's categories and teachers. */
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
