package com.lanvovo.dashi.answer.askquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.AnswerRouter;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.home.scheme.SchemeDispatcher;
import com.lanvovo.dashi.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.State;

/**
 * Asking a master a paid question (/answer/normal_question with the extras routerAskNormalQuestion passes):
 * an empty question and a question without birth data are refused; with birth data the question becomes an
 * unpaid order on the server and the pay sheet opens; paid, the page shows 支付成功 and the pay result, and the
 * question's page shows the birth data it was asked for. The quick ask page (the app's quick_ask_normal_question action) offers
 * her questions to that master, five at a time, and its change button shows them anew.
 */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    private static final String TEACHER = "100002";

    @Test
    public void refusesEmptyQuestionAndMissingBirthDataThenOpensThePaySheet() {
        State state = AppRunner.server().state();
        // 小林 (100001 in the seed) logs in by phone from the start; home loads the balance
        LoginSteps.homeAfterLogin("13800000001");
        // no questions of hers to that master yet: the quick ask page has none to change
        Activity none = openQuickAskPage();
        AppRunner.waitForRequest("/v1/ques_list", 10000);
        assertFalse("换一批 shown", none.findViewById(R.id.change).isShown());
        Activity page = openAskPage();
        tap(page, R.id.pay);
        AppRunner.idle();
        assertEquals(page.getString(R.string.answer_normal_ques_more_ask_content), ShadowToast.getTextOfLatestToast());

        String question = "今年下半年换工作合适吗？";
        ((EditText) page.findViewById(R.id.ask_content)).setText(question);
        tap(page, R.id.pay);
        AppRunner.idle();
        assertEquals(page.getString(R.string.base_birth_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(state.where("orders", o -> "100001".equals(State.str(o, "uid"))).isEmpty());

        // the user's saved birth data, as the add-bazi page stores it
        JsonObject bazi = new JsonObject();
        bazi.addProperty("uid", "100001");
        bazi.addProperty("user_name", "小林");
        bazi.addProperty("gender", 1);
        bazi.addProperty("birthday", "1995-05-01");
        bazi.addProperty("hours", "8");
        bazi.addProperty("is_calendar", 1);
        bazi.addProperty("province", "广东");
        bazi.addProperty("city", "深圳");
        bazi.addProperty("bir_timestamp", 799286400L);
        bazi.addProperty("is_default", true);
        state.insert("bazis", bazi);

        page = openAskPage();
        String name = "小林";
        // the home's Me tab under the page shows her name too: wait for it on the page
        View asking = page.getWindow().getDecorView();
        AppRunner.waitUntil(10000, () -> joined(AppRunner.textsIn(asking)).contains(name));
        assertTrue("bazi row: " + AppRunner.textsIn(asking), joined(AppRunner.textsIn(asking)).contains(name));
        ((EditText) page.findViewById(R.id.ask_content)).setText(question);
        tap(page, R.id.pay);
        Intent sheet = AppRunner.nextStarted(10000);
        assertNotNull("pay sheet", sheet);
        assertEquals("com.lanvovo.dashi.pay.internal.PayActivity", sheet.getComponent().getClassName());
        List<JsonObject> orders = state.where("orders", o -> "100001".equals(State.str(o, "uid")) && TEACHER.equals(State.str(o, "teacher_uid")));
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals(0, State.num(order, "status"));

        // paid with the user's ingots (seed: 120; 周大师 asks 30): the page acknowledges it and opens the pay result
        AnswerSteps.payWithIngots(page, sheet, "30", order);

        // the question's page shows the birth data it was asked for
        AnswerRouter.openQuestionDetail(State.str(order, "subject_id"));
        assertNotNull("question page", AppRunner.next(10000));
        String modify = page.getString(R.string.answer_modify_bazi);
        assertTrue(AppRunner.waitForTexts(10000, modify).contains(modify));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(modify));
        assertTrue("birth data: " + AppRunner.texts(), AppRunner.waitUntil(10000, () -> AppRunner.texts().containsAll(List.of("1995-05-01 8", "广东深圳"))));

        List<String> asked = new ArrayList<>(List.of(question));
        for (int i = 1; i <= 5; i++) {
            JsonObject q = new JsonObject();
            q.addProperty("uid", "100001");
            q.addProperty("teacher_uid", TEACHER);
            q.addProperty("ask", "第" + i + "个问题：今年的财运如何？");
            asked.add(State.str(state.insert("questions", q), "ask"));
        }
        Activity quick = openQuickAskPage();
        RecyclerView rows = quick.findViewById(R.id.normal_ques_rv);
        assertTrue("five of her questions: " + AppRunner.textsIn(rows), AppRunner.waitUntil(10000, () -> AppRunner.textsIn(rows).size() == 5));
        List<String> shown = AppRunner.textsIn(rows);
        assertTrue(shown.toString(), asked.containsAll(shown));
        for (int i = 0; i < 3 && shown.equals(AppRunner.textsIn(rows)); i++) {
            tap(quick, R.id.change);
            AppRunner.idle();
        }
        assertTrue("shown anew: " + AppRunner.textsIn(rows), !shown.equals(AppRunner.textsIn(rows)) && asked.containsAll(AppRunner.textsIn(rows)));
        // a tapped question is marked (the box around its words), and the mark moves with the next tap
        AppRunner.tap(rows.getChildAt(1));
        assertTrue(AppRunner.waitUntil(15000, () -> marked(rows, 1) && !marked(rows, 0)));
        AppRunner.tap(rows.getChildAt(3));
        assertTrue(AppRunner.waitUntil(15000, () -> marked(rows, 3) && !marked(rows, 1)));
        // the page is titled 快速提问 and its back closes it
        assertTrue(AppRunner.textsIn(quick.getWindow().getDecorView()).contains(quick.getString(R.string.answer_ask_question_quick)));
        AppRunner.tap(quick.findViewById(R.id.base_top_bar_back));
        assertTrue(quick.isFinishing());
    }

    private static boolean marked(RecyclerView rows, int row) {
        return ((View) rows.getChildAt(row).findViewById(R.id.ques_info).getParent()).isSelected();
    }

    /** A tap as a user makes it: the page ignores taps closer together than its click delay. */
    private static void tap(Activity page, int id) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        page.findViewById(id).performClick();
    }

    /** The ask page through its route, with the extras routerAskNormalQuestion passes. */
    private static Activity openAskPage() {
        ARouter.getInstance().build("/answer/normal_question")
                .withString("extra_teacher_uid", TEACHER)
                .withString("extra_vip_id", null)
                .withString("extra_source", "ucenter")
                .navigation(AppRunner.app());
        Activity page = AppRunner.launch(AppRunner.nextStarted(AskQuestionActivity.class, 10000));
        assertNotNull("ask page", page);
        return page;
    }

    /** The quick ask page through the app's quick_ask_normal_question action for that master. */
    private static Activity openQuickAskPage() {
        SchemeDispatcher.handleMessage(Robolectric.buildActivity(FragmentActivity.class).setup().get(), "110",
                "{\"global_type\":\"ask_question\",\"func_type\":\"quick_ask_normal_question\",\"data\":{\"uid\":\"" + TEACHER + "\"}}");
        return AppRunner.launch(AppRunner.nextStarted(ChooseQuestionActivity.class, 10000));
    }

    private static String joined(List<String> texts) {
        return String.join("\n", texts);
    }
}
