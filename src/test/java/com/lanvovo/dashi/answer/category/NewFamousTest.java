package com.lanvovo.dashi.answer.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.category.activity.NewFamousActivity;
import com.lanvovo.dashi.home.scheme.SchemeDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The famous masters' list, as the app's "famous_teachers" action opens it (NewFamousActivity): the server's
 * masters of ten years or more show, the newer one does not.
 */
@RunWith(RobolectricTestRunner.class)
public class NewFamousTest {

    @Test
    public void theFamousActionListsTheFamousMasters() {
        AppRunner.signIn("100001");
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SchemeDispatcher.handleMessage(from, "110", "{\"global_type\":\"ask_question\",\"func_type\":\"famous_teachers\"}");
        Activity page = AppRunner.next(10000);
        assertNotNull("famous masters page", page);
        assertEquals(NewFamousActivity.class, page.getClass());

        // 周大师 has worked twenty years, 陈老师 eight
        List<String> texts = AppRunner.waitForTexts(15000, "周大师");
        assertTrue("famous master in " + texts, texts.contains("周大师"));
        assertFalse("newer master not in " + texts, texts.contains("陈老师"));
    }
}
