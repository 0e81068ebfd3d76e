/*
 * Gson-mapped item of the home recommend feed. One class carries the fields of every show type.
 * For a post these are the author, content, like and comment counts, and styling. For live and
 * chat-room items they are the room ids, host uid, status, online count and recommended questions.
 * Fields that an item's JSON lacks stay null, 0 or false, so readers choose which fields to use by
 * getShowType.
 */
package com.lanvovo.dashi.service.home;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import java.io.Serializable;
import java.util.List;

public class HomeRecommModel implements Serializable {

    @SerializedName("user")
    private User user;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("content")
    private String content;
    /**
     * Like and comment counts arrive as text, unlike onlineNum, which is an int.
     */
    @SerializedName("like")
    private String like;
    @SerializedName("comment")
    private String comment;
    @SerializedName("top_icon")
    private String topIcon;
    @SerializedName("id")
    private String id;
    @SerializedName("background_block")
    private String backgroundBlock;

    public User getUser() {
        return user;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getLike() {
        return like;
    }

    public String getComment() {
        return comment;
    }

    public String getTopIcon() {
        return topIcon;
    }

    public String getId() {
        return id;
    }

    public String getBackgroundBlock() {
        return backgroundBlock;
    }

    // Live-room and chat-room recommendations (show_type "live" / "chat_room") carry these.
    @SerializedName("show_type")
    private String showType;
    @SerializedName("live_id")
    private String liveId;
    @SerializedName("im_group_id")
    private String imGroupId;
    /**
     * Room status as a number; it reads 0 when the key is absent, so a real 0 cannot be told apart
     * from a missing value.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("uid")
    private String uid;
    /**
     * Video flag as text; LiveInfoModel.isVideoLive treats "1" as video, but this class offers no
     * such check.
     */
    @SerializedName("is_video")
    private String isVideo;
    @SerializedName("image")
    private String image;
    @SerializedName("title")
    private String title;
    @SerializedName("online_num")
    private int onlineNum;
    /**
     * Reuses LiveInfoModel's question type, which holds a question text and an avatar.
     */
    @SerializedName("user_recommend_question")
    private List<LiveInfoModel.QuestionModel> userRecommendQuestion;

    public String getShowType() {
        return showType;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public int getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public List<LiveInfoModel.QuestionModel> getUserRecommendQuestion() {
        return userRecommendQuestion;
    }

}
