/*
 * A message about a user leaving the seat: who left (uid, role, nickname, avatar, sex, level, user
 * type), which application it ends and which comes next, why (four leave flags and a cause text),
 * three time values, and display and permission flags. Fields come from JSON, and many also have
 * setters, so they can be filled or changed after parsing.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMOutSitModel extends IIMBaseModel implements Serializable {

    @SerializedName("role")
    private String role;
    @SerializedName("uid")
    private String uid;
    /**
     * applyId is a String while nextApplyId is an int, so comparing the two needs a conversion;
     * nextApplyId is 0 when its key is absent.
     */
    @SerializedName("apply_id")
    private String applyId;
    @SerializedName("next_apply_id")
    private int nextApplyId;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickname")
    private String nickname;
    /**
     * Four independent flags with nothing here to make them exclusive, so more than one may be
     * true, or none; all are read-only and false when absent.
     */
    @SerializedName("leave_normal")
    private boolean leaveNormal;
    @SerializedName("leave_canot_answer")
    private boolean leaveCanotAnswer;
    @SerializedName("leave_evaluate")
    private boolean leaveEvaluate;
    @SerializedName("leave_other")
    private boolean leaveOther;
    /**
     * Free-text reason; read-only, and null when absent.
     */
    @SerializedName("cause")
    private String cause;
    @SerializedName("frame_image")
    private String frameImage;
    /**
     * An int, not a boolean, so callers must test its value rather than its truth; it is 0 when
     * absent.
     */
    @SerializedName("is_mystery_card")
    private int isMysteryCard;
    /**
     * The price is kept as the String that was sent; parse it before comparing or adding.
     */
    @SerializedName("bid_price")
    private String bidPrice;
    @SerializedName("question")
    private String question;
    @SerializedName("apply_sex")
    private int applySex;
    /**
     * Three long time values with no unit given by the class; each stays 0 when its key is
     * missing.
     */
    @SerializedName("birthday_time")
    private long birthdayTime;
    @SerializedName("free_total_time")
    private long freeTotalTime;
    @SerializedName("sitting_at")
    private long sittingAt;
    /**
     * Read-only flag with no setter, so only deserialization sets it.
     */
    @SerializedName("secret")
    private boolean secret;
    @SerializedName("sex")
    private int sex;
    /**
     * userType and level are ints with no values defined in this class; both are 0 when absent.
     */
    @SerializedName("user_type")
    private int userType;
    @SerializedName("level")
    private int level;
    @SerializedName("level_image")
    private String levelImage;
    /**
     * These field names differ from their keys: roomManager maps to is_room_manager and
     * groupUserForbid maps to group_forbid, so renaming a field does not change its JSON key.
     */
    @SerializedName("is_room_manager")
    private boolean roomManager;
    @SerializedName("free_reward_gift")
    private boolean freeRewardGift;
    @SerializedName("group_forbid")
    private boolean groupUserForbid;
    /**
     * Read through isUserIsFirstConsume; false when absent.
     */
    @SerializedName("user_is_first_consume")
    private boolean userIsFirstConsume;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    /**
     * Boolean-style alias for the inherited getHost; isHost does not read role.
     */
    public boolean isHost() {
        return getHost();
    }

    public int getNextApplyId() {
        return nextApplyId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isLeaveNormal() {
        return leaveNormal;
    }

    public boolean isLeaveCanotAnswer() {
        return leaveCanotAnswer;
    }

    public boolean isLeaveEvaluate() {
        return leaveEvaluate;
    }

    public boolean isLeaveOther() {
        return leaveOther;
    }

    public String getCause() {
        return cause;
    }

    public String getFrameImage() {
        return frameImage;
    }

    public int getIsMysteryCard() {
        return isMysteryCard;
    }

    public String getBidPrice() {
        return bidPrice;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getApplySex() {
        return applySex;
    }

    public void setApplySex(int applySex) {
        this.applySex = applySex;
    }

    public long getBirthdayTime() {
        return birthdayTime;
    }

    public void setBirthdayTime(long birthdayTime) {
        this.birthdayTime = birthdayTime;
    }

    public long getFreeTotalTime() {
        return freeTotalTime;
    }

    public long getSittingAt() {
        return sittingAt;
    }

    public boolean isSecret() {
        return secret;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Setters for several display and timing fields sit apart from their getters; each one only
     * replaces its field.
     */
    public void setFrameImage(String frameImage) {
        this.frameImage = frameImage;
    }

    public void setIsMysteryCard(int isMysteryCard) {
        this.isMysteryCard = isMysteryCard;
    }

    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setFreeTotalTime(long freeTotalTime) {
        this.freeTotalTime = freeTotalTime;
    }

    public void setSittingAt(long sittingAt) {
        this.sittingAt = sittingAt;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelImage() {
        return levelImage;
    }

    public void setLevelImage(String levelImage) {
        this.levelImage = levelImage;
    }

    public boolean isRoomManager() {
        return roomManager;
    }

    public void setRoomManager(boolean roomManager) {
        this.roomManager = roomManager;
    }

    public boolean isFreeRewardGift() {
        return freeRewardGift;
    }

    public void setFreeRewardGift(boolean freeRewardGift) {
        this.freeRewardGift = freeRewardGift;
    }

    public boolean isGroupUserForbid() {
        return groupUserForbid;
    }

    public void setGroupUserForbid(boolean groupUserForbid) {
        this.groupUserForbid = groupUserForbid;
    }

    public boolean isUserIsFirstConsume() {
        return userIsFirstConsume;
    }

    public void setUserIsFirstConsume(boolean userIsFirstConsume) {
        this.userIsFirstConsume = userIsFirstConsume;
    }
}
