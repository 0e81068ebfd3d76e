/*
 * Holds one teacher entry of the invite list, filled by Gson from the JSON keys named in each
 * @SerializedName. @Expose marks every field for Gson, so they are all read and written even when
 * Gson is set to honour @Expose only. A key missing from the JSON leaves the Java default: 0,
 * false or null. Gson maps through the fields, so the getter and setter names play no part in the
 * mapping.
 */
package com.lanvovo.dashi.topic.inviteteacher.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 邀请大师回复列表 model
 */
public class InviteTeacherModel implements Serializable {

    /**
     * Fixed so that a serialized instance still reads back after the class changes, as long as its
     * fields stay compatible.
     */
    private static final long serialVersionUID = -6726026642116651649L;

    @Expose
    @SerializedName("answers")
    private int answers;
    @Expose
    @SerializedName("avatar")
    private String avatar;
    @Expose
    @SerializedName("fans")
    private int fans;
    @Expose
    @SerializedName("is_follow")
    private boolean isFollow;
    /**
     * Drives the invite button. The item binder sets it to true when the button is tapped.
     */
    @Expose
    @SerializedName("is_invite")
    private boolean isInvite;
    @Expose
    @SerializedName("job_title")
    private String jobTitle;
    @Expose
    @SerializedName("nickname")
    private String nickname;
    /**
     * Kept as a String. The item binder passes it to goUCenter when the row is tapped.
     */
    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("user_type")
    private int userType;

    public int getAnswers() {
        return answers;
    }

    public void setAnswers(int answers) {
        this.answers = answers;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    /**
     * The getter carries the "is" prefix twice because the field name already starts with "is".
     */
    public boolean isIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isIsInvite() {
        return isInvite;
    }

    /**
     * The item binder calls this before its callback, so the callback receives the model already
     * marked as invited.
     */
    public void setIsInvite(boolean isInvite) {
        this.isInvite = isInvite;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
