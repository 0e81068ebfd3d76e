package com.lanvovo.dashi.live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.model.RoomSeatModel;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import me.drakeet.multitype.MultiTypeAdapter;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.server.State;

/**
 * Steps the live room tests share: a user's start (launcher, Agree, phone login with the server's code, home),
 * entering a live from the Live tab (or another of the program's entries), waiting for the room, and what other
 * members post to its IM group.
 */
public final class LiveRoomSteps {

    private LiveRoomSteps() {
    }

    /**
     * The user uid (a row of the server's users), allowing the mic (and camera, storage) when the room asks, starts
     * the app, agrees to the terms and logs in with his phone and the code the server sent; the home screen.
     */
    public static Activity logIn(String uid) {
        AppRunner.server();
        Shadows.shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity screen = LoginSteps.phoneLoginFromStart();
        LoginSteps.enterPhoneAndCode(screen, State.str(AppRunner.server().state().user(uid), "phone"));
        Intent home = AppRunner.nextStarted(5000);
        assertNotNull("home opens after login", home);
        Activity shown = AppRunner.launch(home);
        // what home opens on its own (a master's: another master's live, its live check) is not the test's; that live
        // comes a few requests after home shows, so a master waits for it
        if (State.bool(AppRunner.server().state().user(uid), "is_teacher")) AppRunner.nextStarted(com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity.class, 10000);
        LoginSteps.passStartScreens();
        return shown;
    }

    /**
     * From home, the user goes to the live titled title as the program's other entries do (the master's row in the
     * Consult tab, the teacher's page, a question's page hand the live to LiveService.pareToLive); what that started.
     * For lives the Live tab does not list (waiting or ended).
     */
    static Intent goToLive(Activity home, String title) {
        JsonObject live = AppRunner.server().state().find("lives", "title", title);
        LiveInfoModel info = new LiveInfoModel();
        info.setId(State.str(live, "id"));
        info.setLiveId(State.str(live, "live_id"));
        info.setImGroupId(State.str(live, "im_group_id"));
        info.setStatus((int) State.num(live, "status"));
        info.setUid(State.str(live, "uid"));
        info.setIsVideo(State.bool(live, "enable_camera") ? "1" : "0");
        LiveService liveService = (LiveService) ServiceRouter.getService("/lives/main");
        liveService.pareToLive((FragmentActivity) home, info);
        return AppRunner.nextStarted(5000);
    }

    /** From home, the user opens the Live tab, picks the live's type in its row and taps the live titled title; what that started. */
    public static Intent tapInLiveTab(Activity home, String title) {
        assertTrue(AppRunner.click(home.getString(com.lanvovo.dashi.home.R.string.home_home_tab_live)));
        State state = AppRunner.server().state();
        String type = State.str(state.find("categories", "id", State.str(state.find("lives", "title", title), "category_id")), "name");
        AppRunner.waitForTexts(5000, type);
        assertTrue(AppRunner.click(type));
        List<String> texts = AppRunner.waitForTexts(5000, title);
        assertTrue(texts.toString(), texts.contains(title));
        assertTrue(AppRunner.click(title));
        return AppRunner.nextStarted(5000);
    }

    /** User 100001 logs in and taps the live "周大师聊八字" in the Live tab; what that started. */
    static Intent tapRoomInLiveTab() {
        return tapRoomInLiveTab("100001", "周大师聊八字");
    }

    /** User uid logs in and taps the live titled title in the Live tab; what that started. */
    static Intent tapRoomInLiveTab(String uid, String title) {
        return tapInLiveTab(logIn(uid), title);
    }

    /** User 100001 enters the room "周大师聊八字"; the room screen, once its seat row and host show. */
    static Activity enterRoom() {
        return enterRoom("100001", "周大师聊八字");
    }

    /** User uid enters the live titled title; the room screen, once its seat row and host show. */
    static Activity enterRoom(String uid, String title) {
        return enterRoom(logIn(uid), title);
    }

    /** From home, the user enters the live titled title; the room screen, once its seat row and host show. */
    static Activity enterRoom(Activity home, String title) {
        Intent intent = tapInLiveTab(home, title);
        assertNotNull(intent);
        Activity room = AppRunner.launch(intent);
        waitForRoom(room, room.findViewById(R.id.seat_queue_list), "周大师");
        return room;
    }

    /** 小林 (100001) applies for 周大师's paid seat without a question, agreeing to the price, and the host seats her; the room. */
    static Activity seatedInRoom() {
        State st = AppRunner.server().state();
        st.user("100001").addProperty("vip_today", true);
        Activity room = enterRoom();
        assertTrue(AppRunner.click(room.getString(R.string.live_room_apply_consult)));
        assertTrue(AppRunner.waitUntil(5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertTrue(AppRunner.waitUntil(5000, () -> st.find("seats", "uid", "100001") != null));
        AppRunner.waitForTexts(5000, room.getString(R.string.base_my_know_the));
        assertTrue(AppRunner.click(room.getString(R.string.base_my_know_the)));
        othersCall("100002", "/v1/apply_review", "lid", "501", "apply_id", State.str(st.find("seats", "uid", "100001"), "id"));
        return room;
    }

    /**
     * What another member (uid, shown as nickname, in role) sends to the IM group of the live 501: his card and the
     * elements ({type, data} custom elements or a {text}); the server holds it for the group's members.
     */
    public static void othersPost(String uid, String nickname, String role, JsonElement... elems) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("nickname", nickname);
        user.addProperty("role", role);
        JsonArray all = new JsonArray();
        all.add(element("send_user", user));
        for (JsonElement e : elems) {
            all.add(e);
        }
        JsonObject row = new JsonObject();
        row.addProperty("group_id", "g501");
        row.addProperty("sender", uid);
        row.add("elems", all);
        AppRunner.server().state().insert("im_group_messages", row);
    }

    /** What another user's app asks the server (a form POST to the path, signed in as uid); the answer's body. */
    public static String othersCall(String uid, String path, String... form) {
        StringBuilder body = new StringBuilder();
        try {
            for (int i = 0; i + 1 < form.length; i += 2) {
                body.append(body.length() == 0 ? "" : "&").append(form[i]).append('=')
                        .append(java.net.URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppRunner.server().getUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.setRequestProperty("token", AppRunner.server().state().issueToken(uid));
            c.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the item of the user uid in the room's seat row (once the row holds him): his card opens. */
    /** Opens the room's user list (/live/new_user, with the room as its callers pass it) and waits for its rows. */
    static Fragment openUserList(FragmentActivity room, int rows) {
        Bundle args = new Bundle();
        args.putSerializable("extra_room_info", RoomManager.getInstance().getViewModel().getRoomInfoLiveData().getValue().getRoomInfo());
        Fragment users = (Fragment) RouterHelper.navigate("/live/new_user", args);
        assertNotNull(users);
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, users).commitNow();
        RecyclerView list = users.getView().findViewById(R.id.base_refresh_list);
        assertTrue(AppRunner.waitUntil(5000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows));
        return users;
    }

    static void tapSeat(RecyclerView seats, String uid) {
        assertTrue("the seat row shows " + uid, AppRunner.waitUntil(5000, () -> seatOf(seats, uid) != null));
        seatOf(seats, uid).itemView.performClick();
        AppRunner.idle();
    }

    /** The shown item of the user uid in the seat row, or null. */
    private static RecyclerView.ViewHolder seatOf(RecyclerView seats, String uid) {
        List<?> items = ((MultiTypeAdapter) seats.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof RoomSeatModel && uid.equals(((RoomSeatModel) items.get(i)).getUserId())) {
                return seats.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }

    /**
     * Back on the room until what it should bring shows: a notice or the tool box still on its way out (the room
     * logged in late, on a busy machine) takes a back first, and the user presses again, up to three times.
     */
    public static void backUntil(Activity room, java.util.function.BooleanSupplier shown) {
        for (int i = 0; i < 3 && !shown.getAsBoolean(); i++) {
            room.onBackPressed();
            AppRunner.waitUntil(3000, shown);
        }
    }

    /** Lets the app's clock run (animations, the announcement's showing and hiding) for the given time. */
    public static void clock(long ms) {
        for (long t = 0; t < ms; t += 50) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** The room's top bar comes to count the users online it should (or the test fails, naming what it shows). */
    static void assertOnline(Activity room, String count) {
        android.widget.TextView online = room.findViewById(R.id.online_count);
        assertTrue(online.getText() + " online, not " + count, AppRunner.waitUntil(5000, () -> count.contentEquals(online.getText())));
    }

    /** A custom element of a group message: its type and data. */
    static JsonObject element(String type, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("data", data);
        return o;
    }

    /** The texts the room screen shows once its seat row has filled and it shows the wanted text (or the time is up). */
    static List<String> waitForRoom(Activity activity, RecyclerView seats, String wanted) {
        long end = System.currentTimeMillis() + 10000;
        List<String> texts = new ArrayList<>();
        while (System.currentTimeMillis() < end) {
            AppRunner.idle();
            texts = AppRunner.textsIn(activity.getWindow().getDecorView());
            if (seats.getAdapter() != null && seats.getAdapter().getItemCount() > 0 && texts.contains(wanted)) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return texts;
    }
}
