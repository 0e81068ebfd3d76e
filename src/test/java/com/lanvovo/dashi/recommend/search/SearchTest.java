package com.lanvovo.dashi.recommend.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.service.recommend.RecommendService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.Predicate;

import standin.server.StandInServer;

/** H7: search from the search page finds masters and FM albums on the server; the keyword then stands in the search history and searches again from there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SearchTest {

    private static List<String> waitUntil(long timeoutMs, Predicate<List<String>> done) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            AppRunner.idle();
            List<String> texts = AppRunner.texts();
            if (done.test(texts) || System.currentTimeMillis() > end) {
                return texts;
            }
            sleep(20);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Test
    public void aSearchFindsMastersAndAlbumsAndIsKeptInTheHistory() {
        StandInServer server = AppRunner.server();
        UserLoginStore.setUid("100001");
        UserLoginStore.setToken(server.state().issueToken("100001"));

        RecommendService recommendService = (RecommendService) ServiceRouter.getService("/recoms/main");
        recommendService.routerSearch();
        Intent opened = AppRunner.nextStarted(5000);
        assertNotNull(opened);
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = AppRunner.launch(opened);

        String hot = page.getString(R.string.recommend_search_hot);
        List<String> texts = waitUntil(5000, t -> t.contains("塔罗"));
        assertTrue(texts.toString(), texts.contains(hot));
        assertTrue(texts.contains("塔罗"));

        EditText input = page.findViewById(R.id.base_search_text);
        input.setText("星座");
        sleep(600);
        page.findViewById(R.id.base_search_search).performClick();
        texts = waitUntil(5000, t -> t.contains("每日星座"));
        assertTrue(texts.toString(), texts.contains("每日星座"));

        input.setText("大师");
        sleep(600);
        page.findViewById(R.id.base_search_search).performClick();
        texts = waitUntil(5000, t -> t.contains("周大师"));
        assertTrue(texts.toString(), texts.contains("周大师"));
        assertTrue(!texts.contains("每日星座"));

        // back to the tag page: both keywords are in the history, and a history tag searches again
        page.findViewById(R.id.clear_input).performClick();
        String history = page.getString(R.string.recommend_search_history);
        texts = waitUntil(5000, t -> t.contains(history) && t.contains("星座"));
        assertTrue(texts.toString(), texts.contains(history));
        assertTrue(texts.contains("星座"));
        assertTrue(texts.contains("大师"));
        sleep(600);
        assertTrue(AppRunner.click("星座"));
        texts = waitUntil(5000, t -> t.contains("每日星座"));
        assertTrue(texts.toString(), texts.contains("每日星座"));
        assertEquals("星座", input.getText().toString());
    }
}
