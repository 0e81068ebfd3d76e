package com.lanvovo.dashi.answer.chat.model.response.msg;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：老师个人介绍实体类
 * <p>
 */
@SuppressWarnings("unused")
public class TeacherIntroductionMsg implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 549846490706912281L;

    /**
     * 老师uid
     */
    private String uid;

    /**
     * 老师昵称
     */
    private String nickname;

    /**
     * 老师头像
     */
    private String avatar;

    /**
     * 老师的简介
     */
    private String description;

    /**
     * 老师擅长的标签
     */
    private List<String> tags;

    /**
     * 老师的评分
     */
    private double score;

    /**
     * 老师的被关注数
     */
    private int follows;

    /**
     * 老师回答问题的数
     */
    private int answers;

    /**
     * 获取老师的回答问题数
     * @return  老师回答数
     */
    public int getAnswers() {
        // None of these fields has @SerializedName, so the JSON keys must match the field names
        // exactly.
        return answers;
    }

    /**
     * 获取老师的头像
     * @return  老师头像
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     * 获取老师的介绍
     * @return  老师介绍
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取关注数
     * @return  关注数
     */
    public int getFollows() {
        return follows;
    }

    /**
     * 获取老师的昵称
     * @return  老师昵称
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * 获取老师的评分
     * @return  老师评分
     */
    public double getScore() {
        // score is a double. A missing key gives 0.0, which looks the same as a real zero rating.
        return score;
    }

    /**
     * 获取老师的标签
     * @return  老师的标签
     */
    public List<String> getTags() {
        // Returns the stored list itself. It is null, not empty, when tags is absent.
        return tags;
    }

    /**
     * 获取老师的uid
     * @return  老师的uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * 设置老师回答问题数
     * @param answers 回答问题数
     */
    public void setAnswers(int answers) {
        this.answers = answers;
    }

    /**
     * 设置老师头像
     * @param avatar 老师头像
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 设置老师介绍
     * @param description 老师介绍
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 设置关注数
     * @param follows 关注数
     */
    public void setFollows(int follows) {
        this.follows = follows;
    }

    /**
     * 设置老师昵称
     * @param nickname 老师昵称
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * 设置老师的评分
     * @param score 老师评分
     */
    public void setScore(double score) {
        this.score = score;
    }

    /**
     * 设置老师的标签
     * @param tags  老师标签
     */
    public void setTags(List<String> tags) {
        // Keeps the caller's list, so later edits to it change this object too.
        this.tags = tags;
    }

    /**
     * 设置老师的uid
     * @param uid   老师的uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // tags prints through List's own toString, so two tags a and b appear as [a, b].
        return "TeacherIntroductionMsg{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", description='" + description + '\'' +
                ", tags=" + tags +
                ", score=" + score +
                ", follows=" + follows +
                ", answers=" + answers +
                '}';
    }
}
