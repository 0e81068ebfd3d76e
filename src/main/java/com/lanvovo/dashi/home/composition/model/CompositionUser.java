/*
 * The Gson-filled user shared by the match, love found, friend list, invitation and accept
 * responses. Any field may be absent depending on which request produced it, and invited is the
 * only field with a setter.
 */
package com.lanvovo.dashi.home.composition.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A user as the synastry pages show one: a friend to invite, a match, an invitation sender or a
 * "love found" candidate.
 */
public class CompositionUser implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("uid")
    private String uid;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    /**
     * A primitive, so a missing sex reads as 0. What the values mean is not set out here.
     */
    @SerializedName("sex")
    private int sex;
    @SerializedName("location")
    private String location;
    @SerializedName("tags")
    private List<String> tags;
    /**
     * setInvited is the only setter, so a row's invited state can be changed in place without
     * refetching the list.
     */
    @SerializedName("is_invited")
    private boolean invited;
    @SerializedName("alloy_plate_id")
    private String alloyPlateId;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getLocation() {
        return location;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isInvited() {
        return invited;
    }

    public void setInvited(boolean invited) {
        this.invited = invited;
    }

    public String getAlloyPlateId() {
        return alloyPlateId;
    }
}
