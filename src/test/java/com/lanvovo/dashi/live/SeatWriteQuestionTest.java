package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.room.upseat.UpseatApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/**
 * 小林 (100001), seated in 周大师's room without a question (she applies for the paid seat, the host
 * takes her up), opens her question card from the room's question row; its 去填写问题 opens the seat question page
 * (/live/live_up_apply_for) for her application. The page holds her application's birth date; an empty
 * question is refused, the one she writes is kept on her seat (she stays seated) and shows on her row and her card.
 * 周大师 ends her turn as a question he can't answer: she is told so (问题无法解答) once, over the call's end
 * notice; closing that notice afterwards tells her no more. The guest seated after her then takes the question row,
 * and a tap on the row opens that guest's card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SeatWriteQuestionTest {

    @Test
    public void aSeatedGuestWritesHerQuestionFromHerCard() {
        Activity room = LiveRoomSteps.seatedInRoom();
        State st = AppRunner.server().state();
        String applyId = State.str(st.find("seats", "uid", "100001"), "id");
        assertTrue(AppRunner.waitUntil(5000, () -> room.findViewById(R.id.ll_question) != null && room.findViewById(R.id.ll_question).isShown()
                && room.findViewById(R.id.ll_question).getHeight() > 0));
        AppRunner.tap(room.findViewById(R.id.ll_question));

        String write = room.getString(R.string.live_write_question);
        assertTrue(AppRunner.waitUntil(5000, () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString().endsWith(write)));
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.content));
        Intent page = AppRunner.nextStarted(5000);
        assertNotNull("去填写问题 opens a page", page);
        assertEquals(UpseatApplyActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(applyId, page.getStringExtra("extra_apply_id"));
        assertEquals("501", page.getStringExtra("extra_l_id"));

        AppRunner.cover(room);
        Activity form = AppRunner.launch(page);
        assertTrue(AppRunner.waitForTexts(5000, "1995-05-01").contains("1995-05-01"));
        AppRunner.tap(form.findViewById(R.id.up_apply_submit));
        assertEquals(form.getString(R.string.live_up_apply_question_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.up_apply_question)).setText("今年适合换工作吗");
        AppRunner.tap(form.findViewById(R.id.up_apply_submit));
        assertTrue(AppRunner.waitUntil(5000, form::isFinishing));
        shadowOf(room).receiveResult(page, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        AppRunner.closeFinished();
        JsonObject seat = st.find("seats", "uid", "100001");
        assertEquals("sit", State.str(seat, "status"));
        assertEquals("今年适合换工作吗", State.str(seat, "issue"));

        String asked = room.getString(R.string.live_room_question_text, "今年适合换工作吗");
        assertTrue(AppRunner.waitForTexts(5000, asked).contains(asked));
        assertTrue(AppRunner.click(room.getString(R.string.base_my_know_the)));
        AppRunner.tap(room.findViewById(R.id.ll_question));
        assertTrue(AppRunner.waitUntil(5000, () -> ShadowDialog.getLatestDialog().isShowing()
                && asked.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText())));

        // 陈老师 (100003) sits after her
        JsonObject next = new JsonObject();
        next.addProperty("id", st.nextId("seats"));
        next.addProperty("lid", "501");
        next.addProperty("live_id", "501");
        next.addProperty("uid", "100003");
        next.addProperty("issue", "想问事业");
        next.addProperty("status", "sit");
        st.insert("seats", next);
        LiveRoomSteps.othersCall("100002", "/v1/apply_review_with_cause", "lid", "501", "apply_id", applyId, "cause_type", "1",
                "cause", "无法解答这个问题");
        String told = room.getString(R.string.live_room_leave_cannot_answer_title);
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.texts().contains(told) && ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.vTime) != null)));
        assertTrue(AppRunner.click(room.getString(R.string.base_confirm)));
        assertTrue(AppRunner.click(room.getString(R.string.base_confirm)));
        assertFalse(AppRunner.texts().contains(told));

        // 陈老师's question takes the row; a tap on the row opens her card
        String hers = room.getString(R.string.live_room_question_text, "想问事业");
        assertTrue(AppRunner.waitForTexts(5000, hers).contains(hers));
        AppRunner.tap(room.findViewById(R.id.ll_question));
        assertTrue(AppRunner.waitUntil(5000, () -> ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString().contains("想问事业")));
    }
}
