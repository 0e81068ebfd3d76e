package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.room.bazi.BaziActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * In the audio room a signed-in user sees the room's entry notice and what others send to the room's IM
 * group (another viewer's text, the host's bazi card) in the room's chat, and the card opens the chart of the birth data it carries; his own
 * message goes to the group and shows in the chat; sending an empty message is refused with a tip; after 全员禁言 his line is
 * refused and not shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LiveRoomChatTest {

    @Test
    public void theRoomsChatShowsWhatMembersSendAndTheBaziCardOpensTheChart() {
        // he has bought nothing in a live yet
        AppRunner.server().state().user("100001").addProperty("user_is_first_consume", true);
        Activity room = LiveRoomSteps.enterRoom();
        RecyclerView seats = room.findViewById(R.id.seat_queue_list);
        // the chat opens with the room's entry notice (the server's system tip)
        String notice = AppRunner.server().state().config().get("live_system_tip").getAsString();
        List<String> texts = AppRunner.waitForTexts(5000, notice);
        assertTrue(texts.toString(), texts.contains(notice));

        // a shop cart pop with questions but no service for him to buy shows nothing, and the room hears on
        JsonObject cart = new JsonObject();
        cart.addProperty("duration", 5);
        JsonObject ask = new JsonObject();
        ask.addProperty("title", "今年适合换工作吗");
        cart.add("question", new com.google.gson.JsonArray());
        cart.getAsJsonArray("question").add(ask);
        LiveRoomSteps.othersPost("admin", "系统", "admin", LiveRoomSteps.element("shoppingcart_popup", cart));
        AppRunner.sleep(600);
        // another viewer's text and the host's bazi card reach the room's group
        JsonObject text = new JsonObject();
        text.addProperty("text", "大家好，我也来听");
        LiveRoomSteps.othersPost("100003", "陈老师", "normal", text);
        JsonObject card = new JsonObject();
        card.addProperty("gender", 1);
        card.addProperty("birthday", 631152000L);
        LiveRoomSteps.othersPost("100002", "周大师", "host", LiveRoomSteps.element("bazi_card", card));
        texts = LiveRoomSteps.waitForRoom(room, seats, "大家好，我也来听");
        assertTrue(texts.toString(), texts.contains("大家好，我也来听"));
        RecyclerView chat = room.findViewById(R.id.im_list);
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.shown(chat, R.id.user_image) > 0));

        // the card opens the chart of its birth data
        View cardImage = null;
        for (int i = 0; i < chat.getChildCount() && cardImage == null; i++) {
            cardImage = chat.getChildAt(i).findViewById(R.id.user_image);
        }
        assertNotNull("the bazi card in the chat", cardImage);
        cardImage.performClick();
        Intent chart = AppRunner.nextStarted(5000);
        assertNotNull(chart);
        assertEquals(BaziActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals(631152000L, chart.getLongExtra("extra_birthday", 0));
        assertEquals(1, chart.getIntExtra("extra_gender", 0));

        // the server tells the room of a viewer's reservation: it flies in as a danmu (masked name, the master's service)
        JsonObject reservation = new JsonObject();
        reservation.addProperty("nickname", "李小明");
        reservation.addProperty("teacher_nickname", "周大师");
        reservation.addProperty("pop_duration", 1);
        reservation.addProperty("stay_duration", 2);
        reservation.addProperty("dismiss_duration", 1);
        JsonObject reservations = new JsonObject();
        reservations.add("list", new com.google.gson.JsonArray());
        reservations.getAsJsonArray("list").add(reservation);
        LiveRoomSteps.othersPost("admin", "系统", "admin", LiveRoomSteps.element("live_service_reservation", reservations));
        View road = room.findViewById(R.id.reservate_dan_mu_road_view_one);
        assertTrue(AppRunner.textsIn(road).toString(), AppRunner.waitUntil(5000, () -> AppRunner.textsIn(road).contains("周大师的服务")));
        assertTrue(AppRunner.textsIn(road).contains("李***明预约了"));

        // the user's own message goes to the group and shows in the chat
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(room.getString(R.string.live_room_bottom_bar_input_hint)));
        EditText input = room.findViewById(R.id.input);
        input.setText("老师好，想问事业");
        assertTrue(AppRunner.click(room.getString(R.string.base_send)));
        texts = LiveRoomSteps.waitForRoom(room, seats, "老师好，想问事业");
        assertTrue(texts.toString(), texts.contains("老师好，想问事业"));
        assertTrue(AppRunner.waitUntil(5000, () -> input.getText().toString().isEmpty()));
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.server().state().table("im_group_messages").stream()
                .anyMatch(m -> "100001".equals(m.get("sender").getAsString()) && m.toString().contains("老师好，想问事业"))));

        // an empty message is refused with a tip (taps on send less than half a second apart are dropped)
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(room.getString(R.string.base_send)));
        android.widget.Toast tip = ShadowToast.getLatestToast();
        assertNotNull(tip);
        assertEquals(room.getString(R.string.live_room_send_msg_is_empty),
                ((android.widget.TextView) tip.getView().findViewById(com.talvavan.lingjidashi.base.R.id.content)).getText().toString());

        // once the host mutes everyone (全员禁言, from his app), the room's IM refuses his line: his chat doesn't show it
        // and it stays in the field
        LiveRoomSteps.othersCall("100002", "/v1/live/update/roominfo", "lid", "501", "forbid_type", "all");
        AppRunner.sleep(600);
        input.setText("还在吗");
        assertTrue(AppRunner.click(room.getString(R.string.base_send)));
        assertFalse(AppRunner.waitUntil(3000, () -> AppRunner.textsIn(chat).contains("还在吗")));
        assertEquals("还在吗", input.getText().toString());
    }
}
