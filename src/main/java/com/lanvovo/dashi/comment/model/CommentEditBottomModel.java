/*
 * Serializable state for the comment edit bottom bar: the target id and the id of the user being
 * replied to, the comment and like counts, the like and collect flags, and whether the current
 * input is a reply. Setters store values as given, with no range or null checks.
 */
package com.lanvovo.dashi.comment.model;

import java.io.Serializable;

public class CommentEditBottomModel implements Serializable {

    /**
     * A fixed id keeps serialized instances readable after compatible changes to the fields.
     */
    private static final long serialVersionUID = 7136099657364501863L;
    private String id;

    /**
     * 目标id
     */
    private String targetId;

    /**
     * 被评论的用户id
     */
    private String toUserId;

    private int commentCount;

    private int likeCount;

    private boolean isLiked;

    /**
     * 是否收藏
     */
    private boolean isCollect;

    /**
     * Read through isCurrentReply and written through setCurrentReply, so callers never see the m
     * prefix.
     */
    private boolean mCurrentReply;

    public int getCommentCount() {
        return commentCount;
    }

    public String getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public boolean isCurrentReply() {
        return mCurrentReply;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCurrentReply(boolean currentReply) {
        mCurrentReply = currentReply;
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

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
