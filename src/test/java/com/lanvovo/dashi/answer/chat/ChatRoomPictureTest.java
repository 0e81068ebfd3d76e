package com.lanvovo.dashi.answer.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.State;

/**
 * Pictures in the consult room: the user sends one from the gallery and one from the camera (the tool box's rows),
 * the master's app in the room receives both; a picture from the master shows, and a text after it still shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // tall enough for the list above the open tool box
public class ChatRoomPictureTest {

    private static final String ME = "100001";

    @Test
    public void picturesGoBothWays() throws Exception {
        State state = AppRunner.server().state();
        // 小林 logs in by phone from the start, opens 周大师's page from the Consult tab and chats with him privately
        Activity page = ChatSteps.roomFromMasterPage(State.str(state.user(ME), "phone"), "周大师");
        String roomId = page.getIntent().getStringExtra("extra_room_id");
        String teacher = State.str(state.find("rooms", "room_id", roomId), "to_uid");
        // the master's app in the room
        ChatSteps.MasterApp masterApp = new ChatSteps.MasterApp(teacher, roomId);
        List<JsonObject> toMaster = masterApp.received;

        View list = page.findViewById(R.id.tea_list);
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AppRunner.tap(ChatSteps.control(page, page.getString(R.string.live_room_tool_box)));
        List<byte[]> files = new ArrayList<>();
        String[] rows = {page.getString(R.string.answer_chat_tool_camera), page.getString(R.string.answer_chat_tool_gallery)};
        for (int i = 0; i < rows.length; i++) {
            String row = rows[i];
            assertTrue(row + " row shown", AppRunner.waitUntil(5000, () -> ChatSteps.find(page.getWindow().getDecorView(), row) != null
                    && ChatSteps.find(page.getWindow().getDecorView(), row).isShown() && ChatSteps.find(page.getWindow().getDecorView(), row).getHeight() > 0));
            AppRunner.sleep(500); // the picker opens at most once in 800 ms: the user takes a moment
            AppRunner.tap((View) ChatSteps.find(page.getWindow().getDecorView(), row).getParent());
            Intent picker = AppRunner.nextStarted(5000);
            assertNotNull(row + ": picker opened", picker);
            LocalMedia picked = new LocalMedia();
            String file = picture("room_" + i + ".png");
            files.add(Files.readAllBytes(Paths.get(file)));
            picked.setPath(file);
            picked.setRealPath(file);
            picked.setMimeType("image/png");
            shadowOf(page).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
            int sent = i + 1;
            boolean received = AppRunner.waitUntil(15000, () -> pictures(toMaster, ME).size() == sent);
            assertTrue(row + ": the master's app receives the picture, not " + pictures(toMaster, ME).size(), received);
            // shown, and sent as the server tells the room: its loading mark goes (the user waits for it before the next)
            boolean shown = AppRunner.waitUntil(15000, () -> AppRunner.shown(list, R.id.image) == sent && AppRunner.shown(list, R.id.loading_progress) == 0);
            assertTrue(row + ": shown as sent, not " + AppRunner.shown(list, R.id.image) + " with " + AppRunner.shown(list, R.id.loading_progress) + " loading", shown);
        }
        List<JsonObject> sent = pictures(toMaster, ME);
        for (int i = 0; i < sent.size(); i++) { // each picture's address serves the bytes of the file sent
            assertArrayEquals("picture " + sent.get(i), files.get(i), ChatSteps.fetch(State.str(sent.get(i).getAsJsonObject("img"), "img_url")));
        }

        // a picture from the master shows, and his text after it too
        JsonObject picture = new JsonObject();
        picture.addProperty("image", AppRunner.server().getUrl() + "/img/master.png");
        picture.addProperty("thumb", AppRunner.server().getUrl() + "/img/master.png");
        masterApp.send(picture);
        assertTrue("master's picture shows", AppRunner.waitUntil(10000, () -> AppRunner.shown(list, R.id.image) == 3));
        String text = "看到了，这张很清楚";
        JsonObject words = new JsonObject();
        words.addProperty("content", text);
        masterApp.send(words);
        assertTrue("text after the picture: " + AppRunner.textsIn(list), AppRunner.waitUntil(10000, () -> AppRunner.textsIn(list).contains(text)));
        assertEquals(3, state.where("chat_messages", m -> roomId.equals(State.str(m, "room_id")) && State.num(m, "msg_type") == 2).size());
        masterApp.close();
    }

    /** The pictures from the given user among the messages the socket received. */
    private static List<JsonObject> pictures(List<JsonObject> frames, String from) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : new ArrayList<>(frames)) {
            JsonObject d = "sendMsg".equals(State.str(f, "type")) && f.get("data").isJsonObject() ? f.getAsJsonObject("data") : null;
            if (d != null && State.num(d, "msg_type") == 2 && from.equals(State.str(d, "from_uid"))) {
                out.add(d);
            }
        }
        return out;
    }

    private static String picture(String name) {
        try {
            File file = new File(AppRunner.app().getFilesDir(), name);
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
