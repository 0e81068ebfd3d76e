/*
 * Reads the master's reviews and on-air live straight from the server state, then checks the
 * room's card and title bar against them. The review count is located by its text and confirmed by
 * its parent's id before the tap, and the live check compares the started intent's live id with
 * the seeded one.
 */
package com.lanvovo.dashi.answer.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.evaluate.activity.TeacherEvaluateListActivity;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.service.live.LiveInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import standin.server.State;

/**
 * In a free room with 周大师, tapping the reviews on his card opens his reviews as the server holds them
 * (on /answer/teacher_evaluation, the answer module's page).
 * He is live (seed: his live on air), so the room's title bar shows 直播中, which opens his live.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class FreeRoomReviewsTest {

    @Test
    public void theCardsReviewsOpenTheMastersReviews() {
        State state = AppRunner.server().state();
        // One uid, looked up by nickname, keys both the reviews and the live lookup below.
        String master = State.str(state.find("users", "nickname", "周大师"), "uid");
        List<String> his = state.where("evaluations", e -> master.equals(State.str(e, "teacher_uid"))).stream()
                .map(e -> State.str(e, "content")).collect(Collectors.toList());

        Activity room = ChatSteps.roomFromMasterPage("13800009931", "周大师");
        // the card's reviews: his review count, tapped
        View root = room.getWindow().getDecorView();
        // The card shows the count as bare digits, so any view holding the same number could
        // match; the parent id check a few lines down rules that out.
        String count = String.valueOf(his.size());
        assertTrue(AppRunner.waitUntil(15000, () -> ChatSteps.find(root, count) != null));
        TextView shown = ChatSteps.find(root, count);
        View reviews = (View) shown.getParent();
        assertEquals(R.id.ll_comments, reviews.getId());
        // The tap goes to the ll_comments container, not to the count text itself.
        AppRunner.tap(reviews);
        Activity page = AppRunner.launchNext(TeacherEvaluateListActivity.class, 10000);
        assertNotNull("his reviews", page);
        View list = page.getWindow().getDecorView();
        // This wait's result is ignored; the assertion below reports both lists if they differ,
        // and it also fails when the master has no reviews.
        AppRunner.waitUntil(10000, () -> AppRunner.textsIn(list).containsAll(his));
        List<String> texts = AppRunner.textsIn(list);
        assertTrue(his + " in " + texts, !his.isEmpty() && texts.containsAll(his));

        TextView living = ChatSteps.find(root, room.getString(R.string.base_text_living));
        assertTrue("直播中 shown", living != null && living.isShown());
        AppRunner.tap(living);
        Intent live = AppRunner.nextStarted(AudioLiveRoomActivity.class, 10000);
        assertNotNull("his live", live);
        // The expected live is this master's first one with status 1.
        String onAir = State.str(state.where("lives", l -> master.equals(State.str(l, "uid")) && State.num(l, "status") == 1).get(0), "id");
        assertEquals(onAir, ((LiveInfoModel) live.getSerializableExtra("extra_live_info")).getId());
    }
}
