/*
 * Carries a topic's description text and images into the description row. Both are set once in the
 * constructor, while expand starts false and is the only field that can change.
 */
package com.lanvovo.dashi.topic.topicdetail.model;

import com.talvavan.lingjidashi.base.lib.list.addimg.Images;

import java.io.Serializable;
import java.util.List;

/**
 * 话题描述行：文字、图片和展开状态（展开状态只是界面状态）
 */
public class TopicDescModel implements Serializable {

    private String description;
    private List<Images> images;
    /**
     * Stored on the model rather than the view, so the state outlives a recycled view holder.
     */
    private boolean expand;

    public TopicDescModel(String description, List<Images> images) {
        this.description = description;
        this.images = images;
    }

    public String getDescription() {
        return description;
    }

    public List<Images> getImages() {
        return images;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
