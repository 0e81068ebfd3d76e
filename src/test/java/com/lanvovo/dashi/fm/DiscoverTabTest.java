package com.lanvovo.dashi.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.fm.program.ProgramsActivity;
import com.lanvovo.dashi.home.web.LingJiWebActivity;
import com.lanvovo.dashi.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import oms.mmc.web.WebIntentParams;

/**
 * The home screen's Discover tab (发现) shows the server's tools, its courses (most listened first), the recommended
 * albums (newest first) and the article feed (newest first) with its likes; the user likes an article; a tap on an album
 * opens it, a tap on the banner or a tool opens its web page, a tap on a course its programmes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DiscoverTabTest {

    private static final String OLDER_ALBUM = "每日星座";
    private static final String NEWER_ALBUM = "八字小课堂";

    @Test
    public void theDiscoverTabShowsItsSectionsAndOpensAnAlbum() {
        AppRunner.server();
        Activity home = LoginSteps.homeAfterLogin("13800000001");
        AppRunner.tap(home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_discovery));

        View page = home.findViewById(R.id.fm_recommend_rv);
        List<String> sections = List.of("八字排盘", "塔罗占卜", "八字入门", "情感塔罗十讲", NEWER_ALBUM, OLDER_ALBUM, "塔罗牌：恋人", "八字里的流年");
        assertTrue(AppRunner.textsIn(page).toString(), AppRunner.waitUntil(15000,
                () -> AppRunner.textsIn(page).stream().filter(sections::contains).collect(Collectors.toList()).equals(sections)));
        // the user liked the older article before; his like of the newer one is kept by the server and shown
        String liked = home.getString(R.string.fm_article_liked, 1);
        assertEquals(1, Collections.frequency(AppRunner.textsIn(page), liked));
        assertTrue(AppRunner.click(home.getString(R.string.fm_article_like, 0)));
        assertTrue(AppRunner.waitUntil(15000, () -> Collections.frequency(AppRunner.textsIn(page), liked) == 2));

        Intent album = opened(AppRunner.find(page, OLDER_ALBUM));
        assertEquals(ProgramsActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("601", album.getStringExtra("key_album_id"));

        // the banner and each tool open the app's web page at their address; a course lists its programmes
        assertEquals("https://m.web.example/discover", webUrl(opened(page.findViewById(R.id.fm_recommend_banner_img))));
        assertEquals("https://m.web.example/tools/bazi", webUrl(opened(AppRunner.find(page, "八字排盘"))));
        assertEquals("https://m.web.example/tools/tarot", webUrl(opened(AppRunner.find(page, "塔罗占卜"))));
        AppRunner.launch(opened(AppRunner.find(page, "情感塔罗十讲")));
        assertTrue(AppRunner.waitForTexts(5000, "第一讲 塔罗与感情").contains("第一讲 塔罗与感情"));
    }

    /** Taps the row that holds the view, as the user does; the page the app opens. */
    private static Intent opened(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        AppRunner.tap(view);
        Intent intent = AppRunner.nextStarted(3000);
        assertNotNull(intent);
        return intent;
    }

    private static String webUrl(Intent page) {
        assertEquals(LingJiWebActivity.class.getName(), page.getComponent().getClassName());
        return ((WebIntentParams) page.getParcelableExtra("com_mmc_web_intent_params")).getUrl();
    }
}
