/*
 * Plain state holder for one answer's like/dislike bar, filled entirely through setters; every
 * field starts null or false.
 */
package com.lanvovo.dashi.topic.topicdetail.model;

import java.io.Serializable;

/**
 * 回答详情 - 点赞/踩 栏：目标回答、点赞数、是否已赞、是否已踩、是否老师发布。
 */
public class TopicLikeBarModel implements Serializable {

    private String targetId;
    /**
     * Kept as a String, so it is shown as given and can't be incremented directly; a changed count
     * has to be written back as text.
     */
    private String likeCount;
    private boolean like;
    private boolean cai;
    private boolean teacherPublish;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isCai() {
        return cai;
    }

    public void setCai(boolean cai) {
        this.cai = cai;
    }

    public boolean isTeacherPublish() {
        return teacherPublish;
    }

    public void setTeacherPublish(boolean teacherPublish) {
        this.teacherPublish = teacherPublish;
    }
}
