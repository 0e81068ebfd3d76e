/*
 * Holds one page of teacher evaluations as Gson reads it from JSON: a list of EvaluateItem records
 * plus a Pager. Gson fills fields by name, and the @SerializedName annotations map the snake_case
 * keys create_at, is_svip, level_image, reply_content and update_at onto camelCase fields. Every
 * other key must match its field name exactly. Both the outer model and each item implement
 * Serializable, so a whole page can be written and read back through Java serialization.
 */
package com.lanvovo.dashi.comment.tconsult.model;

import com.google.gson.annotations.SerializedName;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;

import java.io.Serializable;
import java.util.List;

/**
 * 老师评价列表数据
 */
public class TeacherEvaluateModel implements Serializable {

    /**
     * Fixed so that serialized copies stay readable after the class changes; altering it makes
     * earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = 541010049397930549L;

    /**
     * Stays null when the JSON has no list key, so callers check for null as well as for empty
     * before iterating.
     */
    private List<EvaluateItem> list;

    private Pager pager;

    /**
     * One evaluation; every field is a plain value set by Gson or by the setters, and nothing here
     * checks the values or links them to each other.
     */
    public static class EvaluateItem implements Serializable {

        private static final long serialVersionUID = -580375785899808822L;

        private String avatar;          // 用户头像

        private String content;         // 评论内容

        /**
         * The time fields stay as the raw strings from JSON; no parsing or format check happens
         * here.
         */
        @SerializedName("create_at")
        private String createAt;        // 评价时间

        private String id;              // 评论id

        /**
         * A primitive, so a missing or null is_svip leaves it false; Gson matches the key through
         * the annotation, not through the isSVip getter or the setSVip setter.
         */
        @SerializedName("is_svip")
        private boolean isSVip;         // 是否是SVip

        @SerializedName("level_image")
        private String levelImage;      // 用户等级小图标

        private String nickname;        // 用户昵称

        private String objid;

        /**
         * rank is a float while score is kept as a String; the class never converts between them,
         * so each is read exactly as the JSON gave it.
         */
        private float rank;

        @SerializedName("reply_content")
        private String replyContent;    // 回复内容

        private String score;

        private String sourceid;

        private String status;

        @SerializedName("update_at")
        private String updateAt;

        private String userid;          // 用户id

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

        public String getLevelImage() {
            return levelImage;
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

        public boolean isSVip() {
            return isSVip;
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

        public void setLevelImage(String levelImage) {
            this.levelImage = levelImage;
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

        public void setSVip(boolean SVip) {
            isSVip = SVip;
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
}
