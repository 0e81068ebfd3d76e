package com.lanvovo.dashi.home.composition.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The header of a plate's board: the other user, whether the user follows them, the score and the
 * plate's keyword and reading.
 */
public class MessageInfoModel implements Serializable {
    @SerializedName("other_name")
    private String otherName;
    @SerializedName("follow")
    private boolean follow;
    @SerializedName("follow_uid")
    private String followUid;
    @SerializedName("score")
    private String score;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("copywriting")
    private String copywriting;

    public String getOtherName() {
        return otherName;
    }

    public boolean getFollow() {
        return follow;
    }

    public String getFollowUid() {
        return followUid;
    }

    public String getScore() {
        return score;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCopywriting() {
        return copywriting;
    }
}
