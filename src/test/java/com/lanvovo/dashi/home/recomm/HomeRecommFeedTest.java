package com.lanvovo.dashi.home.recomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.StandInServer;

/**
 * H4: the recommendation feed shows its sections from the server: masters on air with their count, and the "recommended
 * for you" articles; scrolling to the end of the first page appends the second page of articles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeRecommFeedTest {

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findList(g.getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The user's pull up at the end of the list: a drag from low on the list to high up, then release. */
    private static void pullUp(View layout) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float from = layout.getHeight() * 0.8f;
        float to = layout.getHeight() * 0.2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, to, 0));
        AppRunner.idle();
    }

    @Test
    public void theFeedShowsItsSectionsFromTheServer() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");
        // 21 older articles besides the seed's: with 20 a page, the last three are on page 2
        for (int i = 0; i < 21; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("id", server.state().nextId("dynamics"));
            d.addProperty("uid", "100002");
            d.addProperty("content_type", "article");
            d.addProperty("title", "往期文章" + i);
            d.addProperty("content", "往期内容" + i);
            d.addProperty("image", "dyn_701.png");
            d.addProperty("create_time", 1600000000L + i);
            server.state().insert("dynamics", d);
        }

        HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
        Fragment tab = AppRunner.showFragment(homeService.getLiveFragment());

        String live = tab.getString(R.string.home_recomm__living);
        String forYou = tab.getString(R.string.home_recommend_for_you);
        List<String> texts = AppRunner.waitForTexts(5000, t -> t.contains(live) && t.contains("周大师聊八字"));
        assertTrue(texts.toString(), texts.contains(live));
        int onAir = server.state().where("lives", l -> "1".equals(l.get("status").getAsString())).size();
        assertTrue(texts.contains(tab.getString(R.string.home_recomm__teacher_living, onAir)));
        assertTrue(texts.contains("周大师聊八字"));

        // further down: the "recommended for you" articles
        RecyclerView list = findList(tab.getView());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRunner.idle();
        texts = AppRunner.texts();
        assertTrue(texts.toString(), texts.contains(forYou));
        assertTrue(texts.contains("塔罗牌：恋人"));
        assertTrue(texts.contains("八字里的流年"));
        assertTrue(!texts.contains("往期文章2"));

        // at the end of page 1 the list loads page 2 and appends it: the oldest three articles follow, page 1 stays once
        int pageOne = list.getAdapter().getItemCount();
        pullUp(tab.getView().findViewById(R.id.base_refresh_layout));
        texts = AppRunner.waitForTexts(5000, t -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() > pageOne && t.contains("往期文章0");
        });
        assertTrue(texts.toString(), texts.contains("往期文章0"));
        list.scrollToPosition(pageOne);
        AppRunner.idle();
        assertTrue(AppRunner.texts().contains("往期文章2"));
        assertEquals(pageOne + 3, list.getAdapter().getItemCount());
    }
}
