/*
 * Holds the uid, nickname and avatar of a group's owning teacher as Gson fills them from the
 * matching JSON keys; each getter returns its field as read, null when the key was absent.
 */
package com.lanvovo.dashi.association_enter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The teacher who owns a fans group.
 */
public class FansGroupTeacherModel implements Serializable {

    @SerializedName("uid")
    private String uid;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
