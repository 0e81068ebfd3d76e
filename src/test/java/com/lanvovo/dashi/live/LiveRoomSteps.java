package com.lanvovo.dashi.live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Steps the live room tests share: signing in and tapping a room in the Live tab, and waiting for the room. */
final class LiveRoomSteps {

    private LiveRoomSteps() {
    }

    /**
     * User 100001, signed in and allowing the mic (and camera, storage) when the room asks, taps the room
     * "周大师聊八字" in the Live tab; returns what the tap started.
     */
    static Intent tapRoomInLiveTab() {
        return tapRoomInLiveTab("100001", "周大师聊八字");
    }

    /**
     * User uid, signed in and allowing the mic (and camera, storage) when the room asks, taps the live titled title in
     * the Live tab; returns what the tap started.
     */
    static Intent tapRoomInLiveTab(String uid, String title) {
        AppRunner.server();
        Shadows.shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        AppRunner.signIn(uid);

        LiveService liveService = (LiveService) ServiceRouter.getService("/lives/main");
        AppRunner.showFragment(liveService.getLiveMainFragment());
        AppRunner.waitForTexts(5000, title);

        assertTrue(AppRunner.click(title));
        return AppRunner.nextStarted(5000);
    }

    /** User 100001 enters the room "周大师聊八字" from the Live tab; the room screen, once its seat row and host show. */
    static Activity enterRoom() {
        return enterRoom("100001", "周大师聊八字");
    }

    /** User uid enters the live titled title from the Live tab; the room screen, once its seat row and host show. */
    static Activity enterRoom(String uid, String title) {
        Intent intent = tapRoomInLiveTab(uid, title);
        assertNotNull(intent);
        Activity room = AppRunner.launch(intent);
        waitForRoom(room, room.findViewById(R.id.seat_queue_list), "周大师");
        return room;
    }

    /** The texts the room screen shows once its seat row has filled and it shows the wanted text (or the time is up). */
    static List<String> waitForRoom(Activity activity, RecyclerView seats, String wanted) {
        long end = System.currentTimeMillis() + 10000;
        List<String> texts = new ArrayList<>();
        while (System.currentTimeMillis() < end) {
            AppRunner.idle();
            texts.clear();
            collect(activity.getWindow().getDecorView(), texts);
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

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
