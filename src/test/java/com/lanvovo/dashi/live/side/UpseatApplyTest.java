/*
 * Drives the mic-seat application page as a viewer, launched with the room extras the test puts on
 * the intent. Submits are rejected first for a missing question, then for a missing birth date,
 * and each rejection is checked through the latest toast. Once a date is picked the submit
 * finishes the page with RESULT_OK. The test then checks that the server holds exactly one seat
 * row for live 501 and user 100001, with the typed question, and that the returned ApplySeatModel
 * carries that row's id.
 */
package com.lanvovo.dashi.live.side;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.upseat.ApplySeatModel;
import com.lanvovo.dashi.live.room.upseat.UpseatApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

/**
 * A viewer applies for a mic seat on /live/live_up_apply_for with the extras LiveApplyManager.openLiveUpApply
 * passes; a question and a birth date are required, and the application is queued on the server and handed
 * back to the room under extra_apply_seat_info.
 */
@RunWith(RobolectricTestRunner.class)
public class UpseatApplyTest {

    @Test
    public void aViewerQueuesForTheMicWithAQuestionAndABirthDate() {
        StandInServer server = AppRunner.server();
        // Signs in as 100001 before the page opens, so the seat the server records belongs to this
        // viewer; the where() filter below matches on that uid.
        AppRunner.signIn("100001");

        Intent intent = new Intent(AppRunner.app(), UpseatApplyActivity.class);
        intent.putExtra("extra_l_id", "501");
        intent.putExtra("extra_u_id", "100002");
        intent.putExtra("extra_live_id", "501");
        intent.putExtra("extra_live_theme", "周大师聊八字");
        // An empty question extra leaves the question field blank, so the first submit runs into
        // the question check.
        intent.putExtra("extra_live_question", "");
        Activity page = AppRunner.launch(intent);
        assertTrue(AppRunner.texts().contains("周大师聊八字"));

        page.findViewById(R.id.up_apply_submit).performClick();
        // The question is checked before the birth date: with both empty, the toast names the
        // question.
        assertEquals(page.getString(R.string.live_up_apply_question_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.up_apply_question)).setText("今年换工作合适吗");
        page.findViewById(R.id.up_apply_submit).performClick();
        assertEquals(page.getString(R.string.base_birth_tip), ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.up_apply_birth).performClick();
        AppRunner.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 5 is June; the page showing 1990-06-15
        // proves the pick reached it.
        picker.updateDate(1990, 5, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle();
        assertTrue(AppRunner.texts().contains("1990-06-15"));

        page.findViewById(R.id.up_apply_submit).performClick();
        // waitUntil's result is not asserted here; the isFinishing assertion on the next line
        // fails if the page never closed.
        AppRunner.waitUntil(5000, page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        ApplySeatModel result = (ApplySeatModel) shadowOf(page).getResultIntent().getSerializableExtra("extra_apply_seat_info");
        List<JsonObject> seats = server.state().where("seats", s -> "501".equals(s.get("lid").getAsString())
                && "100001".equals(s.get("uid").getAsString()));
        assertEquals(1, seats.size());
        assertEquals("今年换工作合适吗", seats.get(0).get("issue").getAsString());
        // The id links the model handed back to the room with the row the server queued.
        assertEquals(seats.get(0).get("id").getAsString(), result.getId());
    }
}
