/*
 * Holds one comment record returned after a comment is posted, as filled by Gson from JSON and
 * passed around as a Serializable bean through plain getters and setters. Keys map to fields by
 * exact name unless @SerializedName gives the snake_case key. Any key missing from the response
 * leaves its field at null, 0 or false.
 */
package com.lanvovo.dashi.answer.mine.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 评论成功model
 */

public class AddAskCommentModel implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized with the
     * current value fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = 1507932576960533691L;
    /**
     * 评论内容
     */
    private String content;

    /**
     * 评论时间戳
     */
    @SerializedName("create_at")
    private int createAt;

    /**
     * 评论ID
     */
    private String id;

    /**
     * 评论对象ID (老师或者问题id)
     */
    private String objid;

    /**
     * 点评等级
     */
    private String rank;

    /**
     * 评分
     */
    private String score;

    /**
     * 点评来源  1）老师评论 2）问题评价)
     */
    private String sourceid;

    /**
     * 评论状态   14屏蔽  1审核通过  0未审核，或者审核中
     */
    private int status;

    /**
     * 更新时间
     */
    @SerializedName("update_at")
    private int updateAt;

    /**
     * 点评用户ID
     */
    private String userid;

    public String getContent() {
        return content;
    }

    /**
     * Kept as an int, so it reads 0 when create_at is missing from the JSON.
     */
    public int getCreateAt() {
        return createAt;
    }

    public String getId() {
        return id;
    }

    public String getObjid() {
        return objid;
    }

    public String getRank() {
        return rank;
    }

    public String getScore() {
        return score;
    }

    public String getSourceid() {
        return sourceid;
    }

    /**
     * 0 is also the default when the key is absent, so a missing status reads the same as the
     * not-yet-reviewed state.
     */
    public int getStatus() {
        return status;
    }

    public int getUpdateAt() {
        return updateAt;
    }

    public String getUserid() {
        return userid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateAt(int createAt) {
        this.createAt = createAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateAt(int updateAt) {
        this.updateAt = updateAt;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
