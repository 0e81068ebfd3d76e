/*
 * Holds a voice message: its uuid, the IM SDK's TIMSoundElem, a duration and flags for loading and
 * playing, plus localPath. localPath has no @SerializedName, so Gson uses its field name as the
 * key. downLoadVoice looks for a file first in localPath and then in soundElem. It stores any file
 * it finds back into localPath, so later calls take the first branch.
 */
package com.lanvovo.dashi.livestream.model;

import com.tencent.imsdk.TIMSoundElem;
import com.google.gson.annotations.SerializedName;
import android.content.Context;

import java.io.File;
import java.io.Serializable;

public class IMVoiceModel extends IIMBaseModel implements Serializable {

    @SerializedName("uuid")
    private String uuid;
    @SerializedName("sound_elem")
    private TIMSoundElem soundElem;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public TIMSoundElem getSoundElem() {
        return soundElem;
    }

    public void setSoundElem(TIMSoundElem soundElem) {
        this.soundElem = soundElem;
    }



    /**
     * loading has a getter but no setter here. playingVoice is changed through setPlayingVoice.
     */
    @SerializedName("loading")
    private boolean loading;
    @SerializedName("playing_voice")
    private boolean playingVoice;
    /**
     * A long that this class stores without unit conversion.
     */
    @SerializedName("duration")
    private long duration;
    /** The recorded file on this device, for a voice message being sent. */
    private String localPath;

    public boolean isLoading() {
        return loading;
    }

    public boolean isPlayingVoice() {
        return playingVoice;
    }

    public void setPlayingVoice(boolean playingVoice) {
        this.playingVoice = playingVoice;
    }

    /**
     * Hands the voice's file to the callback: the local recording, or else the sound element's
     * file; with neither, an error.
     */
    public void downLoadVoice(Context context, DownloadCallback callback) {
        String path = localPath;
        // Falls back to soundElem only when localPath is null or names a missing file. An existing
        // localPath wins even when soundElem is set.
        if ((path == null || !new File(path).exists()) && soundElem != null) {
            path = soundElem.getPath();
        }
        // Checks existence again because the path from soundElem was not checked. A null path
        // short-circuits before any File is built.
        if (path != null && new File(path).exists()) {
            // Caches the found path so the next call skips the soundElem lookup.
            localPath = path;
            // The callback runs on the caller's thread before downLoadVoice returns. A null
            // callback throws NullPointerException in either branch.
            callback.onSuccess(path);
        } else {
            // The only failure report: a fixed code -1 and fixed text, given when neither source
            // names an existing file.
            callback.onError(-1, "voice file not found");
        }
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }


    /**
     * Implements Serializable, so a callback can be held by serializable state. onSuccess receives
     * the local file path.
     */
    public abstract static class DownloadCallback implements Serializable {

        public abstract void onSuccess(String msgH5Path);

        public abstract void onError(int errorCode, String description);
    }
}
