package com.lanvovo.dashi.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.dailyactivity.TarotGuideDialog;
import com.lanvovo.dashi.home.dialog.handle.TarotVerifyDialogCheck;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.service.live.LiveInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import standin.server.StandInServer;

/**
 * After a phone login from the start the home screen opens, and its start-up reminders ask the server: a paid
 * activity (tarot) order brings the dispatch-live reminder, a newer version the update offer; the chat card's 去聊聊
 * opens the free consult room with the master online, and back from it the home shows the unanswered dispatch-live
 * reminder once; its confirm opens the live on air, and a later return asks again; a friend's
 * tarot help command copied before the start brings the tarot guide.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRemindersTest {

    private static final String PHONE = "13900000118";

    /** The server's room that the started chat screen shows. */
    private static JsonObject roomOf(StandInServer server, Intent room) {
        assertNotNull(room);
        assertEquals("com.lanvovo.dashi.answer.chat.ChatActivity", room.getComponent().getClassName());
        JsonObject found = server.state().find("rooms", "room_id", room.getStringExtra("extra_room_id"));
        assertNotNull(found);
        return found;
    }

    @Test
    public void aCancelledCallBringsTheCallAgainReminderOnTheHomeScreen() throws Exception {
        StandInServer server = AppRunner.server();
        // a user who signed up earlier
        JsonObject user = server.state().createUser(PHONE, "0086");
        String uid = user.get("uid").getAsString();
        // an activity's tarot order the user paid, and a newer version of the app to download
        JsonObject order = new JsonObject();
        order.addProperty("uid", uid);
        order.addProperty("kind", "tarot");
        order.addProperty("status", 1);
        order.addProperty("create_time", server.state().now());
        server.state().insert("orders", order);
        JsonObject latest = server.state().config().getAsJsonObject("latest_version");
        latest.addProperty("version_code", 2);
        latest.addProperty("url", server.getUrl() + "/static/app.apk");

        // a friend's tarot help command, running for another hour, which the user copied before starting the app
        JsonObject command = new JsonObject();
        command.addProperty("command", "#塔罗助力#8F3K2Q");
        command.addProperty("uid", "100001");
        command.addProperty("pop_image", "tarot_pop.png");
        command.addProperty("expire_time", server.state().now() + 3600);
        server.state().insert("activity_commands", command);
        ClipboardManager clipboard = (ClipboardManager) AppRunner.app().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "#塔罗助力#8F3K2Q"));

        // the user starts the app, agrees to the terms and logs in by phone: home opens
        Activity login = LoginSteps.phoneLoginFromStart();
        LoginSteps.enterPhoneAndCode(login, PHONE);
        Activity home = AppRunner.launchNext(HomeActivity.class, 5000);

        String dispatch = home.getString(R.string.home_dispatch_live);
        String update = home.getString(R.string.home_update_title);
        List<String> texts = AppRunner.waitForTexts(5000, dispatch, update);
        assertTrue(texts.toString(), texts.contains(dispatch));
        assertTrue(texts.toString(), texts.contains(update));
        // the server answered the app's own check (its version_code 1, older than the latest 2) with an update
        assertTrue(server.requests().stream().anyMatch(x -> x.contains("/app/version?") && x.contains("version_code=1")
                && x.contains("\"update\":true")));

        // the chain's notification step: its 去开启 opens the app's page in the system settings
        String open = home.getString(R.string.base_confirm4);
        assertTrue(AppRunner.waitForTexts(5000, open).contains(open));
        assertTrue(AppRunner.click(open));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, AppRunner.nextStarted(5000).getAction());

        // the chat card offers the master online (周大师): 去聊聊 opens the free consult room with him
        assertTrue(AppRunner.click(home.getString(R.string.home_chat_card_go)));
        Intent card = AppRunner.nextStarted(5000);
        assertEquals("100002", roomOf(server, card).get("to_uid").getAsString());
        // the room covers the home; back (its retain popup closed on the way) shows the home again, which asks again:
        // the dispatch-live reminder, still unanswered, shows once, with no second copy
        Activity room = AppRunner.launch(card);
        AppRunner.cover(home);
        room.onBackPressed();
        assertTrue(AppRunner.waitUntil(5000, () -> ShadowDialog.getLatestDialog().findViewById(com.lanvovo.dashi.answer.R.id.answer_retain_close) != null));
        ShadowDialog.getLatestDialog().findViewById(com.lanvovo.dashi.answer.R.id.answer_retain_close).performClick();
        room.onBackPressed();
        AppRunner.closeFinished();
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.requestCount("/v1/act/pay_result") == 2));
        List<String> shown = AppRunner.waitForTexts(1000, t -> Collections.frequency(t, dispatch) > 1);
        assertEquals(shown.toString(), 1, Collections.frequency(shown, dispatch));

        // the dispatch-live reminder's confirm opens the live on air
        assertTrue(AppRunner.click(home.getString(R.string.home_dispatch_live_no)));
        Intent live = AppRunner.nextStarted(AudioLiveRoomActivity.class, 5000);
        assertNotNull(live);
        JsonObject onAir = server.state().find("lives", "id", ((LiveInfoModel) live.getSerializableExtra("extra_live_info")).getId());
        assertEquals(1, onAir.get("status").getAsInt());
        // answered, it is asked again on a later return (the home covered by 设置 and shown again)
        Activity settings = LoginSteps.openSettings(home);
        AppRunner.cover(home);
        settings.onBackPressed();
        AppRunner.closeFinished();
        assertTrue(AppRunner.waitForTexts(5000, dispatch).contains(dispatch));

        // the notification step ended this first start's chain; its tarot link (which a later start reaches) checks the command
        // kept from the clipboard: the server counts the user as a helper and the tarot guide shows, the clipboard emptied
        new TarotVerifyDialogCheck().check((FragmentActivity) home);
        assertTrue(AppRunner.waitUntil(5000, () -> ShadowDialog.getLatestDialog() instanceof TarotGuideDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(uid, command.getAsJsonArray("helpers").get(0).getAsString());
        assertEquals("", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }
}
