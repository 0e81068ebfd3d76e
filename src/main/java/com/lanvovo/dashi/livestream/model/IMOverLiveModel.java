/*
 * The end-of-live message: a summary of the finished broadcast in info, and a list of other live
 * rooms to recommend, each with its cover and the ids of its room, its live and its IM group.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMOverLiveModel extends IIMBaseModel implements Serializable {

    @SerializedName("info")
    private InfoModel info;

    /**
     * Null when the JSON lacks recommend_live, so callers must check it before iterating; an empty
     * JSON array gives an empty list.
     */
    @SerializedName("recommend_live")
    private java.util.List<RecommendTeacherModel> recommendLive;

    public InfoModel getInfo() {
        return info;
    }

    public java.util.List<RecommendTeacherModel> getRecommendLive() {
        return recommendLive;
    }

    /**
     * One recommended room; its fields are read-only once Gson fills them.
     */
    public static class RecommendTeacherModel implements Serializable {

        @SerializedName("id")
        private String id;
        @SerializedName("live_id")
        private String liveId;
        /**
         * The recommended room's IM group id, kept separate from its id and its live id.
         */
        @SerializedName("im_group_id")
        private String imGroupId;
        @SerializedName("new_cover")
        private String newCover;

        public String getId() {
            return id;
        }

        public String getLiveId() {
            return liveId;
        }

        public String getImGroupId() {
            return imGroupId;
        }

        public String getNewCover() {
            return newCover;
        }
    }

    /**
     * Summary of the finished live; every field, counts and duration included, is a String taken
     * as sent, so no number parsing or unit conversion happens here.
     */
    public static class InfoModel implements Serializable {

    @SerializedName("cover")
    private String cover;
    @SerializedName("title")
    private String title;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("popularity")
    private String popularity;
    @SerializedName("online_num_max")
    private String onlineNumMax;
    @SerializedName("live_duration")
    private String liveDuration;
    @SerializedName("share_qrcode")
    private String shareQrcode;

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPopularity() {
        return popularity;
    }

    public String getOnlineNumMax() {
        return onlineNumMax;
    }

    public String getLiveDuration() {
        return liveDuration;
    }

    public String getShareQrcode() {
        return shareQrcode;
    }




    }
}
