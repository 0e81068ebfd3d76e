/*
 * The topic id is fixed at construction, while the teacher id starts null and is filled in later
 * through setTeacherId, so readers must handle a null teacher id.
 */
package com.lanvovo.dashi.topic.publish.model;

import java.io.Serializable;

/**
 * 发布成功页头部：新话题 id，以及第一位推荐老师的 id（立即咨询用）
 */
public class PublishSuccessHeaderModel implements Serializable {

    private String topicId;
    private String teacherId;

    public PublishSuccessHeaderModel(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
}
