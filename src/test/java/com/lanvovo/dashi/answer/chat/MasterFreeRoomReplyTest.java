package com.lanvovo.dashi.answer.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.live.LiveRoomSteps;
import com.lanvovo.dashi.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/**
 * 小林 asks in 周大师's free room; he logs in, opens 消息 → her room and replies. The reply is his: kept
 * from him and passed to her app as the master's, drawn on his side of his page, whose input is open to him with no
 * free-message allowance of hers, and his 消息 row does not read his own reply as unread.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp") // tall enough for the Message tab's entries and the room row
public class MasterFreeRoomReplyTest {

    @Test
    public void aMastersReplyInAUsersFreeRoomIsHis() throws Exception {
        State state = AppRunner.server().state();
        // 小林's app: her free room with 周大师 and her question in it
        String roomId = JsonParser.parseString(LiveRoomSteps.othersCall("100001", "/v1/freechat/create", "teacher_uid", "100002"))
                .getAsJsonObject().getAsJsonObject("data").get("room_id").getAsString();
        ChatSteps.MasterApp asker = new ChatSteps.MasterApp("100001", roomId);
        JsonObject question = new JsonObject();
        question.addProperty("msg_type", 1);
        String ask = "大师，我今年适合换工作吗";
        question.addProperty("content", ask);
        asker.send(question);
        assertTrue(AppRunner.waitUntil(5000, () -> state.where("chat_messages", m -> roomId.equals(State.str(m, "room_id"))).size() == 1));

        // 周大师 logs in, opens 消息 → her room and replies
        Activity home = LoginSteps.homeAfterLogin("13800000002");
        AppRunner.tap(home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_message));
        assertTrue(AppRunner.waitForTexts(5000, "小林").contains("小林"));
        String unread = unread(home);
        assertTrue(AppRunner.click("小林"));
        Activity room = AppRunner.launchNext(ChatActivity.class, 10000);
        assertTrue(AppRunner.waitUntil(15000, () -> AppRunner.textsIn(room.findViewById(R.id.tea_list)).contains(ask)));
        String reply = "您好，我看到了，请说说您的生辰";
        ChatSteps.send(room, reply);

        // kept from him, and her app gets it as the master's
        assertTrue(AppRunner.waitUntil(10000, () -> state.where("chat_messages", m -> reply.equals(State.str(m, "content"))).size() == 1));
        JsonObject kept = state.where("chat_messages", m -> reply.equals(State.str(m, "content"))).get(0);
        assertEquals("100002", State.str(kept, "from_uid"));
        assertEquals("100001", State.str(kept, "to_uid"));
        assertTrue(AppRunner.waitUntil(5000, () -> asker.received.stream().anyMatch(f -> "sendMsg".equals(State.str(f, "type"))
                && reply.equals(State.str(f.getAsJsonObject("data"), "content")) && State.num(f.getAsJsonObject("data"), "is_me") == 0)));
        asker.close();
        // drawn on his side of his page (the sender's row, answer_chat_text_msg_sender_item), hers on hers; his input
        // is open, with no allowance of hers (剩余N条免费消息) nor the freeze tip a user gets (大师已暂停聊天)
        assertTrue(ChatSteps.row(room, "his reply", h -> AppRunner.textsIn(h.itemView).contains(reply)).findViewById(R.id.chat_content_bg) != null);
        assertNull(ChatSteps.row(room, "her question", h -> AppRunner.textsIn(h.itemView).contains(ask)).findViewById(R.id.chat_content_bg));
        assertNull(ChatSteps.input(room).getHint());

        // back on 消息 (shown anew): his row ends with his reply, which adds nothing unread to her question
        room.onBackPressed();
        AppRunner.closeFinished();
        AppRunner.tap(home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_mine));
        AppRunner.tap(home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_message));
        assertTrue(AppRunner.waitForTexts(10000, reply).contains(reply));
        assertEquals(unread, unread(home));
    }

    /** The unread count the 消息 row of the room shows. */
    private static String unread(Activity home) {
        TextView count = home.findViewById(com.lanvovo.dashi.message.R.id.free_chat_unread);
        return count.isShown() ? count.getText().toString() : "";
    }
}
