package com.lanvovo.dashi.topic;

import static com.lanvovo.dashi.AppRunner.sleep;
import static com.lanvovo.dashi.AppRunner.waitForTexts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.web.LingJiWebActivity;
import com.lanvovo.dashi.relax.index.RelaxIndexActivity;
import com.lanvovo.dashi.topic.answer.activity.TopicAnswerDetailActivity;
import com.lanvovo.dashi.topic.answer.viewbinder.AnswerWebJsHandler;

import oms.mmc.web.WebIntentParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

/** An answer's page (/topic/answer/detail with extra_topic_answer_id, as TopicService.routerTopicAnswerDetail passes it) shows the answer under its topic; like and dislike are stored; its "…" menu reports the answer; 去放松一下 opens the relax tools; an answer since deleted offers 重试; an answer's text with quotes and line breaks reaches its page as one string; 下一个回答 opens the topic's next answer. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class TopicAnswerDetailTest {

    private static int marks(StandInServer server, String target) {
        return server.state().where("likes", l -> "100001".equals(l.get("uid").getAsString())
                && target.equals(l.get("target").getAsString()) && "951".equals(l.get("target_id").getAsString())).size();
    }

    private static String waitForToast(String expected) {
        AppRunner.waitUntil(5000, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theAnswerShowsUnderItsTopicAndCanBeLikedAndDisliked() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");

        Intent intent = new Intent(AppRunner.app(), TopicAnswerDetailActivity.class);
        intent.putExtra("extra_topic_answer_id", "951");
        Activity page = AppRunner.launch(intent);

        String likeBar = page.getString(R.string.topic_answer_like_bar_praise, "0");
        List<String> texts = waitForTexts(5000, "今年换工作合适吗？", "周大师", likeBar);
        assertTrue(texts.toString(), texts.contains("今年换工作合适吗？"));
        assertTrue(texts.contains("周大师"));

        assertTrue(AppRunner.click(likeBar));
        assertEquals(page.getString(R.string.topic_answer_like_success_tip),
                waitForToast(page.getString(R.string.topic_answer_like_success_tip)));
        assertEquals(1, marks(server, "view"));

        sleep(600);
        assertTrue(AppRunner.click(page.getString(R.string.topic_answer_like_bar_cai)));
        assertEquals(page.getString(R.string.topic_answer_unlike_success_tip),
                waitForToast(page.getString(R.string.topic_answer_unlike_success_tip)));
        assertEquals(1, marks(server, "view_cai"));

        // another user's answer: the "…" menu offers Report, which opens the report page for this answer
        page.findViewById(R.id.topic_topbar_item_right_more).performClick();
        AppRunner.idle();
        assertTrue(AppRunner.texts().toString(), AppRunner.click(page.getString(R.string.topic_menu_answer_report)));
        Intent report = AppRunner.nextStarted(LingJiWebActivity.class, 5000);
        assertNotNull(report);
        WebIntentParams params = report.getParcelableExtra("com_mmc_web_intent_params");
        assertTrue(params.getUrl(), params.getUrl().endsWith("?from=article&articleId=951"));

        // the server marks this answer warm_heart: 去放松一下 opens the relax tools
        String relax = page.getString(R.string.topic_answer_detail_answer_all_item_relax);
        assertTrue(AppRunner.texts().toString(), AppRunner.texts().contains(relax));
        sleep(600);
        assertTrue(AppRunner.click(relax));
        AppRunner.launchNext(RelaxIndexActivity.class, 5000);
        assertTrue(waitForTexts(5000, "放松工具").contains("放松工具"));

        // an answer its author has since deleted: the page offers 重试 instead of loading for ever
        server.state().remove("views", v -> "952".equals(v.get("id").getAsString()));
        intent.putExtra("extra_topic_answer_id", "952");
        Activity gone = AppRunner.launch(intent);
        assertTrue(waitForTexts(5000, gone.getString(R.string.pay_retry)).contains(gone.getString(R.string.pay_retry)));

        // an answer whose text holds quotes and a line break reaches its page as one string
        JsonObject answer = new JsonObject();
        answer.addProperty("id", "953");
        answer.addProperty("topic_id", "901");
        answer.addProperty("uid", "100002");
        answer.addProperty("content", "<p>他说'先稳住'，\"下半年\"再换。</p>\n<a href=\"/s?q=%22\">详情</a>");
        answer.addProperty("create_time", 1700009000);
        server.state().insert("views", answer);
        intent.putExtra("extra_topic_answer_id", "953");
        Activity quoted = AppRunner.launch(intent);
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.webView(quoted.getWindow().getDecorView()) != null));
        WebView web = AppRunner.webView(quoted.getWindow().getDecorView());
        // Robolectric's WebView runs no script: the test asks for the content as the page's WebReady does
        ((AnswerWebJsHandler) shadowOf(web).getJavascriptInterface("MMCWKEventClient")).requestContent();
        AppRunner.idle();
        assertEquals("WebFillContent(\"<p>他说'先稳住'，\\\"下半年\\\"再换。<\\/p>\\n<a href=\\\"\\/s?q=%22\\\">详情<\\/a>\");",
                shadowOf(web).getLastEvaluatedJavascript());

        // 953 is newer than 951 in their topic's list: its 下一个回答 opens 951
        assertTrue(AppRunner.click(quoted.getString(R.string.topic_answer_detail_fragment_next)));
        assertEquals("951", AppRunner.nextStarted(TopicAnswerDetailActivity.class, 5000).getStringExtra("extra_topic_answer_id"));
    }
}
