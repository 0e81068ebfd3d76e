/*
 * Carries a user's new-user activity state as Gson maps it from JSON. It holds flags for newness,
 * permission and same-day registration, an activity URL, coupon and live-gift status codes, a pop
 * duration, and a nested set of image strings. The two should-show methods turn the int status
 * codes into display decisions. In both of them, 0 is the only value that counts as showing a
 * gift.
 */
package com.lanvovo.dashi.newuseractivity.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewUserStateModel implements Serializable {


    @SerializedName("is_new")
    private boolean isNew;

    @SerializedName("activity_url")
    private String activityUrl;

    @SerializedName("coupon_status")
    private int couponStatus;

    @SerializedName("after_pop_duration")
    private int afterPopDuration;

    @SerializedName("images")
    private ImagesModel images;

    /**
     * Nested under the JSON key "images". Each field is a plain String taken from its own key.
     */
    public static class ImagesModel implements Serializable{

        private static final long serialVersionUID = 2672562404703551716L;

        @SerializedName("index_pop")
        private String indexPop;

        @SerializedName("live_pop")
        private String livePop;

        /**
         * The JSON key "gift_button" maps to this field, but its accessors are spelled
         * getGiftBbutton and setGiftBbutton, so callers must use that spelling.
         */
        @SerializedName("gift_button")
        private String giftBbutton;

        public String getGiftBbutton() {
            return giftBbutton;
        }

        public void setGiftBbutton(String giftBbutton) {
            this.giftBbutton = giftBbutton;
        }

        public String getIndexPop() {
            return indexPop;
        }

        public void setIndexPop(String indexPop) {
            this.indexPop = indexPop;
        }

        public String getLivePop() {
            return livePop;
        }

        public void setLivePop(String livePop) {
            this.livePop = livePop;
        }
    }

    public static String GIFT_NO_USE = "0";
    public static String GIFT_USE = "1";
    public static String GIFT_NO_RECEIVE = "-1";


    /**
     * An absent "livegift_status" key leaves this at 0, which both should-show methods treat as a
     * reason to show.
     */
    @SerializedName("livegift_status")
    private int livegiftStatus;

    public int getAfterPopDuration() {
        return afterPopDuration;
    }

    public void setAfterPopDuration(int afterPopDuration) {
        this.afterPopDuration = afterPopDuration;
    }

    public int getLivegiftStatus() {
        return livegiftStatus;
    }

    public void setLivegiftStatus(int livegiftStatus) {
        this.livegiftStatus = livegiftStatus;
    }

    @SerializedName("permission")
    private boolean permission;

    @SerializedName("is_today_register")
    private boolean isTodayRegister;

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public ImagesModel getImages() {
        return images;
    }

    public void setImages(ImagesModel images) {
        this.images = images;
    }

    public boolean isPermission() {
        return permission;
    }

    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    public boolean isTodayRegister() {
        return isTodayRegister;
    }

    public void setTodayRegister(boolean todayRegister) {
        isTodayRegister = todayRegister;
    }

    /**
     * True when either status is 0. For example, couponStatus 1 with livegiftStatus 0 gives true,
     * and only when both are nonzero does it give false.
     */
    public boolean shouldShowHomePageGift(){
        return (getCouponStatus() == 0 || getLivegiftStatus() == 0  );
    }

    /**
     * Checks only the live-gift code, so couponStatus has no effect here.
     */
    public boolean shouldShowLiveGift(){
        return getLivegiftStatus() == 0;
    }

    private static final long serialVersionUID = 2802037069313115952L;
}
