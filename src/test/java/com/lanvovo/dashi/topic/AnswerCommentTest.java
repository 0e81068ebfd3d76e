package com.lanvovo.dashi.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.comment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import standin.server.State;

/**
 * A user who logged in by phone opens a topic he follows from the Me tab's collections, then an answer on the
 * topic's page, and comments on it from the answer page's bottom bar: the comment is stored on the answer and shown in
 * its list.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class AnswerCommentTest {

    private static final String TEXT = "说得在理，我再等等看。";

    @Test
    public void aCommentOnAnAnswerIsStoredAndShown() {
        State state = AppRunner.server().state();
        // seed: 小林 follows topic 902, which 周大师 answered (952)
        Activity page = TopicSteps.answerFromFollowedTopic("高塔是破旧立新，先稳住心态。");
        // on the answer page's own views (the pages under it show the topic too)
        ArrayList<View> shown = new ArrayList<>();
        assertTrue(AppRunner.waitUntil(10000, () -> {
            page.getWindow().getDecorView().findViewsWithText(shown, "塔罗牌抽到高塔怎么看", View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        }));

        // the comment bar stands at the foot of the screen, under the answer and its comments
        View bar = page.findViewById(R.id.comment_bottom_info);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        assertEquals(page.getWindow().getDecorView().getHeight(), at[1] + bar.getHeight());
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(page.getString(R.string.comment_bottom_bar_view_text)));
        ((EditText) page.findViewById(R.id.comment_comment_input)).setText(TEXT);
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(page.getString(R.string.base_send)));
        assertTrue(AppRunner.waitUntil(10000, () -> state.find("comments", "content", TEXT) != null));
        assertEquals("952", State.str(state.find("comments", "content", TEXT), "target_id"));
        assertEquals("100001", State.str(state.find("comments", "content", TEXT), "uid"));
        assertTrue(AppRunner.texts().toString(), AppRunner.waitForTexts(10000, TEXT).contains(TEXT));
    }
}
