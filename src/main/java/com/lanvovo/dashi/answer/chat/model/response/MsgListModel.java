package com.lanvovo.dashi.answer.chat.model.response;

import com.google.gson.annotations.SerializedName;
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
     * Read from the "list" key and left null when the response omits it.
     */
    private List<MsgItem> list;
    /**
     * Defaults to 0 when "prev_id" is absent; MsgListRequestModel writes the same key.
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
     * Each item holds every payload field; only those present in the JSON are set, and the rest
     * stay null or 0.
     */
    public static class MsgItem implements Serializable {

        private static final long serialVersionUID = -870572869313821704L;
        @SerializedName("create_time")
        private long createTime;
        @SerializedName("date_time")
        private String dateTime;
        @SerializedName("from_user")
        private RoomUserModel fromUser;
        @SerializedName("goods")
        private RecommendGoodsMsg goods;
        /**
         * id is a String while prev_id is an int; nothing here converts between them.
         */
        private String id;
        private ImageMsg img;
        /**
         * imgUrl is parsed alongside the nested img object; neither is filled from the other in
         * this class.
         */
        @SerializedName("img_url")
        private String imgUrl;
        private TeacherIntroductionMsg introduction;
        /**
         * An int flag from "is_me", not a boolean, and 0 when missing.
         */
        @SerializedName("is_me")
        private int isMe;
        // 是否正在播放该语音
        private boolean isPlayingVoice;
        private VoiceMsg media;
        /**
         * Flat media_src and media_time are read next to the nested media object and are not
         * derived from it here.
         */
        @SerializedName("media_src")
        private String mediaSrc;
        /**
         * An int here, while VoiceMsgContent sends mediaTime as a Long.
         */
        @SerializedName("media_time")
        private int mediaTime;
        @SerializedName("msg_type")
        private int msgType;
        /**
         * Uses the same "order", "goods" and "service" keys and types as PayServerOrderMsgModel,
         * RecommendGoodsMsgModel and RecommendServerMsgModel.
         */
        private PayServerOrderMsg order;
        /**
         * 消息打赏相关
         */
        @SerializedName("reward_amount")
        private String rewardAmount;
        private IMServerCardModel service;
        private TextMsg text;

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

        public String getRewardAmount() {
            return rewardAmount;
        }

        public IMServerCardModel getService() {
            return service;
        }

        public TextMsg getText() {
            return text;
        }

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
         * isPlayingVoice is neither transient nor renamed, so both Gson and Java serialization
         * carry it under its field name.
         */
        public void setPlayingVoice(boolean playingVoice) {
            isPlayingVoice = playingVoice;
        }

        /**
         * The reward amount stays as text; no numeric parsing or rounding happens in this model.
         */
        public void setRewardAmount(String rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public void setService(IMServerCardModel service) {
            this.service = service;
        }

        public void setText(TextMsg text) {
            this.text = text;
        }
    }
}
