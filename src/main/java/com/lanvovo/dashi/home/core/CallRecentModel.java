/*
 * Carries the other party's uid and the status of the latest call, which Gson fills from the uid
 * and status keys.
 */
package com.lanvovo.dashi.home.core;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 最近一次通话：对方 uid 与通话状态。
 */
public class CallRecentModel implements Serializable {

    /** 语音通话被取消 */
    public static final String STATUS_CANCEL = "cancel";
    /** 语音通话未接通 */
    public static final String STATUS_NO_CONNECT = "no_connect";

    @SerializedName("uid")
    private String uid;

    @SerializedName("status")
    private String status;

    public String getUid() {
        return uid;
    }

    public String getStatus() {
        return status;
    }

    public boolean isVocCancelOrNoConnect() {
        // With the constants on the left, a missing status gives false instead of a
        // NullPointerException.
        return STATUS_CANCEL.equals(status) || STATUS_NO_CONNECT.equals(status);
    }
}
