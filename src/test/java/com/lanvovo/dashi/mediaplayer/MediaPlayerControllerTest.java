/*
 * Drives one player through a ten-second source on Robolectric's main looper, with no real audio.
 * Every status the player emits is collected in order, and each check reads only the newest one.
 * Progress percentages are gathered the same way through the progress listener. Time moves only
 * when idle advances the main looper, so each playback step happens during one of those idle
 * calls. The config is set before the first start.
 */
package com.lanvovo.dashi.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.lanvovo.dashi.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's player (PlayerControllerFactory's controller) through its states as the ICommonMediaPlayer
 * reports them: prepared and started by start, paused, resumed, and completed at the end of the source,
 * with progress reported while it plays.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerControllerTest {

    @Test
    public void playsPausesResumesAndCompletes() {
        String path = "/sdcard/voice/answer.mp3";
        // The shadow retriever reports 10000 ms for this path. Playing time of 2000 + 300 + 10000
        // ms therefore runs past the end of the source, which is why the last block expects
        // completion.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        PlayerController player = PlayerControllerFactory.create(AppRunner.app());
        List<PlayStatus> states = new ArrayList<>();
        // Each emission is appended, so the list's last element is the player's latest status.
        player.getPlayStatus().subscribe(states::add);
        List<Integer> progress = new ArrayList<>();
        player.setOnProgressUpdateListener((option, percent) -> progress.add(percent));

        // The media source wraps the same path, and that path comes back out of the completed
        // status at the end.
        player.setConfig(new PlayConfig.Builder(new MediaSource(path)).build());
        // blockingFirst waits for the first boolean that start emits and asserts it is true.
        assertTrue(player.start().blockingFirst());
        idle(Duration.ofMillis(2000));
        assertTrue(player.isPlaying());
        assertTrue(last(states).isPlaying());
        assertFalse(progress.isEmpty());
        // After two seconds of a ten-second source, the newest percentage must already be above
        // zero.
        assertTrue(progress.get(progress.size() - 1) > 0);

        assertTrue(player.pause().blockingFirst());
        idle(Duration.ofMillis(300));
        assertTrue(last(states).isPaused());
        assertFalse(player.isPlaying());

        // A second start after pause reports a resumed status rather than a fresh start.
        assertTrue(player.start().blockingFirst());
        idle(Duration.ofMillis(300));
        assertTrue(last(states).isResumed());

        // The ten-second idle covers the rest of the source, about 7700 ms left after 2300 ms
        // played.
        idle(Duration.ofSeconds(10));
        assertTrue(last(states).isCompleted());
        assertTrue(player.isCompleted());
        assertEquals(path, last(states).getPlayConfig().getMediaSource().getRealSource().getSource());
    }

    /**
     * Throws IndexOutOfBoundsException when nothing has been emitted yet, so an empty status
     * stream fails the test here.
     */
    private static PlayStatus last(List<PlayStatus> states) {
        return states.get(states.size() - 1);
    }

    private static void idle(Duration time) {
        // Runs every main-looper task due within the given span and advances the looper's clock by
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
