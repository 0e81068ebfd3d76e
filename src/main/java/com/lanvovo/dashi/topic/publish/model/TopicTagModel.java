package com.lanvovo.dashi.topic.publish.model;

import java.io.Serializable;

/**
 * One tag a new topic can be filed under, as the tag list request returns it.
 */
public class TopicTagModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
