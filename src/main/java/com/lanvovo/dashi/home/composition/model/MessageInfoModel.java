/*
 * Gson-mapped payload for a message board header, read only through getters: plain fields for the
 * other user, follow state, score and reading text, plus two nested lists of avatars and shared
 * tags. Every field and nested class is Serializable, so a parsed instance can be passed whole in
 * a Bundle.
 */
package com.lanvovo.dashi.home.composition.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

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
    /**
     * The score arrives and is kept as a String, so callers format or parse it themselves.
     */
    @SerializedName("score")
    private String score;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("copywriting")
    private String copywriting;
    /**
     * Gson leaves both lists null when their key is absent from the JSON, so callers check before
     * iterating.
     */
    @SerializedName("user_info")
    private List<User> userInfo;
    @SerializedName("same_tag")
    private List<Tag> sameTag;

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

    public List<User> getUserInfo() {
        return userInfo;
    }

    public List<Tag> getSameTag() {
        return sameTag;
    }

    public static class User implements Serializable {
        @SerializedName("avatar")
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }

    public static class Tag implements Serializable {
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }
    }
}
