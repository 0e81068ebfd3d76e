/*
 * Represents one question with its answer, asker and adviser, payment, listening, rate-limit and
 * media data, as deserialized by Gson from a question record. Most flags are ints and money
 * amounts are mostly strings, following the JSON, and any key the server leaves out keeps its
 * field at 0, false or null. The nested teacher and user are User objects and imageInfo is a list
 * of ImageInfoModel, so Java serialization of an AskModel also writes those objects. setAllowPress
 * and setPressOver return the instance for chaining; every other setter returns void.
 */
package com.lanvovo.dashi.answer.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;
import java.util.List;

/**
 * 问题问答model
 */

public class AskModel implements Serializable {
    /**
     * Version tag for Java serialization; altering it breaks reading instances serialized with the
     * current value.
     */
    private static final long serialVersionUID = -7325698424675419854L;

    /**
     * Filled from allow_press and false when that key is absent; only this flag and pressOver have
     * chainable setters.
     */
    @SerializedName("allow_press")
    private boolean allowPress;

    /**
     * 回答内容
     */
    @SerializedName("answer")
    private String answer;

    /**
     * 回答时间
     */
    @SerializedName("answer_time")
    private String answerTime;

    /**
     * 回答时间戳
     */
    @SerializedName("answer_timestamp")
    private int answerTimestamp;

    /**
     * 回答人id
     */
    @SerializedName("answer_uid")
    private String answerUid;

    /**
     * 原问问题文字
     */
    private String ask;

    /**
     * 问题问答数量
     */
    @SerializedName("ask_count")
    private int askCount;

    /**
     * 用户提问金额
     */
    @SerializedName("ask_money")
    private String askMoney;

    /**
     * 提问时间戳
     */
    @SerializedName("ask_time")
    private int askTime;

    /**
     * 提问时间
     */
    @SerializedName("ask_time_format")
    private String askTimeFormat;

    /**
     * 1文字提问  2图片提问 3语音提问
     */
    @SerializedName("ask_type")
    private int askType;

    /**
     * 提问用户id
     */
    @SerializedName("ask_uid")
    private String askUid;

    /**
     * 精算分类
     */
    @SerializedName("cate_id")
    private int cateId;

    /**
     * 1.普通算命 2.心理测试 3.姻缘星座
     */
    private String channel;

    /**
     * 偷听费用
     */
    @SerializedName("fee_touting")
    private double feeTouting;

    /**
     * 偷听人数
     */
    private int hehe;

    /**
     * 问题id
     */
    private String id;

    /**
     * 提问的图片
     */
    private String image;

    /**
     * 提问的图片信息列表
     */
    @SerializedName("image_info")
    private List<ImageInfoModel> imageInfo;

    /**
     * 0后续问 1 原问
     */
    @SerializedName("is_cause")
    private int isCause;

    /**
     * 是否可评论
     */
    @SerializedName("is_evaluate")
    private int isEvaluate;

    /**
     * 是否首次使用特惠
     */
    @SerializedName("is_first_discount")
    private int isFirstDiscount;

    /**
     * 是否是热门问题
     */
    @SerializedName("is_hot")
    private int isHot;

    /**
     * 限流原因 1回答不规范（无意义，灌水等） 2无法感知（答非所问，过于偏离问题） 3频繁使用相似问题提问 4回答过长
     */
    @SerializedName("is_limit")
    private int isLimit;

    /**
     * 是否公开提问； 1公开  0不对外公开
     */
    @SerializedName("is_public")
    private int isPublic;

    /**
     * 是否已读   0未读  1已读
     */
    @SerializedName("is_read")
    private int isRead;

    /**
     * 限流等级 1无限流 2 一级限流 3二级限流..
     */
    @SerializedName("limit_level")
    private int limitLevel;

    /**
     * 限流结束时间
     */
    @SerializedName("limit_time")
    private int limitTime;

    /**
     * Filled from listen_time as an int; 0 when the key is absent.
     */
    @SerializedName("listen_time")
    private int listenTime;

    /**
     * 语音下载时间
     */
    @SerializedName("media_down_time")
    private int mediaDownTime;

    /**
     * 语音时长
     */
    @SerializedName("media_time")
    private int mediaTime;

    /**
     * 消息使用 如 开锁消息 遍历该字段来定
     */
    @SerializedName("mess_id")
    private int messId;

    /**
     * 订单id
     */
    @SerializedName("order_id")
    private String orderId;

    /**
     * 问题结束时间
     */
    @SerializedName("over_time")
    private int overTime;

    /**
     * 追问是否可点击
     */
    @SerializedName("press_over")
    private int pressOver;

    /**
     * 收藏id
     */
    @SerializedName("sc_id")
    private int scId;

    /**
     * 排序; 越大越靠前
     */
    private int sort;

    /**
     * 0延迟回复 1 已回复 2 已延迟 12 辅助追问
     */
    private int status;

    /**
     * 顾问标签
     */
    private List<String> tags;

    /**
     * 老师信息
     */
    private User teacher;

    /**
     * 是否可听取  1可以
     */
    private int touting;

    /**
     * 用户信息
     */
    private User user;

    /**
     * 点赞
     */
    private int zan;

    public String getAnswer() {
        return answer;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    /**
     * answerTimestamp and askTime are ints, while answerTime and askTimeFormat hold the matching
     * times as preformatted strings that display code can use directly.
     */
    public int getAnswerTimestamp() {
        return answerTimestamp;
    }

    public String getAnswerUid() {
        return answerUid;
    }

    public String getAsk() {
        return ask;
    }

    public int getAskCount() {
        return askCount;
    }

    /**
     * The amount comes back as a String, so arithmetic on it needs parsing first, unlike
     * feeTouting, which Gson already reads as a double.
     */
    public String getAskMoney() {
        return askMoney;
    }

    public int getAskTime() {
        return askTime;
    }

    public String getAskTimeFormat() {
        return askTimeFormat;
    }

    /**
     * Documented values start at 1, so a 0 can only come from a missing ask_type or an
     * undocumented server value.
     */
    public int getAskType() {
        return askType;
    }

    public String getAskUid() {
        return askUid;
    }

    public int getCateId() {
        return cateId;
    }

    /**
     * Channel codes are held as text, so compare with "1".equals(getChannel()) rather than
     * numerically.
     */
    public String getChannel() {
        return channel;
    }

    public double getFeeTouting() {
        return feeTouting;
    }

    public int getHehe() {
        return hehe;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * Null when image_info is absent; the getter returns the list Gson built without copying it,
     * so changes made through it alter this model.
     */
    public List<ImageInfoModel> getImageInfo() {
        return imageInfo;
    }

    /**
     * 0 marks a follow-up question and 1 the original; 0 is also what an absent key gives.
     */
    public int getIsCause() {
        return isCause;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public int getIsFirstDiscount() {
        return isFirstDiscount;
    }

    public int getIsHot() {
        return isHot;
    }

    /**
     * Reason codes 1 to 4 are documented; 0 is the default when no reason is sent.
     */
    public int getIsLimit() {
        return isLimit;
    }

    /**
     * 0 is also the default, so a missing is_public reads as not public.
     */
    public int getIsPublic() {
        return isPublic;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * Documented levels start at 1 for no limiting, so a 0 from a missing limit_level falls
     * outside that range and needs handling by the caller.
     */
    public int getLimitLevel() {
        return limitLevel;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public int getListenTime() {
        return listenTime;
    }

    public int getMediaDownTime() {
        return mediaDownTime;
    }

    public int getMediaTime() {
        return mediaTime;
    }

    public int getMessId() {
        return messId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOverTime() {
        return overTime;
    }

    public int getPressOver() {
        return pressOver;
    }

    public int getScId() {
        return scId;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Codes are not contiguous: 0, 1, 2 and 12, so a range check such as status <= 2 would drop
     * the 12 case.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Null when tags is absent from the JSON; an empty array gives an empty list instead.
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * Adviser parsed as a nested User from the teacher key; null when that key is missing.
     */
    public User getTeacher() {
        return teacher;
    }

    /**
     * Only 1 means listening is allowed; any other value, including the default 0, does not.
     */
    public int getTouting() {
        return touting;
    }

    /**
     * Asking user parsed from the user key; null when absent, so guard before reading its fields.
     */
    public User getUser() {
        return user;
    }

    public int getZan() {
        return zan;
    }

    public boolean isAllowPress() {
        return allowPress;
    }

    /**
     * Returns this so calls can be chained, for example model.setAllowPress(true).setPressOver(1).
     */
    public AskModel setAllowPress(boolean allowPress) {
        this.allowPress = allowPress;
        return this;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public void setAnswerTimestamp(int answerTimestamp) {
        this.answerTimestamp = answerTimestamp;
    }

    public void setAnswerUid(String answerUid) {
        this.answerUid = answerUid;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public void setAskMoney(String askMoney) {
        this.askMoney = askMoney;
    }

    public void setAskTime(int askTime) {
        this.askTime = askTime;
    }

    public void setAskTimeFormat(String askTimeFormat) {
        this.askTimeFormat = askTimeFormat;
    }

    public void setAskType(int askType) {
        this.askType = askType;
    }

    public void setAskUid(String askUid) {
        this.askUid = askUid;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFeeTouting(double feeTouting) {
        this.feeTouting = feeTouting;
    }

    public void setHehe(int hehe) {
        this.hehe = hehe;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageInfo(List<ImageInfoModel> imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setIsCause(int isCause) {
        this.isCause = isCause;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public void setIsFirstDiscount(int isFirstDiscount) {
        this.isFirstDiscount = isFirstDiscount;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setLimitLevel(int limitLevel) {
        this.limitLevel = limitLevel;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    public void setListenTime(int listenTime) {
        this.listenTime = listenTime;
    }

    public void setMediaDownTime(int mediaDownTime) {
        this.mediaDownTime = mediaDownTime;
    }

    public void setMediaTime(int mediaTime) {
        this.mediaTime = mediaTime;
    }

    public void setMessId(int messId) {
        this.messId = messId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    /**
     * Also returns this, so it can follow setAllowPress in one chained expression; pressOver is an
     * int flag, not a boolean.
     */
    public AskModel setPressOver(int pressOver) {
        this.pressOver = pressOver;
        return this;
    }

    public void setScId(int scId) {
        this.scId = scId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Accepts any int; nothing here checks it against the documented codes.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTeacher(User teacher) {
        this.teacher = teacher;
    }

    public void setTouting(int touting) {
        this.touting = touting;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }
}
