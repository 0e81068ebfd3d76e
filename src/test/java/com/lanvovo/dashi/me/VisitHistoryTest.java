package com.lanvovo.dashi.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.me.visithistory.VisitHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A new user opens masters' pages from the Consult tab; the Me tab's 我的记录 (/mine/history) lists those masters, one row a master, the latest visit first. */
@RunWith(RobolectricTestRunner.class)
public class VisitHistoryTest {

    private static final long WAIT_MS = 30000;

    /** The masters named by the list's rows, top to bottom. */
    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String name : new String[]{"周大师", "陈老师"}) {
                ArrayList<View> found = new ArrayList<>();
                list.getChildAt(i).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    @Test
    public void theMastersWhosePagesTheUserOpenedAreListedLatestFirst() {
        Fragment tab = AnswerSteps.consultTab("13900000041");
        // 周大师's page, then 陈老师's
        AnswerSteps.masterFromTab(tab, "周大师").finish();
        AnswerSteps.masterFromTab(tab, "陈老师").finish();

        Activity page = LoginSteps.openFromMine(tab.getActivity(), com.lanvovo.dashi.home.R.string.home_dashi_mine_record, VisitHistoryActivity.class);
        RecyclerView list = page.findViewById(R.id.base_refresh_list);
        assertTrue(AppRunner.waitUntil(WAIT_MS, () -> rows(list).size() == 2));
        assertEquals(List.of("陈老师", "周大师"), rows(list));
    }
}
