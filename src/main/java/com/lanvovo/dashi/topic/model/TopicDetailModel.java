/*
 * Holds a topic's detail as Serializable data, filled by Gson from JSON. The annotations map the
 * server keys viewpoint, follow, is_follow, is_mine_publish, disable_description and create_time
 * onto fields with other names. Every other field is matched by its own name, and expand defaults
 * to false.
 */
package com.lanvovo.dashi.topic.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;

import java.io.Serializable;
import java.util.List;

public class TopicDetailModel implements Serializable {

    private String id;
    private int status;
    private String title;
    private String description;
    private User user;
    /**
     * The JSON key "viewpoint" fills answerCount.
     */
    @SerializedName("viewpoint")
    private int answerCount;
    /**
     * The JSON key "follow" fills followCount, while "is_follow" below fills the boolean isFollow.
     */
    @SerializedName("follow")
    private int followCount;
    @SerializedName("is_follow")
    private boolean isFollow;
    /**
     * The JSON key "is_mine_publish" fills mePublish.
     */
    @SerializedName("is_mine_publish")
    private boolean mePublish;
    @SerializedName("disable_description")
    private String disableDescription;
    /**
     * The creation time from "create_time" is kept as a 32-bit int, exactly as the server sends
     * it.
     */
    @SerializedName("create_time")
    private int createTime;
    private List<Images> images;
    private List<String> tags;
    private boolean expand = false;

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public boolean isFollow() {
        return isFollow;
    }

    /**
     * The setter is named setFollow but writes the field isFollow.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public boolean isMePublish() {
        return mePublish;
    }

    public void setMePublish(boolean mePublish) {
        this.mePublish = mePublish;
    }

    public String getDisableDescription() {
        return disableDescription;
    }

    public void setDisableDescription(String disableDescription) {
        this.disableDescription = disableDescription;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public List<Images> getImages() {
        return images;
    }

    public void setImages(List<Images> images) {
        this.images = images;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * A fixed serial version keeps instances serialized earlier readable after changes to the
     * class that stay compatible.
     */
    private static final long serialVersionUID = 6758693841722380213L;
}
