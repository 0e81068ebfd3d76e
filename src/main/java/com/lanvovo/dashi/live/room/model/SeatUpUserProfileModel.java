/*
 * Gson maps a seat application from JSON into this object; strings, lists and the tarot cards stay
 * null when their keys are missing, and numbers and flags stay zero or false. The only logic is
 * isApplyMale, which reads the sex code.
 */
package com.lanvovo.dashi.live.room.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A viewer's mic-seat application as the room shows it: who applied, the question, the birth data
 * (seconds; sex 1 male, 2 female) and the pictures or tarot cards that came with it.
 */
public class SeatUpUserProfileModel implements Serializable {

    /**
     * The id key is kept apart from uid below; both are strings, never parsed.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("uid")
    private String uid;

    @SerializedName("lid")
    private String lid;

    @SerializedName("live_id")
    private String liveId;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("username")
    private String username;

    @SerializedName("sex")
    private int sex;

    /**
     * Zero when birth_time is missing, so a caller cannot tell an absent birth time from zero.
     */
    @SerializedName("birth_time")
    private long birthTime;

    /**
     * Read from is_calendar but kept as the raw string, not a boolean; nothing here interprets it.
     */
    @SerializedName("is_calendar")
    private String calendar;

    @SerializedName("issue")
    private String issue;

    @SerializedName("images")
    private List<String> images;

    @SerializedName("is_tarot_issue")
    private boolean isTarotIssue;

    /**
     * Null when the JSON has no tarot_intro, so callers check before iterating; the same holds for
     * images.
     */
    @SerializedName("tarot_intro")
    private List<TarotModel> tarotIntro;

    /**
     * Raw integer as sent; this class gives its values no names.
     */
    @SerializedName("user_type")
    private int userType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthTime() {
        return birthTime;
    }

    public void setBirthTime(long birthTime) {
        this.birthTime = birthTime;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * The accessor keeps the Is in its name: callers use getIsTarotIssue and setIsTarotIssue.
     */
    public boolean getIsTarotIssue() {
        return isTarotIssue;
    }

    public void setIsTarotIssue(boolean isTarotIssue) {
        this.isTarotIssue = isTarotIssue;
    }

    public List<TarotModel> getTarotIntro() {
        return tarotIntro;
    }

    public void setTarotIntro(List<TarotModel> tarotIntro) {
        this.tarotIntro = tarotIntro;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * True only for code 1; for example sex 2 returns false, and so do 0 from a missing key and
     * any other value.
     */
    public boolean isApplyMale() {
        return sex == 1;
    }
}
