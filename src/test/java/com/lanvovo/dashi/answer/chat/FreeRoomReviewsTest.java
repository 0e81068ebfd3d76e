package com.lanvovo.dashi.answer.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.comment.tconsult.activity.TeacherEvaluateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import standin.server.State;

/** Issue 47: in a free room with 周大师, tapping the reviews on his card opens his reviews as the server holds them. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class FreeRoomReviewsTest {

    @Test
    public void theCardsReviewsOpenTheMastersReviews() {
        State state = AppRunner.server().state();
        String master = State.str(state.find("users", "nickname", "周大师"), "uid");
        List<String> his = state.where("evaluations", e -> master.equals(State.str(e, "teacher_uid"))).stream()
                .map(e -> State.str(e, "content")).collect(Collectors.toList());

        Activity room = ChatSteps.roomFromMasterPage("13800009931", "周大师");
        // the card's reviews: his review count, tapped
        View root = room.getWindow().getDecorView();
        String count = String.valueOf(his.size());
        assertTrue(AppRunner.waitUntil(15000, () -> ChatSteps.find(root, count) != null));
        TextView shown = ChatSteps.find(root, count);
        View reviews = (View) shown.getParent();
        assertEquals(R.id.ll_comments, reviews.getId());
        AppRunner.tap(reviews);
        Activity page = AppRunner.launchNext(TeacherEvaluateActivity.class, 10000);
        assertNotNull("his reviews", page);
        View list = page.getWindow().getDecorView();
        AppRunner.waitUntil(10000, () -> AppRunner.textsIn(list).containsAll(his));
        List<String> texts = AppRunner.textsIn(list);
        assertTrue(his + " in " + texts, !his.isEmpty() && texts.containsAll(his));
    }
}
