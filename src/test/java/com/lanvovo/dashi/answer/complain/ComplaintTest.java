package com.lanvovo.dashi.answer.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.home.scheme.SchemeDispatcher;
import com.lanvovo.dashi.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/**
 * A complaint about an answer is followed from the question's page (the app's "normal_question" action opens it):
 * the "more" menu offers 售后, which opens the complaint's progress.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    @Test
    public void theQuestionsAfterSaleItemOpensItsComplaint() {
        State state = AppRunner.server().state();
        // 小林 (100001 in the seed) logs in by phone from the start
        LoginSteps.homeAfterLogin("13800000001");
        // an answered question of hers, complained about as the complaint form stores it
        String askId = AnswerSteps.answeredQuestion("100001", "100002");
        JsonObject complaint = new JsonObject();
        complaint.addProperty("id", state.nextId("complaints"));
        complaint.addProperty("ask_id", askId);
        complaint.addProperty("uid", "100001");
        complaint.addProperty("teacher_uid", "100002");
        complaint.addProperty("reason", "回答与问题无关");
        complaint.addProperty("create_time", state.now() - 60);
        complaint.addProperty("deadline", state.now() + 86400);
        state.insert("complaints", complaint);

        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SchemeDispatcher.handleMessage(from, "110", "{\"global_type\":\"ask_question\",\"func_type\":\"normal_question\",\"data\":{\"id\":\"" + askId + "\"}}");
        Activity detail = AppRunner.next(10000);
        assertNotNull("question page", detail);
        AppRunner.waitForTexts(10000, State.str(state.find("questions", "id", askId), "ask"));
        Activity progress = AnswerSteps.fromMoreMenu(detail, 3, R.string.answer_after_sale);
        assertEquals(ComplainProcessActivity.class, progress.getClass());
        assertTrue("complaint shown: " + AppRunner.texts(), AppRunner.waitForTexts(10000, "回答与问题无关").contains("回答与问题无关"));
    }
}
