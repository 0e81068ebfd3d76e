/*
 * Derives from the server's own state which masters belong to category "1" and which do not, then
 * opens CategoryListActivity with that id as its extra. The test polls the screen's texts until
 * every expected nickname shows, and only then checks that none of the others appear.
 */
package com.lanvovo.dashi.answer.category;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.category.activity.CategoryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.State;

/** A category's master list (/answer/category_server_list with extra_category_server_id, as AnswerRouter opens it) shows that category's masters only. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTeachersTest {

    @Test
    public void categoryListShowsItsMastersOnly() {
        State state = AppRunner.server().state();
        String category = "1";
        List<String> inside = new ArrayList<>();
        List<String> outside = new ArrayList<>();
        // Only users whose is_teacher is present and true are sorted; everyone else is left out of
        // both lists.
        for (JsonObject u : state.where("users", u -> u.has("is_teacher") && u.get("is_teacher").getAsBoolean())) {
            boolean in = false;
            JsonArray ids = u.getAsJsonArray("cate_ids");
            for (JsonElement id : ids) {
                // A master is inside if any of its category ids is "1" itself or names a category
                // whose parent_id is "1". For example, cate_ids ["3"] with category 3's parent "1"
                // counts as inside; the |= keeps it true once set.
                JsonObject c = state.find("server_categories", "id", id.getAsString());
                in |= category.equals(id.getAsString()) || category.equals(State.str(c, "parent_id"));
            }
            (in ? inside : outside).add(State.str(u, "nickname"));
        }

        Intent intent = new Intent(AppRunner.app(), CategoryListActivity.class);
        intent.putExtra("extra_category_server_id", category);
        AppRunner.launch(intent);

        List<String> shown = AppRunner.texts();
        // Waits up to 15 seconds, idling the main looper between reads, and stops as soon as every
        // inside name is on screen.
        long end = System.currentTimeMillis() + 15000;
        while (!shown.containsAll(inside) && System.currentTimeMillis() < end) {
            AppRunner.idle();
            shown = AppRunner.texts();
        }
        assertTrue(inside + " in " + shown, shown.containsAll(inside));
        // These checks run after the inside names have loaded, so an absent name means the list
        // excludes it, not that it has yet to load.
        for (String other : outside) {
            assertFalse(other + " not in " + shown, shown.contains(other));
        }
    }
}
