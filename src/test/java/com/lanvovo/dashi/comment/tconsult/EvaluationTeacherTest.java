package com.lanvovo.dashi.comment.tconsult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.comment.CommentRouter;
import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.service.login.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** H12: rating the teacher after a consult room: an empty text is refused, four stars and a text are stored and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTeacherTest {

    private static JsonObject roomRating(StandInServer server) {
        for (JsonObject row : server.state().table("evaluations")) {
            if (row.has("source_id") && "r9001".equals(row.get("source_id").getAsString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void aRatingNeedsStarsAndIsStoredForTheTeacher() throws Exception {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");

        User teacher = new User();
        teacher.setId("100003");
        teacher.setNickname("陈老师");
        // as the consult room opens it when the user rates the teacher: room type 10002 and the room id
        CommentRouter.openEvaluateTeacher(10002, "r9001", null, "感情咨询", "想问问感情方面", teacher);
        Intent opened = AppRunner.nextStarted(5000);
        assertNotNull(opened);
        assertEquals("com.lanvovo.dashi.comment.tconsult.activity.EvaluationTeacherActivity", opened.getComponent().getClassName());
        Activity page = AppRunner.launch(opened);
        assertTrue(AppRunner.texts().toString(), AppRunner.texts().contains("陈老师"));

        // the stars start on the top rating, so an empty text is what the page refuses
        page.findViewById(R.id.commit).performClick();
        AppRunner.idle();
        assertEquals(page.getString(R.string.answer_ask_not_input_evaluation_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(null, roomRating(server));

        ((EditText) page.findViewById(R.id.evaluate_content)).setText("很耐心，分析到位");
        ((ViewGroup) page.findViewById(R.id.zhunque_star)).getChildAt(3).performClick();
        page.findViewById(R.id.commit).performClick();
        AppRunner.waitUntil(5000, () -> roomRating(server) != null);
        JsonObject rating = roomRating(server);
        assertNotNull(rating);
        assertEquals("100003", rating.get("teacher_uid").getAsString());
        assertEquals(4, rating.get("score").getAsInt());
        assertEquals("很耐心，分析到位", rating.get("content").getAsString());
        AppRunner.waitUntil(5000, page::isFinishing);
        assertEquals(page.getString(R.string.answer_ask_evaluation_commit_success), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
