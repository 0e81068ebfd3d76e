/*
 * Gson-mapped live record that covers three uses. The list card uses title, cover, host, themes,
 * popularity and start time. The room uses ids, IM group, follow, fan count, camera, the resume
 * flag and the ny fields. The host's application to go live carries the submitted data and its
 * review result. Most card and room fields have setters and can be edited after parsing; themes,
 * recommended goods, services and questions are nested classes mapped the same way. Missing keys
 * leave objects null, numbers 0 and booleans false.
 */
package com.lanvovo.dashi.service.live;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class LiveInfoModel implements Serializable {

    @SerializedName("title")
    private String title;
    /**
     * Online count as an int; HomeRecommModel maps the same key the same way.
     */
    @SerializedName("online_num")
    private int onlineNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }



    /**
     * Numeric live status; reads 0 when the key is absent, so a real 0 looks the same as a missing
     * one.
     */
    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }



    @SerializedName("uid")
    private String uid;
    @SerializedName("id")
    private String id;
    @SerializedName("live_id")
    private String liveId;
    @SerializedName("im_group_id")
    private String imGroupId;
    @SerializedName("follow")
    private boolean follow;
    @SerializedName("fans_count")
    private int fansCount;
    @SerializedName("resume_live")
    private boolean resumeLive;
    /**
     * The three ny values are kept as text and passed on unchanged; this class gives them no
     * meaning.
     */
    @SerializedName("ny_type")
    private String nyType;
    @SerializedName("ny_receive_id")
    private String nyReceiveId;
    @SerializedName("ny_card_id")
    private String nyCardId;
    @SerializedName("enable_camera")
    private boolean enableCamera;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    /**
     * Named getFollow rather than isFollow, unlike the other boolean getters here.
     */
    public boolean getFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public boolean isResumeLive() {
        return resumeLive;
    }

    public void setResumeLive(boolean resumeLive) {
        this.resumeLive = resumeLive;
    }

    public String getNyType() {
        return nyType;
    }

    public void setNyType(String nyType) {
        this.nyType = nyType;
    }

    public String getNyReceiveId() {
        return nyReceiveId;
    }

    public void setNyReceiveId(String nyReceiveId) {
        this.nyReceiveId = nyReceiveId;
    }

    public String getNyCardId() {
        return nyCardId;
    }

    public void setNyCardId(String nyCardId) {
        this.nyCardId = nyCardId;
    }

    public boolean isEnableCamera() {
        return enableCamera;
    }

    public void setEnableCamera(boolean enableCamera) {
        this.enableCamera = enableCamera;
    }

    @SerializedName("cover")
    private String cover;
    /**
     * Arrives already formatted as text, while start_time arrives as a long.
     */
    @SerializedName("start_time_format")
    private String startTimeFormat;
    /**
     * Popularity as an int, kept separately from onlineNum.
     */
    @SerializedName("popularity")
    private int popularity;
    @SerializedName("username")
    private String username;
    /**
     * A list of themes despite the singular key; null when the key is absent.
     */
    @SerializedName("type")
    private List<TypeModel> type;
    @SerializedName("is_video")
    private String isVideo;

    public String getCover() {
        return cover;
    }

    public String getStartTimeFormat() {
        return startTimeFormat;
    }

    public int getPopularity() {
        return popularity;
    }

    public String getUsername() {
        return username;
    }

    public List<TypeModel> getType() {
        return type;
    }

    public void setType(List<TypeModel> type) {
        this.type = type;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    /** A video live has isVideo "1". */
    public boolean isVideoLive() {
        // Compares against the constant first, so a null isVideo gives false rather than an
        // exception; for example "1" gives true, while "0" or "true" give false.
        return "1".equals(isVideo);
    }

    // The host's application to go live (my live): what was submitted and how the review went.
    @SerializedName("is_paid_call")
    private int isPaidCall;
    /**
     * Price of a paid call as text, beside is_paid_call, which is an int rather than a boolean.
     */
    @SerializedName("paid_call_price")
    private String paidCallPrice;
    @SerializedName("announcement")
    private String announcement;
    @SerializedName("live_conclusion")
    private String liveConclusion;
    /**
     * start_time, created_at and verify_time are longs, and the class fixes no unit or time zone
     * for them.
     */
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("verify_time")
    private long verifyTime;
    /**
     * Reason the application was rejected; a missing key leaves it null.
     */
    @SerializedName("reject_cause")
    private String rejectCause;
    /**
     * A single recommended goods item, unlike recommend_server, which is a list.
     */
    @SerializedName("recommend_goods")
    private RecommendGoodsModel recommendGoods;
    @SerializedName("recommend_server")
    private List<RecommendServerModel> recommendServer;

    public int getIsPaidCall() {
        return isPaidCall;
    }

    public void setIsPaidCall(int isPaidCall) {
        this.isPaidCall = isPaidCall;
    }

    public String getPaidCallPrice() {
        return paidCallPrice;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getLiveConclusion() {
        return liveConclusion;
    }

    public void setLiveConclusion(String liveConclusion) {
        this.liveConclusion = liveConclusion;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Read-only, like the paid-call price, the reject cause and the recommendations, none of which
     * have setters.
     */
    public long getVerifyTime() {
        return verifyTime;
    }

    public String getRejectCause() {
        return rejectCause;
    }

    public RecommendGoodsModel getRecommendGoods() {
        return recommendGoods;
    }

    public List<RecommendServerModel> getRecommendServer() {
        return recommendServer;
    }

    /**
     * One theme of the live (its name is shown on the card).
     */
    public static class TypeModel implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /** The goods the application recommends. */
    public static class RecommendGoodsModel implements Serializable {
        /**
         * The goods fields have getters only; Gson fills them by reflection.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("image")
        private String image;
        @SerializedName("title")
        private String title;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }
    }

    /** A service the application recommends. */
    public static class RecommendServerModel implements Serializable {
        /**
         * Service id and name are read-only and filled only by parsing.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }


    /**
     * A question shown with an avatar; HomeRecommModel reuses this type for its recommended
     * questions.
     */
    public static class QuestionModel implements Serializable {
        @SerializedName("question")
        private String question;
        @SerializedName("avatar")
        private String avatar;

        public String getQuestion() {
            return question;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
