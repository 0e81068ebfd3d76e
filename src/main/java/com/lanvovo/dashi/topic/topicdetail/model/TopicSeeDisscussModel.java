/*
 * Holds the topic id and answer count for a see-all-discussion row; both come from setters, with
 * id starting null and answerCount 0.
 */
package com.lanvovo.dashi.topic.topicdetail.model;

import java.io.Serializable;

/**
 * 查看全部讨论行：话题 id 与回答数
 */
public class TopicSeeDisscussModel implements Serializable {

    private String id;
    private int answerCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }
}
