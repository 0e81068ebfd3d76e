package com.lanvovo.dashi.answer.askquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.home.scheme.SchemeDispatcher;
import com.lanvovo.dashi.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.State;

/**
 * Choosing the birth data a question is asked for: logged in by phone from the start, with three saved entries, the
 * ask page (the app's ask_normal_question_directly action) marks the row the user taps and no other, deleting an entry
 * listed above the chosen one keeps that entry chosen, and the question goes out for the entry tapped last.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseBaziTest {

    @Test
    public void aTappedBirthEntryIsChosenAndTheQuestionCarriesIt() {
        State state = AppRunner.server().state();
        // 小林 (100001 in the seed) logs in by phone from the start; she has saved a friend's, her own and her mother's
        // birth data
        LoginSteps.homeAfterLogin("13800000001");
        saveBazi(state, "张伟", "1990-10-20");
        saveBazi(state, "小林", "1995-05-01");
        saveBazi(state, "王芳", "1968-03-12");
        SchemeDispatcher.handleMessage(Robolectric.buildActivity(FragmentActivity.class).setup().get(), "110",
                "{\"global_type\":\"ask_question\",\"func_type\":\"ask_normal_question_directly\",\"data\":{\"uid\":\"100002\"}}");
        Activity page = AppRunner.launch(AppRunner.nextStarted(AskQuestionActivity.class, 10000));
        RecyclerView rows = page.findViewById(R.id.bazi_list);
        assertTrue(AppRunner.waitUntil(10000, () -> rows.getChildCount() == 3));
        // listed newest first, 王芳's row starts chosen; a tapped row is chosen (its words readable on it), the other not
        for (int row : new int[] {1, 0, 1}) {
            AppRunner.tap(rows.getChildAt(row));
            assertTrue(AppRunner.waitUntil(15000, () -> chosen(rows, row) && !chosen(rows, 1 - row)));
            assertTrue(AppRunner.contrast(rows.getChildAt(row).findViewById(R.id.bazi_info)) >= 4.5);
        }
        // 王芳's entry, listed above the chosen one, is deleted: 小林's entry moves up a row and stays the chosen one
        AppRunner.tap(rows.getChildAt(0).findViewById(R.id.delete));
        assertTrue(AppRunner.waitUntil(15000, () -> rows.getChildCount() == 2 && chosen(rows, 0) && !chosen(rows, 1)));
        ((EditText) page.findViewById(R.id.ask_content)).setText("今年下半年换工作合适吗？");
        AppRunner.tap(page.findViewById(R.id.pay));
        assertNotNull("pay sheet", AppRunner.nextStarted(10000));
        // the question goes out for the entry tapped last, 小林's
        List<JsonObject> asked = state.where("questions", q -> "100001".equals(State.str(q, "uid")));
        assertEquals(1, asked.size());
        assertEquals("小林", State.str(asked.get(0), "user_name"));
    }

    /** The row holding the entry's words shows it chosen. */
    private static boolean chosen(RecyclerView rows, int row) {
        return ((View) rows.getChildAt(row).findViewById(R.id.bazi_info).getParent()).isSelected();
    }

    private static void saveBazi(State state, String name, String birthday) {
        JsonObject bazi = new JsonObject();
        bazi.addProperty("uid", "100001");
        bazi.addProperty("user_name", name);
        bazi.addProperty("birthday", birthday);
        bazi.addProperty("hours", "8");
        bazi.addProperty("province", "广东");
        bazi.addProperty("city", "深圳");
        state.insert("bazis", bazi);
    }
}
