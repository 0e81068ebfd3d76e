package com.lanvovo.dashi.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.topic.answer.activity.TopicAnswerDetailActivity;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/**
 * T10: a user who logged in by phone comments on an answer from its page's bottom bar (the page opened as the topic
 * pages open it, TopicService.routerTopicAnswerDetail): the comment is stored on the answer and shown in its list.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class AnswerCommentTest {

    private static final String TEXT = "说得在理，我再等等看。";

    @Test
    public void aCommentOnAnAnswerIsStoredAndShown() {
        State state = AppRunner.server().state();
        LoginSteps.homeAfterLogin("13800000001");
        ((TopicService) ServiceRouter.getService("/topics/main")).routerTopicAnswerDetail("951");
        Activity page = AppRunner.launchNext(TopicAnswerDetailActivity.class, 5000);
        assertTrue(AppRunner.waitForTexts(10000, "今年换工作合适吗？").contains("今年换工作合适吗？"));

        AppRunner.tap(page.findViewById(R.id.comment_comment_text));
        ((EditText) page.findViewById(R.id.comment_comment_input)).setText(TEXT);
        AppRunner.tap(page.findViewById(R.id.comment_comment_pub));
        assertTrue(AppRunner.waitUntil(10000, () -> state.find("comments", "content", TEXT) != null));
        assertEquals("951", State.str(state.find("comments", "content", TEXT), "target_id"));
        assertEquals("100001", State.str(state.find("comments", "content", TEXT), "uid"));
        assertTrue(AppRunner.texts().toString(), AppRunner.waitForTexts(10000, TEXT).contains(TEXT));
    }
}
