/*
 * Holds one recommendation block's subtitle, fixed at construction with no setter.
 */
package com.lanvovo.dashi.topic.topicdetail.model;

import java.io.Serializable;

/**
 * 推荐区块的小标题行
 */
public class TopicSectionTitleModel implements Serializable {

    private String title;

    public TopicSectionTitleModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
