package com.lanvovo.dashi.answer.report;

import static com.lanvovo.dashi.AppRunner.sleep;
import static com.lanvovo.dashi.AppRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerRouter;
import com.lanvovo.dashi.answer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.State;

/**
 * A20: reporting a master (/answer/report_teacher, opened by AnswerRouter.openReportTeacher): the server's
 * reasons are offered, sending without one is refused, and a reason with a text reaches the server; the server's
 * answer is shown and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTeacherTest {

    private static final String ME = "100001";
    private static final String TEACHER = "100002";

    @Test
    public void aChosenReasonAndTextReportTheMaster() {
        State state = AppRunner.server().state();
        AppRunner.signIn(ME);

        AnswerRouter.openReportTeacher(TEACHER);
        Activity page = AppRunner.next(10000);
        assertNotNull("report page", page);
        List<String> texts = AppRunner.waitForTexts(10000, "答非所问");
        assertTrue("reasons in " + texts, texts.contains("答非所问") && texts.contains("诱导加价"));

        tap(page.findViewById(R.id.report_submit));
        assertEquals(page.getString(R.string.answer_report_tag_empty_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(state.table("teacher_reports").isEmpty());

        sleep(600);
        assertTrue(AppRunner.click("答非所问"));
        ((EditText) page.findViewById(R.id.report_feedback)).setText("问的是事业，回答的是感情");
        tap(page.findViewById(R.id.report_submit));
        AppRunner.waitUntil(10000, page::isFinishing);
        assertTrue("page closed", page.isFinishing());
        JsonObject report = state.table("teacher_reports").get(0);
        assertEquals(ME, State.str(report, "uid"));
        assertEquals(TEACHER, State.str(report, "teacher_uid"));
        assertEquals("答非所问", State.str(report, "tag_name"));
        assertEquals("问的是事业，回答的是感情", State.str(report, "feedback_info"));
        assertEquals("举报已提交，我们会尽快核实处理", ShadowToast.getTextOfLatestToast());
    }
}
