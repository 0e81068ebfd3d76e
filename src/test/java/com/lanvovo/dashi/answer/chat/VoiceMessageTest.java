package com.lanvovo.dashi.answer.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.livestream.ZegoEngineManager;
import com.lanvovo.dashi.mediaplayer.VoicePlayer;
import com.lanvovo.dashi.mediaplayer.VoicePlayerManager;
import com.lanvovo.dashi.mediaplayer.VoiceRecorder;
import com.lanvovo.dashi.mediaplayer.VoiceRecorderHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.server.State;

/**
 * In 周大师's free room 小林 taps 语音 and holds 按住说话 for 2.5 s; released, the voice shows in the room as
 * his own (3 seconds, as the app rounds it) and the master's app gets it; tapped, it plays.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceMessageTest {

    private static final String ME = "100001";

    @Test
    public void aHeldVoiceShowsInTheRoomAndReachesTheMaster() throws Exception {
        State state = AppRunner.server().state();
        Activity room = ChatSteps.roomFromMasterPage(State.str(state.user(ME), "phone"), "周大师");
        String roomId = room.getIntent().getStringExtra("extra_room_id");
        ChatSteps.MasterApp master = new ChatSteps.MasterApp(State.str(state.find("rooms", "room_id", roomId), "to_uid"), roomId);

        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppRunner.tap(ChatSteps.control(room, room.getString(R.string.answer_chat_voice)));
        View hold = ChatSteps.find(room.findViewById(R.id.tea_chat_bottom), room.getString(R.string.answer_chat_voice_press_to_talk));
        assertTrue("按住说话 shown", hold != null && hold.isShown());
        // a hold slid up off the button and let go is dropped, and the audio paused for it comes back
        long down = SystemClock.uptimeMillis();
        hold.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        AppRunner.waitUntil(1500, () -> false);
        recorded(1500);
        hold.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 10, -50, 0));
        hold.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, -50, 0));
        assertTrue("audio resumed", AppRunner.waitUntil(3000, () -> !audioPaused()));
        down = SystemClock.uptimeMillis();
        hold.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        AppRunner.waitUntil(2500, () -> false); // the user holds it, the app runs on
        byte[] sound = recorded(2500);
        hold.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));

        String seconds = room.getString(R.string.base_chat_voice_time, "3");
        View voice = ChatSteps.row(room, "own voice " + seconds, h -> h.itemView.findViewById(R.id.chat_content_bg) != null
                && h.itemView.findViewById(R.id.voice_symbol) != null && ChatSteps.find(h.itemView, seconds) != null);
        assertTrue(master.received.toString(), AppRunner.waitUntil(5000, () -> master.received.stream().anyMatch(f -> f.get("data") instanceof JsonObject
                && ME.equals(State.str(f.getAsJsonObject("data"), "from_uid")) && State.num(f.getAsJsonObject("data"), "msg_type") == 3
                && f.getAsJsonObject("data").getAsJsonObject("media").get("media_time").getAsInt() == 3)));

        // tapped, the voice plays: the app's voice player plays its cached copy, and its events belong to the voice's address
        AppRunner.tap(voice);
        VoicePlayer player = VoicePlayerManager.getInstance(AppRunner.app());
        String src = State.str(state.find("uploads", "room_id", roomId), "media_src");
        assertTrue("plays " + src, AppRunner.waitUntil(5000, () -> player.isPlaying() && new File(player.getUrl()).isFile()
                && src.equals(player.getVoiceLoader().getCurrentUrl(player.getPlayConfig()))));
        assertArrayEquals("the voice's address serves the recording sent", sound, ChatSteps.fetch(src));
        ChatSteps.row(room, "playing voice", h -> h.itemView.findViewById(R.id.voice_symbol) != null
                && ((android.graphics.drawable.AnimationDrawable) h.itemView.findViewById(R.id.voice_symbol).getBackground()).isRunning());
        master.close();
    }

    /** Whether the app's audio engine has its audio module (12) paused. */
    private static boolean audioPaused() {
        Object o = ZegoEngineManager.getInstance().getAudioRoomEngine();
        try {
            for (String name : new String[]{"zegoAudioRoom", "mZegoLiveRoom", "pausedModules"}) {
                Field f = o.getClass().getDeclaredField(name);
                f.setAccessible(true);
                o = f.get(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return ((java.util.Set<?>) o).contains(12);
    }

    /** The device's part: the microphone fills the file the recorder was given with ms of sound (none is recorded on the JVM); gives its bytes. */
    private static byte[] recorded(long ms) throws Exception {
        Field file = VoiceRecorder.class.getDeclaredField("filePath");
        file.setAccessible(true);
        String path = (String) file.get(VoiceRecorderHolder.getInstance(AppRunner.app()));
        byte[] sound = new byte[1024];
        for (int i = 0; i < sound.length; i++) sound[i] = (byte) i; // every byte value, as binary as sound is
        Files.write(Paths.get(path), sound);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        return sound;
    }
}
