package com.lanvovo.dashi.message.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.interact.activity.InteractMessageActivity;
import com.lanvovo.dashi.message.interact.activity.InteractMsgSubActivity;
import com.lanvovo.dashi.service.message.MessageService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;

/** H9: the interaction page sums up likes and comments from the server; a kind opens its own list, and tapping a message there marks it read on the server. */
@RunWith(RobolectricTestRunner.class)
public class InteractMessageTest {

    private static boolean read(StandInServer server, String id) {
        JsonObject row = server.state().find("messages", "id", id);
        return row.has("is_read") && row.get("is_read").getAsInt() == 1;
    }

    @Test
    public void aCommentIsListedUnderItsKindAndMarkedReadWhenOpened() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");

        MessageService messageService = (MessageService) ServiceRouter.getService("/messages/main");
        messageService.routerInteractMessage(null);
        Activity page = AppRunner.launchNext(InteractMessageActivity.class, 5000);

        String likes = page.getString(R.string.message_interact_type_like);
        List<String> texts = AppRunner.waitForTexts(5000, t -> t.contains("同意，下半年机会更多") && t.contains("周大师赞了你的观点"));
        assertTrue(texts.toString(), texts.contains(likes));
        assertTrue(texts.contains("周大师赞了你的观点"));
        assertTrue(texts.contains("同意，下半年机会更多"));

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
    }
}
