package com.lanvovo.dashi.answer.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.base.SexEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import standin.server.State;

/**
 * The consult room's bazi tool opens the birth-data page (/answer/eight_tray, for a result); a missing
 * gender is refused, and the birth time and gender entered go back to the room, which sends the chart and shows its
 * card.
 */
@RunWith(RobolectricTestRunner.class)
public class EightTrayTest {

    private static final String ME = "100001";

    @Test
    public void theBirthDataEnteredGoesBackToTheRoom() {
        State state = AppRunner.server().state();
        // 小林 logs in by phone from the start, opens 周大师's page from the Consult tab and chats with him privately
        Activity page = ChatSteps.roomFromMasterPage(State.str(state.user(ME), "phone"), "周大师");
        String roomId = page.getIntent().getStringExtra("extra_room_id");
        // the tool box's bazi entry
        TextView tool = ChatSteps.find(page.getWindow().getDecorView(), page.getString(R.string.answer_chat_tool_bazi_analysis));
        assertNotNull("bazi tool", tool);
        tool.performClick();
        Intent started = AppRunner.nextStarted(5000);
        assertNotNull("eight tray page", started);
        Activity tray = AppRunner.launch(started);

        // no gender chosen: refused
        ChatSteps.find(tray.getWindow().getDecorView(), tray.getString(R.string.answer_eight_tray_confirm)).performClick();
        assertEquals(tray.getString(R.string.answer_eight_tray_gender_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(!tray.isFinishing());

        ((DatePicker) tray.findViewById(R.id.eight_tray_date)).updateDate(1990, Calendar.MAY, 20);
        TimePicker time = tray.findViewById(R.id.eight_tray_time);
        time.setCurrentHour(22);
        time.setCurrentMinute(10);
        ChatSteps.find(tray.getWindow().getDecorView(), tray.getString(R.string.base_user_sex_male)).performClick();
        ChatSteps.find(tray.getWindow().getDecorView(), tray.getString(R.string.answer_eight_tray_confirm)).performClick();
        assertTrue(tray.isFinishing());
        ShadowActivity shadow = shadowOf(tray);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Calendar birth = Calendar.getInstance();
        birth.clear();
        birth.set(1990, Calendar.MAY, 20, 22, 10, 0);
        Intent data = shadow.getResultIntent();
        assertEquals(birth.getTimeInMillis() / 1000, data.getLongExtra("extra_birthday", -1));
        assertEquals(SexEnum.MALE.getCode(), data.getIntExtra("extra_gender", -1));

        // the room takes the result within its message allowance and sends the bazi chart to the master
        shadowOf(page).receiveResult(started, Activity.RESULT_OK, data);
        assertTrue("bazi message stored", AppRunner.waitUntil(10000, () -> !state.where("chat_messages",
                m -> roomId.equals(State.str(m, "room_id")) && ME.equals(State.str(m, "from_uid"))
                        && State.num(m, "msg_type") == 30).isEmpty()));
        JsonObject sent = state.where("chat_messages", m -> roomId.equals(State.str(m, "room_id"))
                && State.num(m, "msg_type") == 30).get(0);
        assertEquals(birth.getTimeInMillis() / 1000, State.num(sent, "time"));
        assertEquals(SexEnum.MALE.getCode(), State.num(sent, "sex"));

        // the chart comes back into the room as its card: the birth time as entered and the gender
        String line = "1990-05-20 22:10 男";
        View list = page.findViewById(R.id.tea_list);
        assertTrue("chart card in the room", AppRunner.waitUntil(10000,
                () -> ChatSteps.find(list, "八字排盘") != null && ChatSteps.find(list, line) != null));
    }
}
