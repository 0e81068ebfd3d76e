/*
 * Holds one page of chat-room history as read from JSON: a list of message items plus the prev_id
 * cursor returned with it. Each MsgItem is a wide record with one field per payload kind (text,
 * image, voice, goods, order, service cards, tips, reports, coupons and several raw JSON cards),
 * so Gson fills only the keys a given message carries and leaves the rest null or zero. Alongside
 * the wire fields, an item keeps client-side view state (voice playing, red dot, upload and
 * loading flags, local image path) that callers set while showing or sending the message. No field
 * here carries @Expose, so reading relies on a Gson instance that does not require that mark.
 */
package com.lanvovo.dashi.answer.chat.model.response;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.websocket.model.response.msg.Tip;
import com.lanvovo.dashi.websocket.model.response.msg.AutomaticResponseMsg;
import com.lanvovo.dashi.websocket.model.response.msg.WarmToolsMsg;
import com.lanvovo.dashi.websocket.model.response.msg.WarmReportMsg;
import com.lanvovo.dashi.websocket.model.response.msg.VocPkgEnd;
import com.lanvovo.dashi.websocket.model.response.msg.TeacherCalling;
import com.lanvovo.dashi.websocket.model.response.msg.SystemServiceMsg;
import com.lanvovo.dashi.websocket.model.response.msg.ShareCardMsg;
import com.lanvovo.dashi.websocket.model.response.msg.ServiceReportMsg;
import com.lanvovo.dashi.websocket.model.response.msg.ServiceEnd;
import com.lanvovo.dashi.websocket.model.response.msg.ReportCard;
import com.lanvovo.dashi.websocket.model.response.msg.FreeConsultTip;
import com.lanvovo.dashi.websocket.model.response.msg.CouponMsg;
import com.lanvovo.dashi.websocket.model.response.msg.AssessToolsMsg;
import com.lanvovo.dashi.websocket.model.response.msg.AssessResultMsg;
import com.lanvovo.dashi.answer.chat.model.response.msg.ImageMsg;
import com.lanvovo.dashi.answer.chat.model.response.msg.PayServerOrderMsg;
import com.lanvovo.dashi.answer.chat.model.response.msg.RecommendGoodsMsg;
import com.lanvovo.dashi.answer.chat.model.response.msg.TeacherIntroductionMsg;
import com.lanvovo.dashi.answer.chat.model.response.msg.TextMsg;
import com.lanvovo.dashi.answer.chat.model.response.msg.VoiceMsg;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 加载聊天室数据类
 */
public class MsgListModel implements Serializable {

    private static final long serialVersionUID = -8529965777086106772L;

    /**
     * Messages of this page in the order of the JSON array; null when the response has no list
     * key, so callers must check before iterating.
     */
    private List<MsgItem> list;
    /**
     * Paging cursor read from prev_id; as a primitive, a missing key reads as 0. It uses the same
     * key as the prev_id that MsgListRequestModel sends.
     */
    @SerializedName("prev_id")
    private int prevId;

    public List<MsgItem> getList() {
        return list;
    }

    public int getPrevId() {
        return prevId;
    }

    public void setList(List<MsgItem> list) {
        this.list = list;
    }

    public void setPrevId(int prevId) {
        this.prevId = prevId;
    }


    /**
     * One message in a page. Which payload field is filled depends on which JSON keys are present;
     * msgType carries the kind as a raw int, and nothing in this class checks that it matches the
     * payload that is set.
     */
    public static class MsgItem implements Serializable {

        private static final long serialVersionUID = -870572869313821704L;
        /**
         * Creation time as a number, beside dateTime, which holds a preformatted string; the two
         * are read independently and never reconciled here.
         */
        @SerializedName("create_time")
        private long createTime;
        @SerializedName("date_time")
        private String dateTime;
        /**
         * Sender details; null when from_user is absent.
         */
        @SerializedName("from_user")
        private RoomUserModel fromUser;
        /**
         * Recommended goods payload, the same RecommendGoodsMsg type that RecommendGoodsMsgModel
         * wraps.
         */
        @SerializedName("goods")
        private RecommendGoodsMsg goods;
        /**
         * Message id kept as a String; with no renaming, the JSON key is id.
         */
        private String id;
        /**
         * Two image sources are kept: img is the structured image payload and imgUrl a flat URL
         * from img_url; they are read independently, so either may be set alone.
         */
        private ImageMsg img;
        @SerializedName("img_url")
        private String imgUrl;
        private TeacherIntroductionMsg introduction;
        /**
         * Read as an int from is_me; a missing key leaves 0, which isMe() treats as another user's
         * message.
         */
        @SerializedName("is_me")
        private int isMe;
        // 是否正在播放该语音
        private boolean isPlayingVoice;
        /**
         * Voice data comes in two shapes, the structured media object and the flat media_src and
         * media_time pair below, read independently of each other.
         */
        private VoiceMsg media;
        @SerializedName("media_src")
        private String mediaSrc;
        /**
         * Primitive int, so an absent media_time reads as 0 rather than null, unlike the Long
         * mediaTime in VoiceMsgContent.
         */
        @SerializedName("media_time")
        private int mediaTime;
        /**
         * Message kind as an int; an absent msg_type leaves 0.
         */
        @SerializedName("msg_type")
        private int msgType;
        /**
         * Paid-service order payload, the same PayServerOrderMsg type that PayServerOrderMsgModel
         * wraps.
         */
        private PayServerOrderMsg order;
        /**
         * 消息打赏相关
         */
        @SerializedName("reward_amount")
        private String rewardAmount;
        /**
         * Service card, the same IMServerCardModel type that RecommendServerMsgModel wraps; the
         * JSON key is service.
         */
        private IMServerCardModel service;
        private TextMsg text;

        /**
         * From here to assess_result, each field maps one snake_case key to its own typed payload
         * class; keys not present leave the field null.
         */
        @SerializedName("tip")
        private Tip tip;
        /**
         * The field name differs from its key automatic_response, so renaming the field does not
         * change the wire format, but editing the annotation does.
         */
        @SerializedName("automatic_response")
        private AutomaticResponseMsg automaticResponseMsg;
        @SerializedName("warm_tools")
        private WarmToolsMsg warmTools;
        @SerializedName("warm_report")
        private WarmReportMsg warmReport;
        @SerializedName("vocpkg_end")
        private VocPkgEnd vocpkgEnd;
        @SerializedName("teacher_calling")
        private TeacherCalling teacherCalling;
        @SerializedName("system_service")
        private SystemServiceMsg systemServiceMsg;
        @SerializedName("share_card")
        private ShareCardMsg shareCard;
        @SerializedName("service_report")
        private ServiceReportMsg serviceReportMsg;
        @SerializedName("service_end")
        private ServiceEnd serviceEnd;
        @SerializedName("report_card")
        private ReportCard reportCard;
        /**
         * The key gift_tip is read into a FreeConsultTip; the field and class names both differ
         * from the key.
         */
        @SerializedName("gift_tip")
        private FreeConsultTip giftTip;
        @SerializedName("coupon")
        private CouponMsg coupon;
        @SerializedName("assess_tools")
        private AssessToolsMsg assessTools;
        @SerializedName("assess_result")
        private AssessResultMsg assessResult;
        /**
         * These six card kinds are held as raw Gson JsonObject trees rather than typed classes, so
         * their inner structure is checked only when a caller reads members out of them.
         */
        @SerializedName("tool_card")
        private JsonObject toolCardMsg;
        @SerializedName("tarot_card")
        private JsonObject tarotCardMsg;
        @SerializedName("tarot_calculate")
        private JsonObject tarotCalculateMsg;
        @SerializedName("recommend_activity")
        private JsonObject recommendActivityMsg;
        @SerializedName("content_to_card")
        private JsonObject contentToCardMsg;
        @SerializedName("bazi_card")
        private JsonObject baZiCardMsg;
        /**
         * Local state of a message being sent or shown: the image's tag and local file while it
         * uploads, the red dot of an unplayed voice, and the loading flag of a voice being fetched.
         */
        private transient String imageTag;
        /**
         * Being transient, this field and imageTag, upload and loading are skipped by Gson and by
         * Java serialization, so a parsed or deserialized item has them null or false until the
         * caller sets them.
         */
        private transient String localImageUrl;
        /**
         * Unlike the transient flags around it, showRedDot is read from show_red_dot and kept
         * through both Gson and Java serialization, so its starting value comes from the JSON.
         */
        @SerializedName("show_red_dot")
        private boolean showRedDot;
        private transient boolean upload;
        private transient boolean loading;

        public long getCreateTime() {
            return createTime;
        }

        public String getDateTime() {
            return dateTime;
        }

        public RoomUserModel getFromUser() {
            return fromUser;
        }

        public RecommendGoodsMsg getGoods() {
            return goods;
        }

        public String getId() {
            return id;
        }

        public ImageMsg getImg() {
            return img;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public TeacherIntroductionMsg getIntroduction() {
            return introduction;
        }

        /**
         * Returns the raw code; isMe() gives the yes-or-no test.
         */
        public int getIsMe() {
            return isMe;
        }

        public VoiceMsg getMedia() {
            return media;
        }

        public String getMediaSrc() {
            return mediaSrc;
        }

        public int getMediaTime() {
            return mediaTime;
        }

        public int getMsgType() {
            return msgType;
        }

        public PayServerOrderMsg getOrder() {
            return order;
        }

        /**
         * Returned as text; convert it before doing any arithmetic.
         */
        public String getRewardAmount() {
            return rewardAmount;
        }

        public IMServerCardModel getService() {
            return service;
        }

        public TextMsg getText() {
            return text;
        }

        /**
         * The flag is a plain field, not transient, so unlike upload and loading it is kept
         * through Java serialization and could be filled from a JSON key named isPlayingVoice.
         */
        public boolean isPlayingVoice() {
            return isPlayingVoice;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setFromUser(RoomUserModel fromUser) {
            this.fromUser = fromUser;
        }

        public void setGoods(RecommendGoodsMsg goods) {
            this.goods = goods;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(ImageMsg img) {
            this.img = img;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIntroduction(TeacherIntroductionMsg introduction) {
            this.introduction = introduction;
        }

        public void setIsMe(int isMe) {
            this.isMe = isMe;
        }

        public void setMedia(VoiceMsg media) {
            this.media = media;
        }

        public void setMediaSrc(String mediaSrc) {
            this.mediaSrc = mediaSrc;
        }

        public void setMediaTime(int mediaTime) {
            this.mediaTime = mediaTime;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public void setOrder(PayServerOrderMsg order) {
            this.order = order;
        }

        /**
         * Named setPlayingVoice to pair with isPlayingVoice(); Gson reads and writes the field
         * directly and ignores these methods.
         */
        public void setPlayingVoice(boolean playingVoice) {
            isPlayingVoice = playingVoice;
        }

        public void setRewardAmount(String rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public void setService(IMServerCardModel service) {
            this.service = service;
        }

        public void setText(TextMsg text) {
            this.text = text;
        }
    
        public Tip getTip() {
            return tip;
        }

        public void setTip(Tip tip) {
            this.tip = tip;
        }

        public AutomaticResponseMsg getAutomaticResponseMsg() {
            return automaticResponseMsg;
        }

        public void setAutomaticResponseMsg(AutomaticResponseMsg automaticResponseMsg) {
            this.automaticResponseMsg = automaticResponseMsg;
        }

        public WarmToolsMsg getWarmTools() {
            return warmTools;
        }

        public void setWarmTools(WarmToolsMsg warmTools) {
            this.warmTools = warmTools;
        }

        public WarmReportMsg getWarmReport() {
            return warmReport;
        }

        public void setWarmReport(WarmReportMsg warmReport) {
            this.warmReport = warmReport;
        }

        public VocPkgEnd getVocpkgEnd() {
            return vocpkgEnd;
        }

        public void setVocpkgEnd(VocPkgEnd vocpkgEnd) {
            this.vocpkgEnd = vocpkgEnd;
        }

        public TeacherCalling getTeacherCalling() {
            return teacherCalling;
        }

        public void setTeacherCalling(TeacherCalling teacherCalling) {
            this.teacherCalling = teacherCalling;
        }

        public SystemServiceMsg getSystemServiceMsg() {
            return systemServiceMsg;
        }

        public void setSystemServiceMsg(SystemServiceMsg systemServiceMsg) {
            this.systemServiceMsg = systemServiceMsg;
        }

        public ShareCardMsg getShareCard() {
            return shareCard;
        }

        public void setShareCard(ShareCardMsg shareCard) {
            this.shareCard = shareCard;
        }

        public ServiceReportMsg getServiceReportMsg() {
            return serviceReportMsg;
        }

        public void setServiceReportMsg(ServiceReportMsg serviceReportMsg) {
            this.serviceReportMsg = serviceReportMsg;
        }

        public ServiceEnd getServiceEnd() {
            return serviceEnd;
        }

        public void setServiceEnd(ServiceEnd serviceEnd) {
            this.serviceEnd = serviceEnd;
        }

        public ReportCard getReportCard() {
            return reportCard;
        }

        public void setReportCard(ReportCard reportCard) {
            this.reportCard = reportCard;
        }

        public FreeConsultTip getGiftTip() {
            return giftTip;
        }

        public void setGiftTip(FreeConsultTip giftTip) {
            this.giftTip = giftTip;
        }

        public CouponMsg getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponMsg coupon) {
            this.coupon = coupon;
        }

        public AssessToolsMsg getAssessTools() {
            return assessTools;
        }

        public void setAssessTools(AssessToolsMsg assessTools) {
            this.assessTools = assessTools;
        }

        public AssessResultMsg getAssessResult() {
            return assessResult;
        }

        public void setAssessResult(AssessResultMsg assessResult) {
            this.assessResult = assessResult;
        }

        /**
         * Returns the held tree itself, so edits to it change this item.
         */
        public JsonObject getToolCardMsg() {
            return toolCardMsg;
        }

        public void setToolCardMsg(JsonObject toolCardMsg) {
            this.toolCardMsg = toolCardMsg;
        }

        public JsonObject getTarotCardMsg() {
            return tarotCardMsg;
        }

        public void setTarotCardMsg(JsonObject tarotCardMsg) {
            this.tarotCardMsg = tarotCardMsg;
        }

        public JsonObject getTarotCalculateMsg() {
            return tarotCalculateMsg;
        }

        public void setTarotCalculateMsg(JsonObject tarotCalculateMsg) {
            this.tarotCalculateMsg = tarotCalculateMsg;
        }

        public JsonObject getRecommendActivityMsg() {
            return recommendActivityMsg;
        }

        public void setRecommendActivityMsg(JsonObject recommendActivityMsg) {
            this.recommendActivityMsg = recommendActivityMsg;
        }

        public JsonObject getContentToCardMsg() {
            return contentToCardMsg;
        }

        public void setContentToCardMsg(JsonObject contentToCardMsg) {
            this.contentToCardMsg = contentToCardMsg;
        }

        public JsonObject getBaZiCardMsg() {
            return baZiCardMsg;
        }

        public void setBaZiCardMsg(JsonObject baZiCardMsg) {
            this.baZiCardMsg = baZiCardMsg;
        }

        public String getImageTag() {
            return imageTag;
        }

        public void setImageTag(String imageTag) {
            this.imageTag = imageTag;
        }

        public String getLocalImageUrl() {
            return localImageUrl;
        }

        public void setLocalImageUrl(String localImageUrl) {
            this.localImageUrl = localImageUrl;
        }

        public boolean isShowRedDot() {
            return showRedDot;
        }

        /**
         * The field is not transient, so a value set here is carried into later Java serialization
         * of the item.
         */
        public void setShowRedDot(boolean showRedDot) {
            this.showRedDot = showRedDot;
        }

        public boolean isUpload() {
            return upload;
        }

        public void setUpload(boolean upload) {
            this.upload = upload;
        }

        public boolean isLoading() {
            return loading;
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        /**
         * The message is the current user's own (is_me 1).
         */
        public boolean isMe() {
            return isMe == 1;
        }
    }
}
