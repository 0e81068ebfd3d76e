package com.lanvovo.dashi.answer.main;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.service.answer.AnswerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

        AnswerService answers = (AnswerService) ARouter.getInstance().build("/answers/main").navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = host.getSupportFragmentManager().getFragmentFactory()
                .instantiate(host.getClassLoader(), answers.getServerFragment());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        long end = System.currentTimeMillis() + 10000;
        List<String> shown = AppRunner.texts();
        while (!(shown.containsAll(categories) && containsAny(shown, teachers)) && System.currentTimeMillis() < end) {
            AppRunner.idle();
            sleep();
            shown = AppRunner.texts();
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
