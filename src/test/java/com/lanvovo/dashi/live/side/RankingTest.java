package com.lanvovo.dashi.live.side;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;

/**
 * The reward ranking of a live room (/live/ranking, the week board unless ext_data says otherwise):
 * the viewers who gave the host the most this week come first; older rewards and rewards to other
 * masters do not count. The screen is named by class so this test compiles while the room's list
 * fragment does not.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    private static void reward(StandInServer server, String from, String to, long amount, long secondsAgo) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", from);
        o.addProperty("kind", "reward");
        o.addProperty("amount", amount);
        o.addProperty("teacher_uid", to);
        o.addProperty("status", 1);
        o.addProperty("create_time", server.state().now() - secondsAgo);
        server.state().insert("orders", o);
    }

    @Test
    public void theWeekBoardRanksThisWeeksGiversToTheHost() {
        StandInServer server = AppRunner.server();
        reward(server, "100001", "100002", 20, 3600);
        reward(server, "100003", "100002", 50, 7200);
        reward(server, "100001", "100002", 500, 20 * 86400L);
        reward(server, "100001", "100003", 900, 3600);

        Intent intent = new Intent();
        intent.setClassName(AppRunner.app(), "com.lanvovo.dashi.live.ranking.RankingActivity");
        intent.putExtra("extra_l_id", "501");
        intent.putExtra("extra_live_id", "501");
        intent.putExtra("extra_u_id", "100001");
        intent.putExtra("extra_t_uid", "100002");
        intent.putExtra("extra_is_host", false);
        AppRunner.launch(intent);

        List<String> texts = AppRunner.waitForTexts(5000, "陈老师", "小林");
        assertTrue(texts.toString(), texts.contains("陈老师") && texts.contains("小林"));
        assertTrue(texts.toString(), texts.indexOf("陈老师") < texts.indexOf("小林"));
    }
}
