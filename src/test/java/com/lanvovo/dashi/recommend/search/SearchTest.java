package com.lanvovo.dashi.recommend.search;

import static com.lanvovo.dashi.AppRunner.sleep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.service.recommend.RecommendService;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** Search from the search page finds masters and FM albums on the server; the keyword then stands in the search history and searches again from there; the FM section's "more" opens the full FM list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SearchTest {

    @Test
    public void aSearchFindsMastersAndAlbumsAndIsKeptInTheHistory() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");

        RecommendService recommendService = (RecommendService) ServiceRouter.getService("/recoms/main");
        recommendService.routerSearch();
        Activity page = AppRunner.launchNext(SearchActivity.class, 5000);

        String hot = page.getString(R.string.recommend_search_hot);
        List<String> texts = AppRunner.waitForTexts(5000, t -> t.contains("塔罗"));
        assertTrue(texts.toString(), texts.contains(hot));
        assertTrue(texts.contains("塔罗"));

        // spaces alone, sent with the keyboard's search key: the empty-input tip, as from the button
        EditText input = page.findViewById(R.id.base_search_text);
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.idle();
        assertEquals(page.getString(R.string.recommend_search_input_empty_tip), ShadowToast.getTextOfLatestToast());

        input.setText("星座");
        sleep(600);
        assertTrue(AppRunner.click(page.getString(R.string.topic_answer_detail_invite_teacher_search)));
        texts = AppRunner.waitForTexts(5000, t -> t.contains("每日星座"));
        assertTrue(texts.toString(), texts.contains("每日星座"));

        input.setText("大师");
        sleep(600);
        page.findViewById(R.id.base_search_search).performClick();
        texts = AppRunner.waitForTexts(5000, t -> t.contains("周大师"));
        assertTrue(texts.toString(), texts.contains("周大师"));
        assertTrue(!texts.contains("每日星座"));

        // back to the tag page: both keywords are in the history, and a history tag searches again
        page.findViewById(R.id.clear_input).performClick();
        String history = page.getString(R.string.recommend_search_history);
        texts = AppRunner.waitForTexts(5000, t -> t.contains(history) && t.contains("星座"));
        assertTrue(texts.toString(), texts.contains(history));
        assertTrue(texts.contains("星座"));
        assertTrue(texts.contains("大师"));
        sleep(600);
        assertTrue(AppRunner.click("星座"));
        texts = AppRunner.waitForTexts(5000, t -> t.contains("每日星座"));
        assertTrue(texts.toString(), texts.contains("每日星座"));
        assertEquals("星座", input.getText().toString());

        // "more" in the FM section opens the full FM list for the keyword
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, page.getString(R.string.recommend_search_title_fm, 1), View.FIND_VIEWS_WITH_TEXT);
        AppRunner.tap(((View) found.get(0).getParent()).findViewById(R.id.re_search_user_more));
        Activity fmPage = AppRunner.launchNext(SearchUserActivity.class, 5000);
        assertEquals(fmPage.getString(R.string.recommend_search_fm_title), ((TopBar) fmPage.findViewById(R.id.top_bar)).getTitleView().getText().toString());
        View fmList = fmPage.findViewById(R.id.base_refresh_list);
        found.clear();
        AppRunner.waitUntil(5000, () -> {
            fmList.findViewsWithText(found, "每日星座", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        assertEquals(1, found.size());
    }
}
