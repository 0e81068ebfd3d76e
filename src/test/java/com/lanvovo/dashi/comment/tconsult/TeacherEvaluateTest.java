package com.lanvovo.dashi.comment.tconsult;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.comment.CommentConstants;
import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.comment.tconsult.activity.TeacherEvaluateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;

/** A teacher's reviews with their tags; tapping a tag shows only the reviews carrying it, tapping it again shows all. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class TeacherEvaluateTest {

    @Test
    public void theReviewsFollowTheChosenTag() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");

        // the extras CommentRouter.openTeacherEvaluation puts on /comment/teacher_evaluation: the teacher's uid, no tag
        Intent opened = new Intent(AppRunner.app(), TeacherEvaluateActivity.class)
                .putExtra(CommentConstants.CommentExtraKeys.EXTRA_TEACHER_UID, "100002");
        // The activity is started from the intent directly rather than through the router, so only
        // the uid extra is present.
        Activity page = AppRunner.launch(opened);

        String accurate = page.getString(R.string.comment_tag_text, "分析准确", 1);
        String quick = page.getString(R.string.comment_tag_text, "回复及时", 2);
        // The list loads asynchronously, so the test waits until both review texts show before it
        // checks the chips.
        List<String> texts = AppRunner.waitForTexts(5000, t -> t.contains("分析得很准，很耐心") && t.contains("回复很及时"));
        assertTrue(texts.toString(), texts.contains(accurate));
        assertTrue(texts.contains(quick));
        assertTrue(texts.contains("分析得很准，很耐心"));
        assertTrue(texts.contains("回复很及时"));
        // The title's count of 2 equals the number of reviews shown with no tag chosen.
        assertTrue("title: " + texts, texts.contains(page.getString(R.string.comment_teacher_evaluate_count, 2)));

        assertTrue(AppRunner.click(accurate));
        // The test waits for the untagged review to disappear rather than sleeping, because the
        // filtered list arrives asynchronously.
        texts = AppRunner.waitForTexts(5000, t -> !t.contains("回复很及时"));
        assertTrue(texts.toString(), texts.contains("分析得很准，很耐心"));
        assertFalse(texts.contains("回复很及时"));

        // The same chip clicked again drops the filter, and both reviews come back.
        assertTrue(AppRunner.click(accurate));
        texts = AppRunner.waitForTexts(5000, t -> t.contains("回复很及时"));
        assertTrue(texts.toString(), texts.contains("回复很及时"));
        assertTrue(texts.contains("分析得很准，很耐心"));
    }
}
