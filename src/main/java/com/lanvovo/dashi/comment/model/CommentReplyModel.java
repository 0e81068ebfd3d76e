/*
 * Gson-mapped reply under a comment, with every field bound to an explicit JSON key. It links to
 * the parent comment through commentId and to the reply it answers through replyId. It also
 * carries its author, text, like count, like and ownership flags, and timestamp.
 * CommentModel.getReplyList hands out lists of these.
 */
package com.lanvovo.dashi.comment.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;

public class CommentReplyModel implements Serializable {

    private static final long serialVersionUID = -4455534110419666773L;
    @SerializedName("id")
    private String id;

    @SerializedName("user")
    private User user;

    /**
     * 被回复的父评论
     */
    @SerializedName("comment_id")
    private String commentId;

    /**
     * 被回复的子评论
     */
    @SerializedName("reply_id")
    private String replyId;

    /** 回复类型 */
    @SerializedName("reply_type")
    private int replyType;

    @SerializedName("content")
    private String content;

    /**
     * Only like_num fills this count, unlike CommentModel, which also accepts like; a reply
     * payload that uses like leaves the count at 0.
     */
    @SerializedName("like_num")
    private int likeCount;

    /** 是否点赞 */
    @SerializedName("is_like")
    private boolean isLiked;

    /** 是否我的评论 */
    @SerializedName("is_mine_publish")
    private boolean minePublish;

    /** 时间戳 */
    @SerializedName(value = "create_time", alternate = "created_at")
    private long createTime;

    /**
     * globalType and funcType are kept as raw strings, with no parsing or checks here.
     */
    @SerializedName("global_type")
    private String globalType;

    @SerializedName("func_type")
    private String funcType;

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    /**
     * Filled from create_time or created_at, and 0 when neither key is present.
     */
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

    public String getReplyId() {
        return replyId;
    }

    /**
     * Returns the raw reply_type number, which is 0 when the key is absent.
     */
    public int getReplyType() {
        return replyType;
    }

    public User getUser() {
        return user;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean isMinePublish() {
        return minePublish;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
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

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
