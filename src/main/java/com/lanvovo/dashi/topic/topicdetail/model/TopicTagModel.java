/*
 * Wraps the topic's tag strings as one row; TopicDetailFragment creates it only with a non-empty
 * list.
 */
package com.lanvovo.dashi.topic.topicdetail.model;

import java.io.Serializable;
import java.util.List;

/**
 * 话题标签行
 */
public class TopicTagModel implements Serializable {

    private List<String> tags;

    public TopicTagModel(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getTags() {
        return tags;
    }
}
