/*
 * A mute event from JSON: either the whole group (allForbid) or one user named by uid and
 * nickname, with setForbid telling whether muting is turned on or off.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

public class IMGroupForbidModel extends IIMBaseModel {

    @SerializedName("nickname")
    private String nickname;
    @SerializedName("uid")
    private String uid;
    @SerializedName("all_forbid")
    private boolean allForbid;
    @SerializedName("set_forbid")
    private boolean setForbid;
    /**
     * Read-only; 0 when the key is absent, and the class gives it no unit.
     */
    @SerializedName("duration")
    private int duration;

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }


    public boolean isAllForbid() {
        return allForbid;
    }

    public boolean isSetForbid() {
        return setForbid;
    }

    public int getDuration() {
        return duration;
    }

}
