package com.lanvovo.dashi.message;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.message.service.activity.ServerNoticeMessageActivity;
import com.lanvovo.dashi.service.message.MessageService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;

/** H8: the Message tab shows a logged-in user's message entries and chat rooms from the server; the service entry opens the service message list. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp") // tall enough for the four entries and the chat room at once
public class MessageTabTest {

    /** Runs the app until every given text is shown (or the time is up); returns what is shown. */

    @Test
    public void theTabShowsTheServersMessagesAndTheServiceEntryOpensTheServiceList() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");

        MessageService messageService = (MessageService) ServiceRouter.getService("/messages/main");
        AppRunner.showFragment(messageService.getMessageFragment());

        // the entries with the newest line of each kind, and the free chat room with its last message and unread count
        List<String> texts = waitForTexts(5000, "服务消息", "陈老师回复了你的咨询", "系统通知", "陈老师", "可以，说说你的情况吧");
        assertTrue(texts.toString(), texts.contains("服务消息"));
        assertTrue(texts.contains("陈老师回复了你的咨询"));
        assertTrue(texts.contains("欢迎加入，祝你一切顺利"));
        assertTrue(texts.contains("陈老师"));
        assertTrue(texts.contains("可以，说说你的情况吧"));
        assertTrue(texts.contains("1"));

        assertTrue(AppRunner.click("陈老师回复了你的咨询"));
        Activity serverPage = AppRunner.launchNext(ServerNoticeMessageActivity.class, 5000);
        List<String> list = waitForTexts(5000, "你的提问已有老师解答");
        assertTrue(list.toString(), list.contains("陈老师回复了你的咨询"));
        assertTrue(list.contains("你的提问已有老师解答"));
        assertFalse(serverPage.isFinishing());
    }
}
