package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

/**
 * Hands out the one chat voice recorder the app shares, built on first use.
 */
public final class AudioRecorderManager {

    private static volatile AudioRecorder recorder;

    private AudioRecorderManager() {
    }

    public static AudioRecorder getInstance(Context context) {
        if (recorder == null) {
            synchronized (AudioRecorderManager.class) {
                if (recorder == null) {
                    recorder = new AudioRecorder(context, new VoiceRecorder());
                }
            }
        }
        return recorder;
    }
}
