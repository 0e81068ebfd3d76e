/*
 * Creates a new user with no saved birth entries and signs in by uid. It then opens the first
 * seeded fast test by its numeric id and scrolls the list to the birth-data row. Last, it checks
 * that the birthday and city fields are empty and that the birthday field shows its hint.
 */
package com.lanvovo.dashi.answer.fortunetelling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerRouter;
import com.lanvovo.dashi.answer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/** A fast test for a user without saved birth data: the birth-data form is empty, its fields show their hints. */
@RunWith(RobolectricTestRunner.class)
public class FastTestBirthFormTest {

    @Test
    public void theEmptyFormShowsItsHints() {
        State state = AppRunner.server().state();
        AppRunner.signIn(State.str(state.createUser("13800007788", "86"), "uid"));
        // The fast_tests table needs at least one row, and its id must parse as an int or parseInt
        // throws.
        AnswerRouter.openFastTest(Integer.parseInt(State.str(state.table("fast_tests").get(0), "id")));
        Activity page = AppRunner.next(10000);
        assertNotNull("fast test page", page);
        RecyclerView list = page.findViewById(R.id.base_refresh_list);
        AppRunner.waitForTextsWithClock(10000, page.getString(R.string.answer_ask_fast_test_ask_question_now));
        // The form row is bound only after scrolling. The wait for the male label confirms it is
        // drawn, so findViewById below can find its fields instead of returning null.
        list.scrollToPosition(2);
        AppRunner.waitForTextsWithClock(10000, page.getString(com.talvavan.lingjidashi.base.R.string.base_user_sex_male));
        TextView birthday = page.findViewById(R.id.birthday_select);
        TextView city = page.findViewById(R.id.city_select);
        assertNotNull("birth data form", birthday);
        // An empty string, not placeholder text, is what makes the hint visible.
        assertEquals("", birthday.getText().toString());
        assertEquals("", city.getText().toString());
        assertEquals(page.getString(R.string.answer_ask_fast_test_input_bazi_info_birthday_no_select_tip), birthday.getHint().toString());
    }
}
