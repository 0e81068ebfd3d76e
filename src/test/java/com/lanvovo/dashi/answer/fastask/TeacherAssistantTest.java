package com.lanvovo.dashi.answer.fastask;

import static com.lanvovo.dashi.AppRunner.sleep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.ChatActivity;
import com.lanvovo.dashi.service.answer.ConsultRoomTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.server.State;

/**
 * The assistant's intake (/answer/teacher_assistant), opened from the intake entry of an assistant's page: the
 * script's options load, picking one asks for a description, an empty one is refused, and committing creates a
 * pre-consult room with the master, stores the choice and the text on it, and opens the room on its ask page.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherAssistantTest {

    private static final String ME = "100001";
    private static final String TEACHER = "100003";

    @Test
    public void anOptionAndADescriptionOpenAPreConsultRoom() {
        State state = AppRunner.server().state();
        // 小林 logs in by phone from the start and opens the page of 陈老师, an assistant with pre-sales, from her row
        // on the Consult tab: its intake entry
        Activity master = AnswerSteps.masterPage(State.str(state.user(ME), "phone"), "陈老师");
        String entry = "先聊聊你的情况\n助理免费帮你找对老师";
        assertTrue("intake entry: " + AppRunner.texts(), AppRunner.waitForTexts(30000, entry).contains(entry));
        AppRunner.tap(master.findViewById(com.lanvovo.dashi.ucenter.R.id.pre_sales));
        Activity page = AppRunner.next(10000);
        assertNotNull("assistant page", page);
        List<String> texts = AppRunner.waitForTextsWithClock(10000, "事业财运", "感情婚姻"); // the home under it shows 事业财运 too
        assertTrue("options in " + texts, texts.contains("事业财运") && texts.contains("感情婚姻"));

        clickWithClock("事业财运");
        assertEquals("asks for a description", View.VISIBLE, page.findViewById(R.id.input_layout).getVisibility());

        String send = page.getString(R.string.base_send);
        clickWithClock(send);
        assertEquals(page.getString(R.string.answer_ask_send_not_content_tip), ShadowToast.getTextOfLatestToast());

        String description = "想跳槽，但不知道时机对不对";
        ((EditText) page.findViewById(R.id.input_edit_text)).setText(description);
        clickWithClock(send);
        clickWithClock(page.getString(R.string.answer_complain_submit));

        Intent room = AppRunner.nextStarted(10000);
        assertNotNull("consult room opened", room);
        assertEquals(ChatActivity.class.getName(), room.getComponent().getClassName());
        JsonObject created = state.find("rooms", "room_id", room.getStringExtra("extra_room_id"));
        assertNotNull("room on the server", created);
        assertEquals(ME, State.str(created, "from_uid"));
        assertEquals(TEACHER, State.str(created, "to_uid"));
        assertEquals("home_page", State.str(created, "source"));
        assertEquals("事业财运", State.str(created, "tag"));
        assertEquals(description, State.str(created, "description"));
        assertEquals(ConsultRoomTypeEnum.PRE, room.getSerializableExtra("extra_consult_room_type"));

        // the pre-consult room's page: the ask page, with its input
        Activity roomPage = AppRunner.launch(room);
        assertTrue(((FragmentActivity) roomPage).getSupportFragmentManager().getFragments().get(0) instanceof ChatActivity.RoomFragment);
        assertTrue("input shows", roomPage.findViewById(R.id.input_edit_text).isShown());
    }

    /** Taps the shown view with the text, the app's clock moved past its tap throttle. */
    private static void clickWithClock(String text) {
        sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(text + " in " + AppRunner.texts(), AppRunner.click(text));
    }
}
