package com.lanvovo.dashi.relax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.scheme.SchemeDispatcher;
import com.lanvovo.dashi.relax.detail.RelaxDetailActivity;
import com.lanvovo.dashi.relax.index.RelaxIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.server.StandInServer;

/**
 * The warm-heart action opens the relax tools; a tool's page runs a session, which the server keeps as a relax
 * report, and the report shared from that page goes to the fans group the user picks.
 */
@RunWith(RobolectricTestRunner.class)
public class RelaxShareTest {

    @Test
    public void aSessionBecomesAReportSharedToThePickedFansGroup() throws Exception {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");
        JsonObject member = new JsonObject();
        member.addProperty("group_id", "301");
        member.addProperty("uid", "100001");
        member.addProperty("intimacy_number", 0);
        member.addProperty("create_time", server.state().now());
        server.state().insert("fans_members", member);

        // the warm-heart action (a banner, a push or a web page sends it) opens the relax tools
        SchemeDispatcher.handleMessage(AppRunner.app(), "110", "{\"global_type\":\"warm_heart\",\"func_type\":\"warm_heart\"}");
        Activity index = AppRunner.launchNext(RelaxIndexActivity.class, 5000);
        assertNotNull("the relax tools open", index);
        assertTrue(AppRunner.click(index.getString(R.string.relax_tool_sleep_help)));
        Activity page = AppRunner.launchNext(RelaxDetailActivity.class, 5000);
        assertNotNull("the tool's page opens", page);
        assertTrue(AppRunner.texts().contains(page.getString(R.string.relax_tool_sleep_help)));

        // a ten-minute session, finished: the server keeps it as a report
        assertTrue(AppRunner.click(page.getString(R.string.relax_start)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertTrue(AppRunner.click(page.getString(R.string.relax_finish)));
        String done = page.getString(R.string.relax_session_done, 600);
        assertTrue(AppRunner.waitForTexts(5000, done).contains(done));
        assertEquals(1, server.state().table("relax_reports").size());
        JsonObject report = server.state().table("relax_reports").get(0);
        assertEquals("sleep_help", report.get("ident").getAsString());
        assertEquals(600, report.get("duration").getAsInt());
        assertEquals(100, report.get("score").getAsInt());

        // shared from the page to the fans group the user picks
        assertTrue(AppRunner.click(page.getString(R.string.relax_share)));
        List<String> texts = AppRunner.waitForTexts(5000, "周大师的粉丝团");
        assertTrue(texts.toString(), texts.contains("周大师的粉丝团"));
        assertTrue(AppRunner.click("周大师的粉丝团"));
        AppRunner.waitUntil(5000, () -> !server.state().table("group_shares").isEmpty());
        assertEquals(1, server.state().table("group_shares").size());
        JsonObject share = server.state().table("group_shares").get(0);
        assertEquals("301", share.get("group_id").getAsString());
        assertEquals("100001", share.get("uid").getAsString());
        assertEquals("report", share.get("cate").getAsString());
        assertEquals("sleep_help", share.get("type").getAsString());
        assertEquals(report.get("id").getAsString(), share.get("report_id").getAsString());
        AppRunner.waitUntil(5000, () -> page.getString(R.string.relax_send_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(page.getString(R.string.relax_send_success), ShadowToast.getTextOfLatestToast());
    }
}
