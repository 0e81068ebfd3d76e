/*
 * Gson-mapped comment with its author, content, counts and flags, plus a nested block of replies.
 * Fields without an annotation, such as id, articleId, targetId, content and time, are read from
 * JSON keys of the same name, and createTime accepts either create_time or created_at. Getters
 * return stored values unchanged, except getReplyList, which returns an empty list when no reply
 * block was parsed.
 */
package com.lanvovo.dashi.comment.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentModel implements Serializable {

    /**
     * A fixed id keeps Java serialization of stored comments stable across compatible class
     * changes.
     */
    private static final long serialVersionUID = -967108961668609505L;
    private String id;

    /***
     * 文章id
     */
    private String articleId;

    private String targetId;

    @SerializedName("user")
    private User user;

    /**
     * 创建时间
     */
    @SerializedName(value = "create_time", alternate = "created_at")

    private long createTime;

    /**
     * Parsed from reply_list as an object that wraps the list, not as a bare array; getReplyList
     * unwraps it.
     */
    @SerializedName("reply_list")
    private CommentReplyInfoModel reply;

    /**
     * 评论内容
     */
    private String content;

    /**
     * Kept as an int from is_hot, so isHoted returns the raw number rather than a boolean; is_top
     * below is handled the same way.
     */
    @SerializedName("is_hot")
    private int hoted;

    @SerializedName("is_top")
    private int toped;

    /**
     * Either like or like_num fills this count; if a payload carries both, Gson keeps whichever it
     * reads last.
     */
    @SerializedName(value = "like", alternate = "like_num")
    private int likeCount;

    @SerializedName("reply_num")
    private int replyCount;

    /** 是否点赞 */
    @SerializedName("is_like")
    private boolean isLiked;

    /** 是否我的评论 */
    @SerializedName("is_mine_publish")
    private boolean minePublish;

    /** 是否SVip用户 */
    @SerializedName("is_svip")
    private boolean isSVip;

    /**
     * Separate from createTime, and filled only from a key named time or through setTime.
     */
    private long time;

    @SerializedName("global_type")
    private String globalType;

    @SerializedName("func_type")
    private String funcType;

    public String getArticleId() {
        return articleId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFuncType() {
        return funcType;
    }

    public String getGlobalType() {
        return globalType;
    }

    public String getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public CommentReplyInfoModel getReply() {
        return reply;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public List<CommentReplyModel> getReplyList() {
        // A missing reply_list gives a fresh empty list on each call, so callers can iterate
        // without a null check; adding to that list does not change the model.
        if (reply == null) {
            return new ArrayList<>();
        }
        return reply.getList();
    }

    public String getTargetId() {
        return targetId;
    }

    public long getTime() {
        return time;
    }

    public User getUser() {
        return user;
    }

    public int isHoted() {
        return hoted;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean isMinePublish() {
        return minePublish;
    }

    public boolean isSVip() {
        return isSVip;
    }

    public int isToped() {
        return toped;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

    public void setGlobalType(String globalType) {
        this.globalType = globalType;
    }

    public void setHoted(int hoted) {
        this.hoted = hoted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setMinePublish(boolean minePublish) {
        this.minePublish = minePublish;
    }

    public void setReply(CommentReplyInfoModel reply) {
        this.reply = reply;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setSVip(boolean SVip) {
        isSVip = SVip;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setToped(int toped) {
        this.toped = toped;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
