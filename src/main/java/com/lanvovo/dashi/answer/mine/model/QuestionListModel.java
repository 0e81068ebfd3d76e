/*
 * Holds one page of question entries as Gson binds it from JSON: list carries the entries and
 * pager carries the paging data. Each ListModel maps snake_case keys onto fields for the question
 * text, money and type, asker and answerer uids, User objects, images, and the read, evaluate,
 * public and press flags, plus a few unannotated fields. Most flags are ints rather than booleans,
 * so callers compare them against numbers; is_evaluate and allow_press are the only booleans.
 */
package com.lanvovo.dashi.answer.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;

import java.io.Serializable;
import java.util.List;

public class QuestionListModel implements Serializable {

    /**
     * Fixed stream version; changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -5746337507596508350L;
    /**
     * Null when the JSON omits list, while an empty JSON array gives an empty list, so callers
     * test for both.
     */
    private List<ListModel> list;
    private Pager pager;

    public List<ListModel> getList() {
        return list;
    }

    public void setList(List<ListModel> list) {
        this.list = list;
    }

    public Pager getPager() {
        return pager;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }

    /**
     * One entry of the page. It differs from ToutingListModel.ListModel, where ask is an AskModel
     * and id an int; here ask and id are both Strings.
     */
    public static class ListModel implements Serializable {

        private static final long serialVersionUID = 5405280431667490379L;

        @SerializedName(value = "after_sale")
        private AfterSaleModel afterSale;
        @SerializedName(value = "answer_time")
        private String answerTime;
        /**
         * answer_uid and ask_uid are longs here, whereas QuestionDetailModel.AskPressModel reads
         * answer_uid as a String.
         */
        @SerializedName(value = "answer_uid")
        private long answerUid;
        private String ask;
        /**
         * ask_money is kept as text, so any arithmetic on it needs parsing first.
         */
        @SerializedName(value = "ask_money")
        private String askMoney;
        @SerializedName(value = "ask_time")
        private String askTime;
        @SerializedName(value = "ask_type")
        private int askType;
        @SerializedName(value = "ask_uid")
        private long askUid;
        private String id;
        @SerializedName(value = "image_info")
        private List<ImageInfoModel> imageInfo;
        /**
         * A boolean in the JSON; its getter is getIsEvaluate() rather than isEvaluate(), and its
         * setter's parameter is named Evaluate.
         */
        @SerializedName(value = "is_evaluate")
        private boolean isEvaluate;
        /**
         * is_first_discount and is_public are ints, and the code defines no meaning for their
         * values.
         */
        @SerializedName(value = "is_first_discount")
        private int isFirstDiscount;
        @SerializedName(value = "is_public")
        private int isPublic;
        @SerializedName(value = "media_id")
        private String mediaId;
        @SerializedName(value = "media_time")
        private int mediaTime;
        private int status;

        /**
         * 是否已读
         */
        @SerializedName(value = "is_read")
        private int isRead;
        /**
         * mess_id is an int, while id above is a String.
         */
        @SerializedName(value = "mess_id")
        private int messId;
        /**
         * reminders and touting have no SerializedName, so Gson's default naming looks for keys
         * spelled exactly reminders and touting.
         */
        private boolean reminders;

        /**
         * teacher and user are full User objects nested in the entry, and each is null when the
         * JSON lacks it.
         */
        private User teacher;
        private User user;

        private int touting;

        /** 是否允许追问 */
        @SerializedName(value = "allow_press")
        private boolean allowPress;

        /** 是否已经追问 */
        @SerializedName(value = "press_over")
        private int pressOver;

        /**
         * is_read is stored as an int, so callers compare it to a number rather than test it as a
         * boolean.
         */
        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public int getMessId() {
            return messId;
        }

        public void setMessId(int messId) {
            this.messId = messId;
        }

        /**
         * allow_press is a boolean while press_over is an int, so the two press fields are tested
         * differently: isAllowPress() directly, and getPressOver() against a number.
         */
        public boolean isAllowPress() {
            return allowPress;
        }

        /**
         * Returns this so the call can be chained; setReminders does the same, while the other
         * setters return void.
         */
        public ListModel setAllowPress(boolean allowPress) {
            this.allowPress = allowPress;
            return this;
        }

        public int getPressOver() {
            return pressOver;
        }

        public void setPressOver(int pressOver) {
            this.pressOver = pressOver;
        }

        public AfterSaleModel getAfterSale() {
            return afterSale;
        }

        public void setAfterSale(AfterSaleModel afterSale) {
            this.afterSale = afterSale;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
        }

        public long getAnswerUid() {
            return answerUid;
        }

        public void setAnswerUid(long answerUid) {
            this.answerUid = answerUid;
        }

        public String getAsk() {
            return ask;
        }

        public void setAsk(String ask) {
            this.ask = ask;
        }

        public String getAskMoney() {
            return askMoney;
        }

        public void setAskMoney(String askMoney) {
            this.askMoney = askMoney;
        }

        public String getAskTime() {
            return askTime;
        }

        public void setAskTime(String askTime) {
            this.askTime = askTime;
        }

        public int getAskType() {
            return askType;
        }

        public void setAskType(int askType) {
            this.askType = askType;
        }

        public long getAskUid() {
            return askUid;
        }

        public void setAskUid(long askUid) {
            this.askUid = askUid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<ImageInfoModel> getImageInfo() {
            return imageInfo;
        }

        public void setImageInfo(List<ImageInfoModel> imageInfo) {
            this.imageInfo = imageInfo;
        }

        public boolean getIsEvaluate() {
            return isEvaluate;
        }

        public void setIsEvaluate(boolean Evaluate) {
            isEvaluate = Evaluate;
        }

        public int getIsFirstDiscount() {
            return isFirstDiscount;
        }

        public void setIsFirstDiscount(int firstDiscount) {
            isFirstDiscount = firstDiscount;
        }

        public int getIsPublic() {
            return isPublic;
        }

        public void setIsPublic(int aPublic) {
            isPublic = aPublic;
        }

        public String getMediaId() {
            return mediaId;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        public int getMediaTime() {
            return mediaTime;
        }

        public void setMediaTime(int mediaTime) {
            this.mediaTime = mediaTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isReminders() {
            return reminders;
        }

        public ListModel setReminders(boolean reminders) {
            this.reminders = reminders;
            return this;
        }

        public User getTeacher() {
            return teacher;
        }

        public void setTeacher(User teacher) {
            this.teacher = teacher;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public int getTouting() {
            return touting;
        }

        public void setTouting(int touting) {
            this.touting = touting;
        }
    }
}
