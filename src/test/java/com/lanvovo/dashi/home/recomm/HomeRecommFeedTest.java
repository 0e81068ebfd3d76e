package com.lanvovo.dashi.home.recomm;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.Predicate;

import standin.server.StandInServer;

/** H4: the recommendation feed shows its sections from the server: masters on air with their count, and the "recommended for you" articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeRecommFeedTest {

    private static List<String> waitUntil(long timeoutMs, Predicate<List<String>> done) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            AppRunner.idle();
            List<String> texts = AppRunner.texts();
            if (done.test(texts) || System.currentTimeMillis() > end) {
                return texts;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return texts;
            }
        }
    }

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

    @Test
    public void theFeedShowsItsSectionsFromTheServer() {
        StandInServer server = AppRunner.server();
        UserLoginStore.setUid("100001");
        UserLoginStore.setToken(server.state().issueToken("100001"));

        HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = host.getSupportFragmentManager().getFragmentFactory()
                .instantiate(host.getClassLoader(), homeService.getLiveFragment());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        String live = host.getString(R.string.home_recomm__living);
        String forYou = host.getString(R.string.home_recommend_for_you);
        List<String> texts = waitUntil(5000, t -> t.contains(live) && t.contains("周大师聊八字"));
        assertTrue(texts.toString(), texts.contains(live));
        int onAir = server.state().where("lives", l -> "1".equals(l.get("status").getAsString())).size();
        assertTrue(texts.contains(host.getString(R.string.home_recomm__teacher_living, onAir)));
        assertTrue(texts.contains("周大师聊八字"));

        // further down: the "recommended for you" articles
        RecyclerView list = findList(tab.getView());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRunner.idle();
        texts = AppRunner.texts();
        assertTrue(texts.toString(), texts.contains(forYou));
        assertTrue(texts.contains("塔罗牌：恋人"));
        assertTrue(texts.contains("八字里的流年"));
    }
}
