/*
 * Carries a topic being published, with its title, description, anonymity, attached images and
 * tags, as a serializable bean whose Gson annotations fix each JSON key. Setters fill it field by
 * field, and nothing here checks the values; the length rules for title and description are in
 * TopicPublishValidator.
 */
package com.lanvovo.dashi.topic.publish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;

import java.io.Serializable;
import java.util.List;

public class TopicPublishParams implements Serializable {

    private static final long serialVersionUID = 8356286614771361823L;
    /**
     * 是否匿名
     */
    @SerializedName("anonymous")
    @Expose
    private int anonymous;
    /**
     * 描述
     */
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * 图片列表
     */
    @SerializedName("images")
    @Expose
    private List<Images> images;
    /**
     * 标签列表
     */
    @SerializedName("tags")
    @Expose
    private List<String> tags;
    /**
     * 标题
     */
    @SerializedName("title")
    @Expose
    private String title;

    public int getAnonymous() {
        return anonymous;
    }

    public String getDescription() {
        return description;
    }

    public List<Images> getImages() {
        return images;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImages(List<Images> images) {
        this.images = images;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Title comes first here, unlike the field order, and only the two strings are quoted; a
        // null title prints as 'null' inside quotes.
        return "TopicPublishParams{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", anonymous=" + anonymous +
                ", images=" + images +
                ", tags=" + tags +
                '}';
    }
}
