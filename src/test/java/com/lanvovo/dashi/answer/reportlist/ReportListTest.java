package com.lanvovo.dashi.answer.reportlist;

import static com.lanvovo.dashi.AppRunner.sleep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import oms.mmc.web.WebIntentParams;

import standin.server.State;

/**
 * A21: the service reports a master sent (/answer/report_list with the master's id in ext_data, as the consult
 * room passes it): the user's reports from that master are listed, another user's are not, and "go" opens the
 * report's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportListTest {

    private static final String ME = "100001";
    private static final String TEACHER = "100003";

    @Test
    public void listsTheMastersReportsToTheUserAndOpensOne() {
        State state = AppRunner.server().state();
        AppRunner.signIn(ME);
        String link = "https://m.web.example/service/report/1";
        report(state, ME, "感情咨询报告", link);
        report(state, "100002", "别人的报告", "https://m.web.example/service/report/2");

        ARouter.getInstance().build("/answer/report_list")
                .withString("ext_data", TEACHER)
                .navigation(AppRunner.app());
        Activity page = AppRunner.next(10000);
        assertNotNull("report list", page);
        List<String> texts = AppRunner.waitForTexts(10000, "感情咨询报告");
        assertTrue("report in " + texts, texts.contains("感情咨询报告"));
        assertFalse("only the user's: " + texts, texts.contains("别人的报告"));

        sleep(600);
        assertTrue(AppRunner.click(page.getString(R.string.answer_report_list_go)));
        Intent web = AppRunner.nextStarted(5000);
        assertNotNull("report page opened", web);
        WebIntentParams params = web.getParcelableExtra("com_mmc_web_intent_params");
        assertEquals(link, params.getUrl());
    }

    private static void report(State state, String uid, String name, String link) {
        JsonObject r = new JsonObject();
        r.addProperty("id", state.nextId("service_reports"));
        r.addProperty("teacher_uid", TEACHER);
        r.addProperty("uid", uid);
        r.addProperty("service_name", name);
        r.addProperty("service_report_link", link);
        r.addProperty("create_time", state.now() - 3600);
        state.insert("service_reports", r);
    }
}
