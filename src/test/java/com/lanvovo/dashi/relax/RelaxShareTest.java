package com.lanvovo.dashi.relax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.scheme.SchemeDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

/** H17: a relax report shared from its page (action share/share_tool) goes to the fans group the user picks. */
@RunWith(RobolectricTestRunner.class)
public class RelaxShareTest {

    @Test
    public void aReportIsSharedToThePickedFansGroup() throws Exception {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");
        JsonObject member = new JsonObject();
        member.addProperty("group_id", "301");
        member.addProperty("uid", "100001");
        member.addProperty("intimacy_number", 0);
        member.addProperty("create_time", server.state().now());
        server.state().insert("fans_members", member);
        JsonObject report = new JsonObject();
        report.addProperty("uid", "100001");
        report.addProperty("ident", "sleep");
        report.addProperty("duration", 600);
        report.addProperty("score", 85);
        report.addProperty("num", 1);
        report.addProperty("create_time", server.state().now());
        String reportId = server.state().insert("relax_reports", report).get("id").getAsString();

        // the relax page's share button, as its web page sends it through the bridge
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SchemeDispatcher.handleMessage(page, "110", "{\"global_type\":\"share\",\"func_type\":\"share_tool\",\"data\":{\"type\":\"report\",\"ident\":\"sleep\",\"id\":\"" + reportId + "\"}}");
        List<String> texts = AppRunner.waitForTexts(5000, "周大师的粉丝团");
        assertTrue(texts.toString(), texts.contains("周大师的粉丝团"));
        assertTrue(AppRunner.click("周大师的粉丝团"));

        AppRunner.waitUntil(5000, () -> !server.state().table("group_shares").isEmpty());
        assertEquals(1, server.state().table("group_shares").size());
        JsonObject share = server.state().table("group_shares").get(0);
        assertEquals("301", share.get("group_id").getAsString());
        assertEquals("100001", share.get("uid").getAsString());
        assertEquals("report", share.get("cate").getAsString());
        assertEquals("sleep", share.get("type").getAsString());
        assertEquals(reportId, share.get("report_id").getAsString());
        AppRunner.waitUntil(5000, () -> page.getString(R.string.relax_send_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(page.getString(R.string.relax_send_success), ShadowToast.getTextOfLatestToast());
    }
}
