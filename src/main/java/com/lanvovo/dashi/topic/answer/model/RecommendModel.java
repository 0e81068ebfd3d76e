package com.lanvovo.dashi.topic.answer.model;

import java.io.Serializable;

/**
 * A recommendation row of the answer detail page: a title with the target it opens.
 */
public class RecommendModel implements Serializable {

    private String id;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
