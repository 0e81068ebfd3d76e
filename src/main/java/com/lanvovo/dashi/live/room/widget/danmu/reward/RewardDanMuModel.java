/*
 * A plain holder for one gift event. It has a no-argument form and a getter and setter for each
 * field, and it neither checks nor converts any value. The one who builds it fills in what the
 * road view and the gift animation read.
 */
package com.lanvovo.dashi.live.room.widget.danmu.reward;

/**
 * A gift (reward) from a user in the live room, as its danmu road view shows it: who sent it,
 * the gift, its value and count, how long it stays and the animation or sound that goes with it.
 */
public class RewardDanMuModel {
    /**
     * Each field starts as null, 0 or 0.0 until its setter is called, so readers must cope with
     * null strings and zero numbers.
     */
    private String uid;
    private String avatarUrl;
    private String userName;
    private String rewardItemId;
    /**
     * Stored as a double, while count and duration are ints; the value is kept exactly as set.
     */
    private double coin;
    private String icon;
    private int count;
    private int duration;
    /**
     * A ready-made text for the value, kept apart from coin, so the two can differ.
     */
    private String coinDesc;
    private String description;
    private String animationType;
    private String animationResourceUrl;
    private String teacherName;
    /**
     * Stored as given; nothing here limits its range.
     */
    private int alertType;
    private String media;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRewardItemId() {
        return rewardItemId;
    }

    public void setRewardItemId(String rewardItemId) {
        this.rewardItemId = rewardItemId;
    }

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCoinDesc() {
        return coinDesc;
    }

    public void setCoinDesc(String coinDesc) {
        this.coinDesc = coinDesc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAnimationType() {
        return animationType;
    }

    public void setAnimationType(String animationType) {
        this.animationType = animationType;
    }

    public String getAnimationResourceUrl() {
        return animationResourceUrl;
    }

    public void setAnimationResourceUrl(String animationResourceUrl) {
        this.animationResourceUrl = animationResourceUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getAlertType() {
        return alertType;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }
}
