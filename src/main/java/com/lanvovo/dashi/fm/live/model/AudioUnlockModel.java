/*
 * Gson model of an unlock result: the audio id and its lock flag, which stays false when the JSON
 * omits lock.
 */
package com.lanvovo.dashi.fm.live.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Result of unlocking one audio.
 */
public class AudioUnlockModel implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("lock")
    private boolean lock;

    public String getId() {
        return id;
    }

    public boolean isLock() {
        return lock;
    }
}
