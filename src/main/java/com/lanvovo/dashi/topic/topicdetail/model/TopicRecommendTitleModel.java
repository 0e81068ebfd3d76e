/*
 * Holds the heading text of the recommendation area, set once in the constructor with no setter.
 */
package com.lanvovo.dashi.topic.topicdetail.model;

import java.io.Serializable;

/**
 * 推荐区的标题行
 */
public class TopicRecommendTitleModel implements Serializable {

    private String title;

    public TopicRecommendTitleModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
