package com.lanvovo.dashi.answer.reward;

import static org.junit.Assert.assertEquals;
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
        paidReward(state, "100001", 100, "100003").addProperty("create_time", state.now() - 8 * 86400);
        String second = State.str(state.user("100001"), "nickname");

        Intent intent = new Intent(AppRunner.app(), TopListActivity.class);
        intent.putExtra("extra_top_sort_type", "evaluation");
        Activity host = AppRunner.launch(intent);
        AnswerRouter.openRewardRanking((BaseLingJiActivity) host);

        // givers: 小林 160 (one of them older than a week), 王一帆 88
        assertRanked(host, second, "160", "王一帆", "88");

    }

    /** Waits for the two rows (nickname, then the amount line) and checks them ranked 1 and 2. */
    private static void assertRanked(Activity host, String firstName, String firstSum, String nextName, String nextSum) {
        String amount = host.getString(R.string.answer_ask_reward_money_amount);
        String firstAmount = amount + ServerCardBinder.decorateCurrency(firstSum);
        String nextAmount = amount + ServerCardBinder.decorateCurrency(nextSum);
        List<String> texts = AppRunner.waitForTexts(15000, firstName, firstAmount, nextName, nextAmount);
        int first = texts.indexOf(firstAmount) - 1;
        int next = texts.indexOf(nextAmount) - 1;
        assertTrue("both rows in " + texts, first >= 1 && next >= 1);
        assertEquals(firstName, texts.get(first));
        assertEquals(nextName, texts.get(next));
        assertEquals(host.getString(R.string.answer_ask_reward_money_ranking_number, 1), texts.get(first - 1));
        assertEquals(host.getString(R.string.answer_ask_reward_money_ranking_number, 2), texts.get(next - 1));
    }

    /** A reward the giver has paid to a master, as the server keeps its orders. */
    private static JsonObject paidReward(State state, String uid, long amount, String teacher) {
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
        return state.insert("orders", o);
    }
}
