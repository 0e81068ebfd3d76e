/*
 * Bundles what a question section needs: the user's question info from IM, a theme string, the
 * seat-up user's profile, and three flags for paid call, host and secret. It carries no Gson
 * annotations and holds plain state that callers set through setters.
 */
package com.lanvovo.dashi.live.room.model;

import com.lanvovo.dashi.livestream.model.IMOutSitModel;

import java.io.Serializable;

/**
 * Description : 问题部分model
 *
 */
public class RoomQuestionModel implements Serializable{

    private static final long serialVersionUID = -4073405076562640400L;
    private IMOutSitModel mQuestionInfo;
    private String theme;
    private SeatUpUserProfileModel mSeatUpUserProfile;
    /**
     * All three flags stay false until their setters are called.
     */
    private boolean isPaidCall;
    private boolean isHost;
    private boolean isSecret;

    public IMOutSitModel getQuestionInfo() {
        return mQuestionInfo;
    }

    public SeatUpUserProfileModel getSeatUpUserProfile() {
        return mSeatUpUserProfile;
    }

    public String getTheme() {
        return theme;
    }

    public boolean isHost() {
        return isHost;
    }

    public boolean isPaidCall() {
        return isPaidCall;
    }

    public boolean isSecret() {
        return isSecret;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    public void setPaidCall(boolean paidCall) {
        isPaidCall = paidCall;
    }

    public void setQuestionInfo(IMOutSitModel questionInfo) {
        mQuestionInfo = questionInfo;
    }

    public void setSeatUpUserProfile(SeatUpUserProfileModel seatUpUserProfile) {
        mSeatUpUserProfile = seatUpUserProfile;
    }

    public void setSecret(boolean secret) {
        isSecret = secret;
    }

    /**
     * Only setTheme returns this, so it alone can be chained; the other setters return void.
     */
    public RoomQuestionModel setTheme(String theme) {
        this.theme = theme;
        return this;
    }
}
