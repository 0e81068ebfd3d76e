package com.lanvovo.dashi.service.answer.model;

import com.google.gson.annotations.SerializedName;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one page of evaluations: a list of EvaluateItem entries together with the Pager that came
 * with them. Gson maps the snake_case timestamp and reply keys onto the camelCase fields of each
 * item. Unlike the other models here, these setters return void, so they cannot be chained.
 */
public class TeacherEvaluateModel implements Serializable {

    private static final long serialVersionUID = 541010049397930549L;

    /**
     * May be null when the JSON has no "list" key, because nothing here gives it a default value.
     */
    private List<EvaluateItem> list;
    /**
     * Pager comes from the shared HTTP callback library and is kept exactly as received alongside
     * the list.
     */
    private Pager pager;

    public List<EvaluateItem> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }

    public void setList(List<EvaluateItem> list) {
        this.list = list;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }

    /**
     * Declared static so Gson can create items without an enclosing TeacherEvaluateModel instance.
     */
    public static class EvaluateItem implements Serializable {
        private static final long serialVersionUID = -580375785899808822L;
        private String avatar;
        private String content;
        /**
         * The creation and update times stay Strings, so any date parsing or formatting is left to
         * the caller.
         */
        @SerializedName(value = "create_at")
        private String createAt;
        private String id;
        private String nickname;
        private String objid;
        /**
         * A float, unlike score, which stays a String; "rank" values such as 4.5 are read as
         * numbers, while score is passed through untouched.
         */
        private float rank;
        private String score;
        private String sourceid;
        private String status;
        @SerializedName(value = "update_at")
        private String updateAt;
        private String userid;
        /**
         * "reply_content" is read into replyContent; when the key is missing, the field stays
         * null.
         */
        @SerializedName(value = "reply_content")
        private String replyContent;


        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getObjid() {
            return objid;
        }

        public float getRank() {
            return rank;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getScore() {
            return score;
        }

        public String getSourceid() {
            return sourceid;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdateAt() {
            return updateAt;
        }

        public String getUserid() {
            return userid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setObjid(String objid) {
            this.objid = objid;
        }

        public void setRank(float rank) {
            this.rank = rank;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setSourceid(String sourceid) {
            this.sourceid = sourceid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdateAt(String updateAt) {
            this.updateAt = updateAt;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
