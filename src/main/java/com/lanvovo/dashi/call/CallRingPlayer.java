/*
 * Loops a bundled raw sound as a call ring tone; start begins or resumes playback, and stop halts
 * it and then either re-prepares the player for another start or releases it for good.
 */
package com.lanvovo.dashi.call;

import android.content.Context;
import android.media.MediaPlayer;

public class CallRingPlayer {
    private MediaPlayer mediaPlayer;
    private boolean stopped = true;

    public CallRingPlayer(Context context) {
        mediaPlayer = MediaPlayer.create(context, R.raw.dongdongdong);
        mediaPlayer.setLooping(true);
    }

    public void stop(boolean release) {
        stopped = true;

        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                if (!release) {
                    // MediaPlayer cannot be started again after stop() until it is prepared, so
                    // this keeps the instance reusable when it is not being released.
                    mediaPlayer.prepare();
                }
            }
        } catch (Exception ignored) {

        }

        // Release is a separate step so it also runs when the player was not playing; after
        // release this instance must not be started again.
        try {
            if (mediaPlayer != null && release) {
                mediaPlayer.release();
            }
        } catch (Exception ignored) {
        }
    }

    public void start() {
        stopped = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.start();
            } catch (IllegalStateException ignored) {
            }
        }
    }
}
