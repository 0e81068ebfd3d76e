package com.lanvovo.dashi.answer.quesdetail;

import static com.lanvovo.dashi.AppRunner.sleep;
import static com.lanvovo.dashi.AppRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.quesdetail.item.RecommLiveAdapter;
import com.lanvovo.dashi.answer.quesdetail.model.RecommLiveModel;
import com.lanvovo.dashi.home.scheme.SchemeDispatcher;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Comparator;

import standin.server.State;

/**
 * A question asked of a master, read as the user reaches it: the app's "my questions" action lists the
 * user's questions (the order list, /answer/mine/order), and a row opens its detail (the built question page,
 * /answer/mine/detail/detail), which shows the question, answered with days left for a follow-up, and private;
 * making it public reaches the server and the page shows it public; deleting it takes it off the server's lists. A
 * question still waiting is listed too, and one asked without birth data reminds its master from the list. Below the
 * answer the page recommends the other masters and the newest FM programmes the server names; a recommended live not
 * on air yet offers to follow its master.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailTest {

    private static final String ME = "100001";
    private static final String TEACHER = "100002";

    @Test
    public void theQuestionListOpensTheAnsweredQuestionWhichIsMadePublic() {
        State state = AppRunner.server().state();
        LoginSteps.homeAfterLogin(State.str(state.user(ME), "phone"));
        String id = AnswerSteps.answeredQuestion(ME, TEACHER);
        String question = State.str(state.find("questions", "id", id), "ask");
        // a question still waiting for its master, asked with birth data, is listed too
        JsonObject waiting = new JsonObject();
        waiting.addProperty("uid", ME);
        waiting.addProperty("teacher_uid", TEACHER);
        waiting.addProperty("ask", "下半年适合搬家吗？");
        waiting.addProperty("create_time", state.now() - 600);
        waiting.addProperty("user_name", "林小雨");
        state.insert("questions", waiting);
        // and one asked without birth data, which may still remind its master
        JsonObject noBirth = new JsonObject();
        noBirth.addProperty("uid", ME);
        noBirth.addProperty("teacher_uid", TEACHER);
        noBirth.addProperty("ask", "明年适合创业吗？");
        noBirth.addProperty("create_time", state.now() - 300);
        state.insert("questions", noBirth);

        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SchemeDispatcher.handleMessage(from, "110", "{\"global_type\":\"ask_question\",\"func_type\":\"normal_question_list\"}");
        Activity orders = AppRunner.next(10000);
        assertNotNull("my questions", orders);
        assertTrue("waiting question in the list", AppRunner.waitForTexts(15000, "下半年适合搬家吗？").contains("下半年适合搬家吗？"));
        View row = AppRunner.find(orders.getWindow().getDecorView(), "明年适合创业吗？");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        View remind = AppRunner.find(row, orders.getString(R.string.answer_remind_answer));
        assertNotNull("remind on the question without birth data: " + AppRunner.textsIn(row), remind);
        tap(remind);
        AppRunner.waitUntil(10000, () -> State.bool(noBirth, "reminded"));
        assertTrue("reminded on the server", State.bool(noBirth, "reminded"));
        ((RecyclerView) orders.findViewById(R.id.base_refresh_list)).scrollToPosition(2);
        assertTrue("question in the list: " + AppRunner.texts(), AppRunner.waitForTexts(15000, question).contains(question));
        sleep(600);
        assertTrue(AppRunner.click(question));
        Activity page = AppRunner.next(10000);
        assertNotNull("question detail page", page);
        assertEquals(QuestionDetailActivity.class, page.getClass());

        // answered an hour ago: a follow-up may still be added for 7 days (read on the page: the list behind shows
        // the same texts)
        String answered = page.getString(R.string.answer_ask_evaluate_status_left_time) + "7天";
        String privateTip = page.getString(R.string.answer_ask_mine_question_private);
        assertTrue("question block", AppRunner.waitUntil(10000, () -> page.findViewById(R.id.public_tip) != null));
        assertEquals(question, text(page, R.id.question));
        assertEquals(answered, text(page, R.id.answer_status));
        assertEquals(privateTip, text(page, R.id.public_tip));

        // below it the other masters the server recommends (陈老师) and its newest FM programme
        String other = State.str(state.user("100003"), "nickname");
        JsonObject newest = state.table("fm_audios").stream().max(Comparator.comparingLong(x -> State.num(x, "create_time"))).get();
        RecyclerView list = page.findViewById(R.id.base_refresh_list);
        for (String wanted : new String[]{other, State.str(newest, "name")}) {
            assertTrue(wanted + " in " + AppRunner.texts(), AppRunner.waitUntil(15000, () -> {
                for (int i = 0; i < list.getAdapter().getItemCount() && !AppRunner.texts().contains(wanted); i++) {
                    list.scrollToPosition(i);
                    AppRunner.idle();
                }
                return AppRunner.texts().contains(wanted);
            }));
        }
        list.scrollToPosition(0);
        AppRunner.idle();

        // public setting -> the options dialog -> the public option -> confirm
        sleep(600);
        assertTrue("public setting", AppRunner.click(page.getString(R.string.answer_quesdetail_public_setting)));
        assertTrue("public option", AppRunner.click(page.getString(R.string.answer_ask_question_public_option)));
        assertTrue("confirm", AppRunner.click(page.getString(R.string.base_confirm)));
        String publicTip = page.getString(R.string.answer_ask_mine_question_public);
        AppRunner.waitUntil(10000, () -> publicTip.equals(text(page, R.id.public_tip)));
        assertTrue("stored public", State.bool(state.find("questions", "id", id), "is_public"));
        assertEquals(page.getString(R.string.answer_ask_setting_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(publicTip, text(page, R.id.public_tip));

        // more -> delete confirmed: the question leaves the server's lists and the page closes
        tap(page.findViewById(R.id.order_more));
        assertTrue("confirm delete: " + AppRunner.texts(), AppRunner.click(page.getString(R.string.base_confirm)));
        AppRunner.waitUntil(10000, page::isFinishing);
        assertTrue("deleted on the server", State.bool(state.find("questions", "id", id), "user_deleted"));
        assertTrue("page closed", page.isFinishing());

        // a recommended live not on air yet offers to follow its master, and shows followed once he is
        RAdapter adapter = new RAdapter();
        adapter.register(RecommLiveModel.class, new RecommLiveAdapter(from, QuestionTypeEnum.NORMAL, null));
        RecyclerView lives = new RecyclerView(from);
        lives.setLayoutManager(new LinearLayoutManager(from));
        for (boolean followed : new boolean[]{false, true}) {
            adapter.setItems(Collections.singletonList(new Gson().fromJson("{\"living\":false,\"is_follow\":" + followed
                    + ",\"teacher\":{\"score\":\"4.5\"}}", RecommLiveModel.class)));
            RecyclerView.ViewHolder holder = adapter.createViewHolder(lives, adapter.getItemViewType(0));
            adapter.bindViewHolder(holder, 0);
            assertEquals(from.getString(followed ? R.string.base_followed : R.string.base_follow1),
                    ((TextView) holder.itemView.findViewById(R.id.watch)).getText().toString());
        }
    }

    private static String text(Activity page, int id) {
        TextView view = page.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
