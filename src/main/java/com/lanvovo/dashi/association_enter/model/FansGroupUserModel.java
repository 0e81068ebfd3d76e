/*
 * Holds one member row as Gson reads it, with no setters, so values are fixed after parsing; the
 * list and task models reuse it for both the avatar strip and the user's own row.
 */
package com.lanvovo.dashi.association_enter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One member of a fans group, with its fan level, fan title and intimacy; is_host marks the
 * group's teacher.
 */
public class FansGroupUserModel implements Serializable {

    @SerializedName("uid")
    private String uid;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    /**
     * A plain int, so a missing level reads as 0 rather than null.
     */
    @SerializedName("level")
    private int level;
    @SerializedName("fan_title")
    private String fanTitle;
    /**
     * Kept as the text the server sends; nothing here parses it into a color value.
     */
    @SerializedName("fan_title_color")
    private String fanTitleColor;
    /**
     * Also 0 when the key is missing.
     */
    @SerializedName("intimacy_number")
    private int intimacyNumber;
    /**
     * False when absent, so only a row that explicitly carries is_host true counts as the teacher.
     */
    @SerializedName("is_host")
    private boolean host;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public String getFanTitle() {
        return fanTitle;
    }

    public String getFanTitleColor() {
        return fanTitleColor;
    }

    public int getIntimacyNumber() {
        return intimacyNumber;
    }

    public boolean isHost() {
        return host;
    }
}
