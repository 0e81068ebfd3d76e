package com.lanvovo.dashi.home.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import oms.mmc.web.WebIntentParams;
import standin.server.StandInServer;

/** An action from a push, banner or ad (HomeService.msgHandle) opens its screen: 110 by global/func type, 102 in-app web, 105 a page route; message actions need a login. */
@RunWith(RobolectricTestRunner.class)
public class ActionDispatchTest {

    private static String started(long ms) {
        Intent intent = AppRunner.nextStarted(ms);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void eachActionOpensItsScreen() {
        StandInServer server = AppRunner.server();
        HomeService home = (HomeService) ServiceRouter.getService("/homes/main");

        // logged out, a message action opens nothing
        home.msgHandle("110", "{\"global_type\":\"message\",\"func_type\":\"notice\"}");
        assertNull(AppRunner.nextStarted(500));

        AppRunner.signIn("100001");

        // 110 topic: the topic's detail page, showing that topic
        home.msgHandle("110", "{\"global_type\":\"topic\",\"func_type\":\"publish_topic\",\"data\":{\"id\":\"901\"}}");
        Intent topic = AppRunner.nextStarted(5000);
        assertNotNull(topic);
        assertEquals("com.lanvovo.dashi.topic.topicdetail.TopicDetailActivity", topic.getComponent().getClassName());
        assertEquals("901", topic.getStringExtra("extra_topic_id"));
        AppRunner.launch(topic);
        List<String> texts = AppRunner.waitForTexts(5000, "今年换工作合适吗？");
        assertTrue(texts.toString(), texts.contains("今年换工作合适吗？"));

        // 110 message/notice: the system notices
        home.msgHandle("110", "{\"global_type\":\"message\",\"func_type\":\"notice\"}");
        assertEquals("com.lanvovo.dashi.message.service.activity.ServerNoticeMessageActivity", started(5000));

        // 102: the in-app web page with the URL in global_type
        String page = server.getUrl() + "/h5/activity";
        home.msgHandle("102", "{\"global_type\":\"" + page + "\"}");
        Intent web = AppRunner.nextStarted(5000);
        assertNotNull(web);
        assertEquals("com.lanvovo.dashi.home.web.LingJiWebActivity", web.getComponent().getClassName());
        WebIntentParams params = web.getParcelableExtra("com_mmc_web_intent_params");
        assertEquals(page, params.getUrl());

        // 105: the page route in global_type
        home.msgHandle("105", "{\"global_type\":\"/pay/ingot_recharge\"}");
        assertEquals("com.lanvovo.dashi.pay.internal.ingot.IngotRechargeActivity", started(5000));
    }
}
