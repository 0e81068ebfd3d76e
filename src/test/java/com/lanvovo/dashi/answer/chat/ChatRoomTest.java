package com.lanvovo.dashi.answer.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.answer.ConsultRoomTypeEnum;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.State;

/**
 * Chatting with a master in a consult room (/answer/chat_room with the extras AnswerRouter.openChatRoom
 * passes) over the room's websocket: the room's history shows, a text the user sends reaches the server and
 * comes back into the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    private static final String ME = "100001";
    private static final String TEACHER = "100002";

    @Test
    public void historyShowsAndASentTextComesBack() {
        State state = AppRunner.server().state();
        UserLoginStore.setToken(state.issueToken(ME));
        UserLoginStore.setUid(ME);

        // an open pre-consult room with the teacher (the ask page), and the teacher's greeting
        JsonObject room = new JsonObject();
        room.addProperty("room_id", "r7001");
        room.addProperty("from_uid", ME);
        room.addProperty("to_uid", TEACHER);
        room.addProperty("free", false);
        room.addProperty("status", 1);
        room.addProperty("create_time", state.now() - 60);
        state.insert("rooms", room);
        String greeting = "您好，请说说您想问的事";
        JsonObject hello = new JsonObject();
        hello.addProperty("room_id", "r7001");
        hello.addProperty("from_uid", TEACHER);
        hello.addProperty("to_uid", ME);
        hello.addProperty("msg_type", 1);
        hello.addProperty("content", greeting);
        hello.addProperty("create_time", state.now() - 30);
        state.insert("chat_messages", hello);

        ARouter.getInstance().build("/answer/chat_room")
                .withString("extra_from_uid", ME)
                .withString("extra_room_id", "r7001")
                .withSerializable("extra_consult_room_type", ConsultRoomTypeEnum.PRE)
                .navigation(AppRunner.app());
        Activity page = AppRunner.next(30000);
        assertNotNull("consult room page", page);
        List<String> shown = AppRunner.waitForTexts(30000, greeting);
        assertTrue("history in " + shown, shown.contains(greeting));

        String question = "我明年适合换工作吗？";
        ChatSteps.send(page, question);
        // the input box holds the text until it is sent: wait for it in the room's list
        shown = AppRunner.waitForTexts(30000, t -> AppRunner.textsIn(page.findViewById(R.id.tea_list)).contains(question));
        List<JsonObject> sent = state.where("chat_messages",
                m -> "r7001".equals(State.str(m, "room_id")) && ME.equals(State.str(m, "from_uid")));
        assertEquals(1, sent.size());
        assertEquals(question, State.str(sent.get(0), "content"));
        assertEquals(TEACHER, State.str(sent.get(0), "to_uid"));
        assertTrue("sent text in " + shown, shown.contains(question));
    }
}
