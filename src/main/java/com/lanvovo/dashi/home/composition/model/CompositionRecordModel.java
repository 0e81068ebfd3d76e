/*
 * The Gson-filled row of the plate record list. It holds the user's own name and avatar, the other
 * person's uid, name and avatar, an integer score and a tag string, with getters only.
 */
package com.lanvovo.dashi.home.composition.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One synastry plate of the user with another person: both names and avatars and the score.
 */
public class CompositionRecordModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("own_name")
    private String ownName;
    @SerializedName("own_avatar")
    private String ownAvatar;
    @SerializedName("friend_uid")
    private String friendUid;
    @SerializedName("friend_name")
    private String friendName;
    @SerializedName("friend_avatar")
    private String friendAvatar;
    /**
     * A missing score parses as 0, which cannot be told apart from a real zero score.
     */
    @SerializedName("score")
    private int score;
    @SerializedName("tag")
    private String tag;

    public String getId() {
        return id;
    }

    public String getOwnName() {
        return ownName;
    }

    public String getOwnAvatar() {
        return ownAvatar;
    }

    public String getFriendUid() {
        return friendUid;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getFriendAvatar() {
        return friendAvatar;
    }

    public int getScore() {
        return score;
    }

    public String getTag() {
        return tag;
    }
}
