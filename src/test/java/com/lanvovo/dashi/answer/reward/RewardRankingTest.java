package com.lanvovo.dashi.answer.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerRouter;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.toplistdetail.TopListActivity;
import com.lanvovo.dashi.consultservice.viewbinder.ServerCardBinder;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.State;

/**
 * A11: the reward leaderboards (/answer/reward/ranking_list, opened by AnswerRouter.openRewardRanking over a screen):
 * the givers of paid rewards show ranked by what they gave, each with the sum.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardRankingTest {

    @Test
    public void giversShowRankedByWhatTheyGave() {
        State state = AppRunner.server().state();
        JsonObject giver = state.createUser("13800005678", "86");
        giver.addProperty("nickname", "王一帆");
        String uid = State.str(giver, "uid");
        paidReward(state, uid, 50, "100002");
        paidReward(state, uid, 38, "100003");
        paidReward(state, "100001", 60, "100002");
        String second = State.str(state.user("100001"), "nickname");

        Intent intent = new Intent(AppRunner.app(), TopListActivity.class);
        intent.putExtra("extra_top_sort_type", "evaluation");
        Activity host = AppRunner.launch(intent);
        AnswerRouter.openRewardRanking((BaseLingJiActivity) host);

        List<String> texts = AppRunner.waitForTexts(15000, "王一帆", second);
        int first = texts.indexOf("王一帆");
        int next = texts.indexOf(second);
        assertTrue("both givers in " + texts, first >= 0 && next >= 0);
        assertTrue("88 before 60 in " + texts, first < next);
        String amount = host.getString(R.string.answer_ask_reward_money_amount);
        assertEquals(host.getString(R.string.answer_ask_reward_money_ranking_number, 1), texts.get(first - 1));
        assertEquals(amount + ServerCardBinder.decorateCurrency("88"), texts.get(first + 1));
        assertEquals(host.getString(R.string.answer_ask_reward_money_ranking_number, 2), texts.get(next - 1));
        assertEquals(amount + ServerCardBinder.decorateCurrency("60"), texts.get(next + 1));
    }

    /** A reward the giver has paid to a master, as the server keeps its orders. */
    private static void paidReward(State state, String uid, long amount, String teacher) {
        JsonObject o = new JsonObject();
        String id = state.nextId("orders");
        o.addProperty("id", id);
        o.addProperty("third_order_id", "SO" + id);
        o.addProperty("uid", uid);
        o.addProperty("kind", "reward");
        o.addProperty("amount", amount);
        o.addProperty("teacher_uid", teacher);
        o.addProperty("status", 1);
        o.addProperty("create_time", state.now());
        assertNotNull(state.insert("orders", o));
    }
}
