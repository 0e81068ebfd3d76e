package com.lanvovo.dashi.answer.complain;

import static com.lanvovo.dashi.AppRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.State;

/**
 * A19: a complaint about an answered question (/answer/complain with the question id in ext_data): an empty
 * reason is refused; a reason and description reach the server, and the progress page
 * (/answer/complain_process) opens with the question and the new complaint and shows what was filed.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplainTest {

    private static final String ME = "100001";
    private static final String TEACHER = "100002";

    @Test
    public void aComplaintIsFiledAndItsProgressShown() {
        State state = AppRunner.server().state();
        AppRunner.signIn(ME);
        String askId = AnswerSteps.answeredQuestion(ME, TEACHER);

        ARouter.getInstance().build("/answer/complain").withString("ext_data", askId).navigation(AppRunner.app());
        Activity page = AppRunner.next(10000);
        assertNotNull("complaint page", page);

        tap(page.findViewById(R.id.complain_submit));
        assertEquals(page.getString(R.string.answer_complain_reason_empty_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(state.table("complaints").isEmpty());

        String reason = "回答太笼统";
        String describe = "只说了会变好，没有说为什么";
        ((EditText) page.findViewById(R.id.complain_reason)).setText(reason);
        ((EditText) page.findViewById(R.id.complain_describe)).setText(describe);
        tap(page.findViewById(R.id.complain_submit));
        Intent process = AppRunner.nextStarted(10000);
        assertNotNull("progress page opened", process);
        JsonObject complaint = state.table("complaints").get(0);
        assertEquals(askId, State.str(complaint, "ask_id"));
        assertEquals(reason, State.str(complaint, "reason"));
        assertEquals(describe, State.str(complaint, "description"));
        assertEquals(askId, process.getStringExtra("ext_data"));
        assertEquals(State.str(complaint, "id"), process.getStringExtra("ext_data_1"));
        assertTrue(page.isFinishing());

        AppRunner.launch(process);
        List<String> texts = AppRunner.waitForTexts(10000, reason, describe);
        assertTrue("reason in " + texts, texts.contains(reason));
        assertTrue("description in " + texts, texts.contains(describe));
    }
}
