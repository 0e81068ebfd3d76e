package com.lanvovo.dashi.fm;

import android.content.Context;

import java.io.File;

/**
 * What FM playback leaves behind: the record of the last played audio and the cached audio files.
 */
public class FmPlayRecordStore {

    private static final FmPlayRecordStore INSTANCE = new FmPlayRecordStore();

    private FmPlayRecordStore() {
    }

    public static FmPlayRecordStore getInstance() {
        return INSTANCE;
    }

    /**
     * Forgets the last played audio.
     */
    public void clearPlayRecord(Context context) {
        FmPreferences.setAudioId("");
    }

    /**
     * Deletes the cached audio files of the proxy cache folder.
     */
    public void clearPlayCache(Context context) {
        File dir = new File(context.getCacheDir(), "video-cache");
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
