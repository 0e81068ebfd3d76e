package com.lanvovo.dashi.live;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** Steps the live room tests share: signing in and tapping a room in the Live tab, and waiting for the room. */
final class LiveRoomSteps {

    private LiveRoomSteps() {
    }

    /**
     * User 100001, signed in and allowing the mic (and camera, storage) when the room asks, taps the room
     * "周大师聊八字" in the Live tab; returns what the tap started.
     */
    static Intent tapRoomInLiveTab() {
        StandInServer server = AppRunner.server();
        Shadows.shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        UserLoginStore.setUid("100001");
        UserLoginStore.setToken(server.state().issueToken("100001"));

        LiveService liveService = (LiveService) ServiceRouter.getService("/lives/main");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = host.getSupportFragmentManager().getFragmentFactory()
                .instantiate(host.getClassLoader(), liveService.getLiveMainFragment());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppRunner.waitForTexts(5000, "周大师聊八字");

        assertTrue(AppRunner.click("周大师聊八字"));
        return AppRunner.nextStarted(5000);
    }

    /**
     * User uid, signed in and allowing the mic (and camera, storage) when the room asks, taps the live titled title in
     * the Live tab; returns what the tap started.
     */
    static Intent tapRoomInLiveTab(String uid, String title) {
        StandInServer server = AppRunner.server();
        Shadows.shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        UserLoginStore.setUid(uid);
        UserLoginStore.setToken(server.state().issueToken(uid));

        LiveService liveService = (LiveService) ServiceRouter.getService("/lives/main");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = host.getSupportFragmentManager().getFragmentFactory()
                .instantiate(host.getClassLoader(), liveService.getLiveMainFragment());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppRunner.waitForTexts(5000, title);

        assertTrue(AppRunner.click(title));
        return AppRunner.nextStarted(5000);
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
