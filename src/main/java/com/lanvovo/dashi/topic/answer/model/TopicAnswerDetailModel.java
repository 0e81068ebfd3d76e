/*
 * Holds one answer or article detail as Gson builds it from the detail response, which
 * TopicApi.ApiTypes.getAnswerDetail requests as HttpModel<TopicAnswerDetailModel>. The class has
 * getters only and no setters, so its state comes from deserialization and is read-only to callers
 * afterwards. Snake_case JSON keys are mapped onto camelCase fields through @SerializedName. The
 * author, the topic, the reply and the recommendation list are nested models built by Gson in the
 * same pass.
 */
package com.lanvovo.dashi.topic.answer.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.model.TopicDetailModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicRecommendInfoModel;

import java.io.Serializable;
import java.util.List;

/**
 * 回答/文章详情：回答本身、所属话题、作者和推荐内容（recommend_type 1 老师，2 老师服务，3 商品）。
 */
public class TopicAnswerDetailModel implements Serializable {

    /**
     * Fixes the Serializable form; changing it makes instances serialized under the old value
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String description;
    private String content;
    /**
     * A key missing from the JSON leaves its field at the Java default: null for objects and
     * lists, 0 for ints, false for booleans.
     */
    private List<String> cover;
    private int status;
    private User user;
    private TopicDetailModel topic;
    private TopicAllItemModel reply;
    @SerializedName("user_type")
    private int userType;
    @SerializedName("tag_id")
    private String tagId;
    @SerializedName("content_tag_name")
    private String contentTagName;
    /**
     * Declared as int, so Gson fails the whole parse if the server sends a number outside the int
     * range.
     */
    @SerializedName("created_at")
    private int createdAt;
    /**
     * The field keeps the "is" prefix, which is why its getter is named isIsLike; is_cai and
     * is_follow map to fields without the prefix.
     */
    @SerializedName("is_like")
    private boolean isLike;
    @SerializedName("is_cai")
    private boolean cai;
    @SerializedName("is_collect")
    private boolean isCollect;
    @SerializedName("is_follow")
    private boolean follow;
    @SerializedName("warm_heart")
    private boolean warmHeart;
    @SerializedName("like_total")
    private int likeTotal;
    @SerializedName("cai_total")
    private int caiTotal;
    @SerializedName("comment_total")
    private int commentTotal;
    @SerializedName("follow_total")
    private int followTotal;
    @SerializedName("collect_total")
    private int collectTotal;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("xcx_share_url")
    private String xcxShareUrl;
    @SerializedName("me_publish")
    private boolean mePublish;
    @SerializedName("next_id")
    private String nextId;
    @SerializedName("recommend_type")
    private int recommendType;
    /**
     * Null when the response has no recommend_content key, so readers must check before iterating.
     */
    @SerializedName("recommend_content")
    private List<TopicRecommendInfoModel> recommendContent;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public List<String> getCover() {
        return cover;
    }

    public int getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }

    public TopicDetailModel getTopic() {
        return topic;
    }

    public TopicAllItemModel getReply() {
        return reply;
    }

    public int getUserType() {
        return userType;
    }

    public String getTagId() {
        return tagId;
    }

    public String getContentTagName() {
        return contentTagName;
    }

    public int getCreatedAt() {
        return createdAt;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public boolean isCai() {
        return cai;
    }

    public boolean isIsCollect() {
        return isCollect;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isWarmHeart() {
        return warmHeart;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public int getCaiTotal() {
        return caiTotal;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public int getFollowTotal() {
        return followTotal;
    }

    public int getCollectTotal() {
        return collectTotal;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getXcxShareUrl() {
        return xcxShareUrl;
    }

    public boolean isMePublish() {
        return mePublish;
    }

    public String getNextId() {
        return nextId;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public List<TopicRecommendInfoModel> getRecommendContent() {
        return recommendContent;
    }
}
