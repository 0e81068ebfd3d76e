package com.lanvovo.dashi;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import standin.server.StandInServer;
import standin.server.State;

/**
 * The README's start command (not a test: surefire's default names leave it out): runs the app from its
 * launcher, or from -Dapp.route with -Dapp.extras=k=v,k=v, against the stand-in server, taps the texts
 * in -Dapp.tap=a,b one after another, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /** The length the host's decoder reads from each programme the server plays (Robolectric's retriever knows none by itself). */
    private static final String PROGRAMME_MS = "180000";

    @Test
    public void run() {
        StandInServer server = AppRunner.server();
        for (JsonObject audio : server.state().table("fm_audios")) {
            String url = server.getUrl() + "/static/audio_" + State.str(audio, "id") + ".mp3";
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(url), MediaMetadataRetriever.METADATA_KEY_DURATION, PROGRAMME_MS);
        }
        String route = System.getProperty("app.route", "");
        Activity screen;
        if (route.isEmpty()) {
            screen = AppRunner.launchApp();
        } else {
            Bundle extras = new Bundle();
            for (String pair : System.getProperty("app.extras", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    extras.putString(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            ARouter.getInstance().build(route).with(extras).navigation(AppRunner.app());
            screen = AppRunner.next(5000);
        }
        show(screen);
        followScreens();
        for (String tap : System.getProperty("app.tap", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            System.out.println(">> tap \"" + tap + "\": " + (AppRunner.click(tap) ? "done" : "no such text"));
            followScreens();
        }
    }

    /** Shows each screen the app opens by itself, until none comes for a while. */
    private static void followScreens() {
        Activity next;
        while ((next = AppRunner.next(3000)) != null) {
            show(next);
        }
    }

    private static void show(Activity screen) {
        System.out.println("== screen: " + (screen == null ? "none" : screen.getClass().getName()
                + (screen.isFinishing() ? " (finishing)" : "")));
        for (String text : AppRunner.texts()) {
            System.out.println("   " + text);
        }
    }
}
