/*
 * Holds one page of entries as Gson binds it from JSON, with list and pager shaped like those in
 * QuestionListModel. Its ListModel differs from that one: ask is a nested AskModel, id and ask_id
 * are ints, ask_user and teacher are User objects, and uid is a long.
 */
package com.lanvovo.dashi.answer.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;

import java.io.Serializable;
import java.util.List;

public class ToutingListModel implements Serializable {

    /**
     * Fixed stream version; changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -5534619173327781599L;

    /**
     * Null when the JSON omits list, so callers check before iterating.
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

    public static class ListModel implements Serializable {

        private static final long serialVersionUID = -2150456397685256042L;

        private AskModel ask;
        @SerializedName(value = "ask_id")
        private int askId;
        @SerializedName(value = "ask_user")
        private User askUser;
        /**
         * created_time is held as an int, unlike the question models, which keep their times as
         * strings.
         */
        @SerializedName(value = "created_time")
        private int createdTime;
        /**
         * hehe, id, status, uid and zan have no SerializedName, so Gson's default naming binds
         * them to keys with exactly those names.
         */
        private int hehe;
        private int id;
        /**
         * Null when image_info is absent; each element is an ImageInfoModel whose fields are all
         * strings.
         */
        @SerializedName(value = "image_info")
        private List<ImageInfoModel> imageInfo;
        private int status;
        /**
         * teacher and askUser are separate User objects, and each is null when its key is missing.
         */
        private User teacher;
        private long uid;
        /**
         * 点赞数量
         */
        private int zan;

        public AskModel getAsk() {
            return ask;
        }

        public void setAsk(AskModel ask) {
            this.ask = ask;
        }

        public int getAskId() {
            return askId;
        }

        public void setAskId(int askId) {
            this.askId = askId;
        }

        public User getAskUser() {
            return askUser;
        }

        public void setAskUser(User askUser) {
            this.askUser = askUser;
        }

        public int getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(int createdTime) {
            this.createdTime = createdTime;
        }

        public int getHehe() {
            return hehe;
        }

        public void setHehe(int hehe) {
            this.hehe = hehe;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<ImageInfoModel> getImageInfo() {
            return imageInfo;
        }

        public void setImageInfo(List<ImageInfoModel> imageInfo) {
            this.imageInfo = imageInfo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public User getTeacher() {
            return teacher;
        }

        public void setTeacher(User teacher) {
            this.teacher = teacher;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }
    }

}
