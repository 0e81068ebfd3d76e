package com.lanvovo.dashi.message;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.message.service.activity.ServerNoticeMessageActivity;
import com.lanvovo.dashi.service.message.MessageService;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;

/** The Message tab shows a logged-in user's message entries and chat rooms from the server; the service entry opens the service message list. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp") // tall enough for the four entries and the chat room at once
public class MessageTabTest {

    /** Runs the app until every given text is shown (or the time is up); returns what is shown. */

    @Test
    public void theTabShowsTheServersMessagesAndTheServiceEntryOpensTheServiceList() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");
        // 20 older free rooms, so the chat rooms fill a second page (20 a page)
        for (int i = 0; i < 20; i++) {
            JsonObject room = new JsonObject();
            room.addProperty("room_id", "older" + i);
            room.addProperty("from_uid", "100001");
            room.addProperty("to_uid", "100003");
            room.addProperty("free", true);
            room.addProperty("status", 2);
            room.addProperty("create_time", 1600000000L + i);
            server.state().insert("rooms", room);
        }

        MessageService messageService = (MessageService) ServiceRouter.getService("/messages/main");
        Fragment tab = AppRunner.showFragment(messageService.getMessageFragment());

        // the entries with the newest line of each kind, and the free chat room with its last message and unread count
        List<String> texts = waitForTexts(5000, "服务消息", "陈老师回复了你的咨询", "系统通知", "陈老师", "可以，说说你的情况吧");
        assertTrue(texts.toString(), texts.contains("服务消息"));
        assertTrue(texts.contains("陈老师回复了你的咨询"));
        assertTrue(texts.contains("欢迎加入，祝你一切顺利"));
        assertTrue(texts.contains("陈老师"));
        assertTrue(texts.contains("可以，说说你的情况吧"));
        assertTrue(texts.contains("1"));
        // scrolled to its end, the list loads the rooms' second page (Robolectric draws no frame, so the auto
        // load-more the scroll event starts is started here)
        RecyclerView rooms = tab.requireView().findViewById(com.talvavan.lingjidashi.base.R.id.base_refresh_list);
        int firstPage = rooms.getAdapter().getItemCount();
        rooms.scrollToPosition(firstPage - 1);
        AppRunner.idle();
        ((RefreshLayout) rooms.getParent()).autoLoadMore();
        assertTrue(AppRunner.waitUntil(5000, () -> rooms.getAdapter().getItemCount() == firstPage + 1));
        rooms.scrollToPosition(0);
        AppRunner.idle();

        assertTrue(AppRunner.click("陈老师回复了你的咨询"));
        Activity serverPage = AppRunner.launchNext(ServerNoticeMessageActivity.class, 5000);
        List<String> list = waitForTexts(5000, "你的提问已有老师解答");
        assertTrue(list.toString(), list.contains("陈老师回复了你的咨询"));
        assertTrue(list.contains("你的提问已有老师解答"));
        assertFalse(serverPage.isFinishing());
    }
}
