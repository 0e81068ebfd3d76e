/*
 * A live room's state as sent by the server: its ids, live status and camera flags, host and
 * cover, counts, bidding prices, lists of room manager and forbidden uids, voice consult settings,
 * group data, and a nested seat-leave model. Most fields are read-only once Gson fills them. A few
 * setters let counts and flags be updated locally, and one field, outGoingAnswerTheCall, never
 * comes from the JSON.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class IMRoomInfoModel extends IIMBaseModel implements Serializable {

    /**
     * The minimum bid step is an int while bidRealMinPrice is a String, so the two need converting
     * before they can be compared.
     */
    @SerializedName("bid_min_inc_price")
    private int bidMinIncPrice;

    public int getBidMinIncPrice() {
        return bidMinIncPrice;
    }



    @SerializedName("id")
    private String id;
    @SerializedName("live_id")
    private String liveId;
    @SerializedName("im_group_id")
    private String imGroupId;
    /**
     * resumeLive, enableCamera and consumeFreeConsultCard each have two getters, a get-style and
     * an is-style one, so a change made through a setter shows in both.
     */
    @SerializedName("resume_live")
    private boolean resumeLive;
    @SerializedName("enable_camera")
    private boolean enableCamera;
    /**
     * An int status with no named values in this class; it is 0 when the key is absent.
     */
    @SerializedName("status")
    private int status;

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

    public boolean getResumeLive() {
        return resumeLive;
    }

    public void setResumeLive(boolean resumeLive) {
        this.resumeLive = resumeLive;
    }

    public boolean getEnableCamera() {
        return enableCamera;
    }

    public void setEnableCamera(boolean enableCamera) {
        this.enableCamera = enableCamera;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }



    @SerializedName("group_user_info")
    private GroupUser groupUserInfo;
    @SerializedName("uid")
    private String uid;
    /**
     * The host as an IMSendUserModel, the same type IMMessageInfoModel uses for a message's
     * sender.
     */
    @SerializedName("host_info")
    private IMSendUserModel hostInfo;
    @SerializedName("title")
    private String title;
    @SerializedName("cover")
    private String cover;
    @SerializedName("video_live")
    private boolean videoLive;
    /**
     * The field isShowBackpack is read through getIsShowBackpack; it is false when absent.
     */
    @SerializedName("is_show_backpack")
    private boolean isShowBackpack;
    @SerializedName("consume_free_consult_card")
    private boolean consumeFreeConsultCard;
    @SerializedName("kick_out")
    private boolean kickOut;
    @SerializedName("recommend_server_id")
    private String recommendServerId;
    /**
     * Reuses the question type nested in IMShopCartModel; null when the key is absent.
     */
    @SerializedName("recommend_question")
    private List<IMShopCartModel.QuestionModel> recommendQuestion;
    @SerializedName("announcement")
    private String announcement;
    @SerializedName("voc")
    private Voc voc;
    @SerializedName("paid_call")
    private boolean paidCall;
    /**
     * The transient modifier keeps this field out of both Gson and Java serialization, so it is
     * false after parsing and after any serialize-and-restore round trip.
     */
    private transient boolean outGoingAnswerTheCall;
    @SerializedName("group_info")
    private GroupInfo groupInfo;
    @SerializedName("popularity")
    private int popularity;
    @SerializedName("online_num")
    private int onlineNum;
    @SerializedName("live_sphere_type")
    private int liveSphereType;
    @SerializedName("new_cover")
    private String newCover;
    /**
     * A list of IMRoomTypeModel entries; null when the key is absent.
     */
    @SerializedName("type")
    private List<IMRoomTypeModel> type;
    @SerializedName("bid_real_min_price")
    private String bidRealMinPrice;
    /**
     * Lists of user ids that are null when absent, so a contains check needs a null guard first.
     */
    @SerializedName("room_manager_id")
    private List<String> roomManagerId;
    @SerializedName("room_forbid_id")
    private List<String> roomForbidId;
    @SerializedName("forbid_type")
    private String forbidType;
    /**
     * isVideo is a String, separate from the boolean videoLive; isTarot is a boolean read through
     * getIsTarot.
     */
    @SerializedName("is_video")
    private String isVideo;
    @SerializedName("background")
    private String background;
    @SerializedName("is_tarot")
    private boolean isTarot;
    /**
     * A whole IMOutSitModel nested under out_sit_model; it is settable, and null when absent.
     */
    @SerializedName("out_sit_model")
    private IMOutSitModel outSitModel;
    @SerializedName("system_tip")
    private String systemTip;

    public GroupUser getGroupUserInfo() {
        return groupUserInfo;
    }

    public String getUid() {
        return uid;
    }

    public IMSendUserModel getHostInfo() {
        return hostInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public boolean isVideoLive() {
        return videoLive;
    }

    public void setVideoLive(boolean videoLive) {
        this.videoLive = videoLive;
    }

    public boolean isEnableCamera() {
        return enableCamera;
    }

    public boolean getIsShowBackpack() {
        return isShowBackpack;
    }

    public boolean getConsumeFreeConsultCard() {
        return consumeFreeConsultCard;
    }

    public boolean isConsumeFreeConsultCard() {
        return consumeFreeConsultCard;
    }

    public void setConsumeFreeConsultCard(boolean consumeFreeConsultCard) {
        this.consumeFreeConsultCard = consumeFreeConsultCard;
    }

    public boolean isKickOut() {
        return kickOut;
    }

    public String getRecommendServerId() {
        return recommendServerId;
    }

    public List<IMShopCartModel.QuestionModel> getRecommendQuestion() {
        return recommendQuestion;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public boolean isResumeLive() {
        return resumeLive;
    }

    public Voc getVoc() {
        return voc;
    }

    public boolean isPaidCall() {
        return paidCall;
    }

    /**
     * Maps an int flag to the boolean: 1 gives true, and any other value, such as 0 or 2, gives
     * false.
     */
    public void setIsPaidCall(int isPaidCall) {
        this.paidCall = isPaidCall == 1;
    }

    /** Set on this device when the user leaves the room to answer a call; not sent by the server. */
    public boolean isOutGoingAnswerTheCall() {
        return outGoingAnswerTheCall;
    }

    public void setOutGoingAnswerTheCall(boolean outGoingAnswerTheCall) {
        this.outGoingAnswerTheCall = outGoingAnswerTheCall;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public int getPopularity() {
        return popularity;
    }

    /**
     * popularity and onlineNum both have setters, so their values can change after the room info
     * is parsed.
     */
    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public int getLiveSphereType() {
        return liveSphereType;
    }

    public String getNewCover() {
        return newCover;
    }

    public List<IMRoomTypeModel> getType() {
        return type;
    }

    public String getBidRealMinPrice() {
        return bidRealMinPrice;
    }

    public List<String> getRoomManagerId() {
        return roomManagerId;
    }

    public List<String> getRoomForbidId() {
        return roomForbidId;
    }

    public String getForbidType() {
        return forbidType;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public String getBackground() {
        return background;
    }

    public boolean getIsTarot() {
        return isTarot;
    }

    public IMOutSitModel getOutSitModel() {
        return outSitModel;
    }

    public void setOutSitModel(IMOutSitModel outSitModel) {
        this.outSitModel = outSitModel;
    }

    public String getSystemTip() {
        return systemTip;
    }

    /** The room's voice consult: {"is_call": bool, "conf": {"voc_minute_price": price}}. */
    public static class Voc implements Serializable {
        @SerializedName("is_call")
        private boolean isCall;
        /**
         * Null when the JSON has no conf object, so reading the price needs a null check on
         * getConf first.
         */
        @SerializedName("conf")
        private Conf conf;

        public boolean isCall() {
            return isCall;
        }

        public Conf getConf() {
            return conf;
        }
    }

    /**
     * Price settings of the voice consult, reached through Voc.getConf; as a public static nested
     * class, other code can name it IMRoomInfoModel.Conf.
     */
    public static class Conf implements Serializable {
        /**
         * The per-minute price is kept as the String that was sent; parse it before any
         * arithmetic.
         */
        @SerializedName("voc_minute_price")
        private String vocMinutePrice;

        public String getVocMinutePrice() {
            return vocMinutePrice;
        }
    }
}
