/*
 * Holds one list item that Gson fills from the keys in each @SerializedName: the author as a
 * nested User, ids, text, covers, counters, flags and share links. The fields sit in three groups,
 * which Gson does not mind, as it matches by key. Setters cover every field except
 * createdAtFormat, viewTotal, articleId and teacherPublish, so callers can change an item in
 * place, for example with setLiked and setLikeCount, while those four keep their parsed values.
 */
package com.lanvovo.dashi.service.topic.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;
import java.io.Serializable;
import java.util.ArrayList;

public class TopicAllItemModel implements Serializable {

    /**
     * collect and cai each have two getters, getX and isX, returning the same field.
     */
    @SerializedName("collect")
    private boolean collect;
    /**
     * cai pairs with caiTotal below; the flag and the count are set separately, so updating one
     * never moves the other.
     */
    @SerializedName("cai")
    private boolean cai;

    public boolean getCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean getCai() {
        return cai;
    }

    public void setCai(boolean cai) {
        this.cai = cai;
    }



    @SerializedName("func_type")
    private String funcType;
    /**
     * A nested User parsed by Gson with the same rules; null when the key is absent.
     */
    @SerializedName("user")
    private User user;
    @SerializedName("id")
    private String id;
    @SerializedName("like_count")
    private int likeCount;
    @SerializedName("topic_id")
    private String topicId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    /**
     * Declared as ArrayList, so Gson builds an ArrayList; null when the key is absent, not an
     * empty list.
     */
    @SerializedName("cover")
    private ArrayList<String> cover;
    /**
     * An int: Gson fails on a value outside int range (above 2147483647), so a millisecond
     * timestamp would not parse.
     */
    @SerializedName("create_time")
    private int createTime;
    @SerializedName("comment_count")
    private int commentCount;
    @SerializedName("global_type")
    private String globalType;
    /**
     * A ready display string, kept apart from createTime and without a setter.
     */
    @SerializedName("created_at_format")
    private String createdAtFormat;
    /**
     * viewTotal has no setter, unlike the other counters, so only parsing sets it.
     */
    @SerializedName("view_total")
    private int viewTotal;
    @SerializedName("follow_count")
    private int followCount;
    @SerializedName("answer_count")
    private int answerCount;
    @SerializedName("follow")
    private boolean follow;
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("content")
    private String content;
    /**
     * liked and likeCount, like follow and followCount, have separate setters; changing the flag
     * leaves the count as it was, so both must be set together.
     */
    @SerializedName("liked")
    private boolean liked;
    @SerializedName("teacher_publish")
    private boolean teacherPublish;
    /**
     * userType and status are plain ints with setters that accept any value; no range is checked
     * here.
     */
    @SerializedName("user_type")
    private int userType;
    @SerializedName("next_id")
    private String nextId;
    @SerializedName("me_publish")
    private boolean mePublish;
    @SerializedName("share_url")
    private String shareUrl;
    /**
     * Two share links, shareUrl and xcxShareUrl, each with its own key and setter; one may be
     * present without the other.
     */
    @SerializedName("xcx_share_url")
    private String xcxShareUrl;
    @SerializedName("status")
    private int status;
    @SerializedName("tag_id")
    private String tagId;
    /**
     * Read from show_relax_tool; a missing key leaves it false.
     */
    @SerializedName("show_relax_tool")
    private boolean showRelaxTool;

    public String getFuncType() {
        return funcType;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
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

    public ArrayList<String> getCover() {
        return cover;
    }

    public void setCover(ArrayList<String> cover) {
        this.cover = cover;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getGlobalType() {
        return globalType;
    }

    public void setGlobalType(String globalType) {
        this.globalType = globalType;
    }

    public String getCreatedAtFormat() {
        return createdAtFormat;
    }

    public int getViewTotal() {
        return viewTotal;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public boolean getFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCollect() {
        return collect;
    }

    public boolean isCai() {
        return cai;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isTeacherPublish() {
        return teacherPublish;
    }

    public int getUserType() {
        return userType;
    }

    public String getNextId() {
        return nextId;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

    public boolean isMePublish() {
        return mePublish;
    }

    public void setMePublish(boolean mePublish) {
        this.mePublish = mePublish;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getXcxShareUrl() {
        return xcxShareUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getTagId() {
        return tagId;
    }

    public boolean isShowRelaxTool() {
        return showRelaxTool;
    }


    /**
     * The totals for cai and collect are declared apart from their flags at the top, but parse the
     * same way.
     */
    @SerializedName("cai_total")
    private int caiTotal;
    @SerializedName("collect_total")
    private int collectTotal;

    /**
     * setId and the setters after it complete the set for fields whose getters sit above.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setShowRelaxTool(boolean showRelaxTool) {
        this.showRelaxTool = showRelaxTool;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setXcxShareUrl(String xcxShareUrl) {
        this.xcxShareUrl = xcxShareUrl;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public int getCaiTotal() {
        return caiTotal;
    }

    public void setCaiTotal(int caiTotal) {
        this.caiTotal = caiTotal;
    }

    public int getCollectTotal() {
        return collectTotal;
    }

    public void setCollectTotal(int collectTotal) {
        this.collectTotal = collectTotal;
    }
}
