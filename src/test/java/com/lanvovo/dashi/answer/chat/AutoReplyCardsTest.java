package com.lanvovo.dashi.answer.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.service.live.LiveInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.State;

/**
 * In 小林's free room with 周大师 come automatic replies (kind 26): a live recommendation, a recommended
 * master and the questions by tag (ask_tags). Each shows as its card: the live's button opens the live, the master's
 * opens a room with him, a tag shows its questions, a tapped question is the user's message the master receives; a later
 * message still shows, and the room opens again with them. The room's 猜你想问 opens the server's card of
 * questions by tag; a tag shows its questions, a tapped one is the user's message the master receives. The
 * card of questions is as high as what it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoReplyCardsTest {

    private static final String ME = "100001";
    private static final String MASTER = "100002";

    @Test
    public void theAutomaticRepliesShowAsCardsAndOpenWhatTheyOffer() throws Exception {
        State state = AppRunner.server().state();
        Activity room = ChatSteps.roomFromMasterPage(State.str(state.user(ME), "phone"), "周大师");
        ChatSteps.MasterApp master = new ChatSteps.MasterApp(MASTER, room.getIntent().getStringExtra("extra_room_id"));
        master.send(reply("{step: 'live_recommend', text: '陈老师正在直播', live_info: {id: '502'}}"));
        master.send(reply("{step: 'teacher_recommend', text: '为你推荐', teacher: {id: '100003'}}"));
        master.send(reply("{step: 'ask_tags', text: '猜您想问', tags: [{name: '感情', list: [{id: '1', ask: '他还爱我吗'}]},"
                + " {name: '事业', list: [{id: '2', ask: '今年适合跳槽吗'}]}]}"));
        JsonObject text = new JsonObject();
        text.addProperty("msg_type", 1);
        text.addProperty("content", "稍后再聊");
        master.send(text);
        ChatSteps.row(room, "later text", h -> ChatSteps.find(h.itemView, "稍后再聊") != null);

        View live = ChatSteps.row(room, R.id.tv_live_title);
        assertTrue(AppRunner.textsIn(live).toString(), AppRunner.textsIn(live).contains("塔罗情感夜话"));
        AppRunner.tap(ChatSteps.find(live, room.getString(R.string.answer_ask_go)));
        Intent opened = AppRunner.nextStarted(AudioLiveRoomActivity.class, 5000);
        assertNotNull("the live", opened);
        assertEquals("502", ((LiveInfoModel) opened.getSerializableExtra("extra_live_info")).getId());

        View teacher = ChatSteps.row(room, R.id.tea_nickname);
        assertTrue(AppRunner.textsIn(teacher).toString(), AppRunner.textsIn(teacher).contains("陈老师"));
        AppRunner.tap(ChatSteps.find(teacher, room.getString(R.string.answer_platform_recommend_consult)));
        Intent other = AppRunner.nextStarted(ChatActivity.class, 10000);
        assertNotNull("a room with 陈老师", other);
        assertEquals("100003", State.str(state.find("rooms", "room_id", other.getStringExtra("extra_room_id")), "to_uid"));

        View asks = ChatSteps.row(room, R.id.rv_tag);
        View questions = asks.findViewById(R.id.rv_list);
        assertEquals(List.of("他还爱我吗"), AppRunner.textsIn(questions));
        // the card is as high as what it holds (its tags' row and its questions), no empty bands
        RecyclerView tags = asks.findViewById(R.id.rv_tag), asked = (RecyclerView) questions;
        assertEquals(tags.getLayoutManager().getDecoratedBottom(tags.getChildAt(0))
                + asked.getLayoutManager().getDecoratedBottom(asked.getChildAt(asked.getChildCount() - 1)), asks.getHeight());
        AppRunner.tap(ChatSteps.find(asks.findViewById(R.id.rv_tag), "事业"));
        assertTrue(AppRunner.textsIn(questions).toString(),
                AppRunner.waitUntil(5000, () -> AppRunner.textsIn(questions).equals(List.of("今年适合跳槽吗"))));
        // the tapped question is the user's message in the room (the sender's bubble), and the master's app receives it
        AppRunner.tap(ChatSteps.find(questions, "今年适合跳槽吗"));
        ChatSteps.row(room, "question sent", h -> h.itemView.findViewById(R.id.chat_content_bg) != null && ChatSteps.find(h.itemView, "今年适合跳槽吗") != null);
        assertTrue(master.received.toString(), AppRunner.waitUntil(5000, () -> master.received.stream().anyMatch(f -> f.get("data") instanceof JsonObject
                && ME.equals(State.str(f.getAsJsonObject("data"), "from_uid")) && f.getAsJsonObject("data").toString().contains("今年适合跳槽吗"))));

        // 猜你想问: the server's card of questions by tag (seed guess_questions); a tag shows its questions, a tapped one is the user's message
        TextView tip = ChatSteps.find(room.getWindow().getDecorView(), room.getString(R.string.answer_chat_guess_you_want));
        assertTrue("猜你想问 shown", AppRunner.waitUntil(15000, () -> tip.isShown()));
        AppRunner.tap(tip);
        View card = room.findViewById(R.id.cl_guess_you_want);
        assertTrue(AppRunner.textsIn(card).toString(), AppRunner.waitUntil(15000,
                () -> AppRunner.textsIn(card).containsAll(List.of("感情", "事业", "我和他还有复合的可能吗", "今年我的正缘会出现吗"))));
        AppRunner.tap(ChatSteps.find(card.findViewById(R.id.rv_tag), "事业"));
        assertTrue(AppRunner.textsIn(card).toString(), AppRunner.waitUntil(15000,
                () -> AppRunner.textsIn(card.findViewById(R.id.rv_list)).equals(List.of("现在适合换工作吗"))));
        AppRunner.tap(ChatSteps.find(card, "现在适合换工作吗"));
        ChatSteps.row(room, "guess sent", h -> h.itemView.findViewById(R.id.chat_content_bg) != null && ChatSteps.find(h.itemView, "现在适合换工作吗") != null);
        assertTrue(master.received.toString(), AppRunner.waitUntil(15000, () -> master.received.stream().anyMatch(f -> f.get("data") instanceof JsonObject
                && f.getAsJsonObject("data").toString().contains("现在适合换工作吗"))));
        master.close();

        // back in the room later, its history shows the live card again
        ChatSteps.row(AppRunner.launch(room.getIntent()), R.id.tv_live_title);
    }

    /** An automatic reply (26) with its content. */
    private static JsonObject reply(String content) {
        JsonObject m = new JsonObject();
        m.addProperty("msg_type", 26);
        m.add("automatic_response", JsonParser.parseString(content));
        return m;
    }
}
