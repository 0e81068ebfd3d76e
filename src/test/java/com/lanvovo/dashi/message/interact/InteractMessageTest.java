package com.lanvovo.dashi.message.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.interact.activity.InteractMessageActivity;
import com.lanvovo.dashi.message.interact.activity.InteractMsgSubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * The interaction page (the Message tab's 互动消息) sums up likes and comments from the server; a kind opens its own
 * list, and tapping a message there marks it read on the server; the top bar's 全部已读 marks the rest read.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp") // tall enough for the Message tab's four entries
public class InteractMessageTest {

    private static boolean read(StandInServer server, String id) {
        JsonObject row = server.state().find("messages", "id", id);
        return row.has("is_read") && row.get("is_read").getAsInt() == 1;
    }

    @Test
    public void aCommentIsMarkedReadWhenOpenedAndAllReadMarksTheRest() {
        StandInServer server = AppRunner.server();
        // 小林 logs in by phone from the start; the Message tab's 互动消息 shows unread (seed: a comment and a like)
        Activity home = LoginSteps.homeAfterLogin("13800000001");
        AppRunner.tap(home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_message));
        assertTrue(AppRunner.waitUntil(5000, () -> interactUnread(home)));
        assertTrue(AppRunner.click("互动消息"));
        Activity page = AppRunner.launchNext(InteractMessageActivity.class, 5000);

        String likes = page.getString(R.string.message_interact_type_like);
        List<String> texts = AppRunner.waitForTexts(5000, t -> t.contains("同意，下半年机会更多") && t.contains("周大师赞了你的观点"));
        assertTrue(texts.toString(), texts.contains(likes));
        assertTrue(texts.contains("周大师赞了你的观点"));
        assertTrue(texts.contains("同意，下半年机会更多"));
        View rows = page.findViewById(R.id.base_refresh_list);
        assertEquals(2, AppRunner.shown(rows, R.id.interact_main_count));
        // one top bar: the list's own empty bar is not shown under the page's
        assertEquals(1, AppRunner.shown(page.getWindow().getDecorView(), R.id.base_top_bar_title));

        assertTrue(AppRunner.click("同意，下半年机会更多"));
        Intent sub = AppRunner.nextStarted(5000);
        assertNotNull(sub);
        assertEquals(InteractMsgSubActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("2", sub.getStringExtra("inter_type"));
        Activity list = AppRunner.launch(sub);
        texts = AppRunner.waitForTexts(5000, t -> t.contains("评论了你的观点"));
        assertTrue(texts.toString(), texts.contains(list.getString(R.string.message_interact_type_comment_or_reply)));
        assertTrue(texts.contains("评论了你的观点"));
        assertTrue(texts.contains("陈老师"));

        assertTrue(AppRunner.click("评论了你的观点"));
        AppRunner.waitUntil(5000, () -> read(server, "5"));
        assertTrue(read(server, "5"));
        assertTrue(!read(server, "6"));
        list.finish();

        // 全部已读 on the top bar, then the dialog's confirm: the like is read too, and the counts go
        assertTrue(AppRunner.click(page.getString(R.string.message_interact_all_read)));
        String tip = page.getString(R.string.message_interact_msg_all_read_tip);
        assertTrue(AppRunner.waitForTexts(5000, tip).contains(tip));
        assertTrue(AppRunner.click(page.getString(com.talvavan.lingjidashi.base.R.string.base_confirm)));
        String done = page.getString(R.string.message_interact_msg_all_read);
        assertTrue(AppRunner.waitUntil(5000, () -> done.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(read(server, "6"));
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.shown(rows, R.id.interact_main_count) == 0));

        // back on the Message tab, 互动消息 shows no unread
        page.finish();
        AppRunner.tap(home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_mine));
        AppRunner.tap(home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_message));
        assertTrue(AppRunner.waitUntil(5000, () -> !interactUnread(home)));
    }

    /** Whether the Message tab's 互动消息 entry shows its unread dot. */
    private static boolean interactUnread(Activity home) {
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, "互动消息", View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && AppRunner.shown((View) found.get(0).getParent(), R.id.unread_dot) == 1;
    }
}
