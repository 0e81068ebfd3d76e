/*
 * Gson maps a room user's state from JSON into this object and its two nested beans; any object
 * the response omits stays null and any missing number or flag stays zero or false. The role field
 * is transient, so both Gson and Java serialization skip it, and it holds a value only after the
 * caller sets it.
 */
package com.lanvovo.dashi.live.room.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserRoleEnum;

import java.io.Serializable;

/**
 * A user's state in a room: the sit status (seated, queued or neither), profile, pending seat
 * application and emotion test.
 */
public class RoomUserStatusModel implements Serializable {

    /**
     * Kept as the raw server integer; nothing in this class names its values, so callers compare
     * codes themselves.
     */
    @SerializedName("sit_status")
    private int sitStatus;

    @SerializedName("base_info")
    private BaseInfoBean baseInfo;

    /**
     * Reuses the seat applicant profile model for the pending application; null when the JSON has
     * no apply_info.
     */
    @SerializedName("apply_info")
    private SeatUpUserProfileModel applyInfo;

    @SerializedName("emotion_test")
    private EmotionTest emotionTest;

    public int getSitStatus() {
        return sitStatus;
    }

    public void setSitStatus(int sitStatus) {
        this.sitStatus = sitStatus;
    }

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public SeatUpUserProfileModel getApplyInfo() {
        return applyInfo;
    }

    public void setApplyInfo(SeatUpUserProfileModel applyInfo) {
        this.applyInfo = applyInfo;
    }

    public EmotionTest getEmotionTest() {
        return emotionTest;
    }

    public void setEmotionTest(EmotionTest emotionTest) {
        this.emotionTest = emotionTest;
    }

    /**
     * The user's role in the room, worked out by LiveRoomViewModel.getRoomUserStatus; not sent by
     * the server.
     */
    private transient LiveRoleType userRoleType;

    /**
     * The setter's name says UserRoleEnum but it takes a LiveRoleType; getUserRoleEnum derives the
     * UserRoleEnum from it on every call, so the two can never disagree.
     */
    public void setUserRoleEnum(LiveRoleType userRoleType) {
        this.userRoleType = userRoleType;
    }

    public LiveRoleType getUserRoleType() {
        return userRoleType;
    }

    /**
     * Null until a role is set, which is the state right after Gson builds the object or after
     * Java deserialization, because the transient field is skipped.
     */
    public UserRoleEnum getUserRoleEnum() {
        return userRoleType == null ? null : userRoleType.getUserRole();
    }

    /**
     * The user's profile as the room shows it.
     */
    public static class BaseInfoBean implements Serializable {

        @SerializedName("avatar")
        private String avatar;

        @SerializedName("nickname")
        private String nickname;

        /**
         * Raw integer code; unlike the applicant profile model, no helper here reads it as male or
         * female.
         */
        @SerializedName("sex")
        private int sex;

        /**
         * This and the next three fields are strings as sent; nothing here parses them into
         * numbers.
         */
        @SerializedName("care")
        private String care;

        @SerializedName("fans")
        private String fans;

        @SerializedName("like")
        private String like;

        @SerializedName("integral")
        private String integral;

        /**
         * Read from is_follow; when the key is missing Gson leaves it false, so a missing key
         * cannot be told apart from a sent false.
         */
        @SerializedName("is_follow")
        private boolean followUser;

        @SerializedName("group_forbid")
        private boolean groupForbid;

        /**
         * Read from is_room_manager; a flag on the profile itself, separate from the transient
         * role field.
         */
        @SerializedName("is_room_manager")
        private boolean roomManager;

        /**
         * Zero when the key is missing, which cannot be told apart from a sent zero.
         */
        @SerializedName("reward_week_position")
        private int rewardWeekPosition;

        @SerializedName("is_paid_call")
        private boolean payCall;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getCare() {
            return care;
        }

        public void setCare(String care) {
            this.care = care;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public boolean isFollowUser() {
            return followUser;
        }

        public void setFollowUser(boolean followUser) {
            this.followUser = followUser;
        }

        public boolean isGroupForbid() {
            return groupForbid;
        }

        public void setGroupForbid(boolean groupForbid) {
            this.groupForbid = groupForbid;
        }

        public boolean isRoomManager() {
            return roomManager;
        }

        public void setRoomManager(boolean roomManager) {
            this.roomManager = roomManager;
        }

        public int getRewardWeekPosition() {
            return rewardWeekPosition;
        }

        public void setRewardWeekPosition(int rewardWeekPosition) {
            this.rewardWeekPosition = rewardWeekPosition;
        }

        public boolean isPayCall() {
            return payCall;
        }

        public void setPayCall(boolean payCall) {
            this.payCall = payCall;
        }
    }

    /**
     * The user's emotion test in this room, when the master ran one.
     */
    public static class EmotionTest implements Serializable {

        /**
         * The test's id and result both arrive as strings and are kept as sent.
         */
        @SerializedName("id")
        private String id;

        @SerializedName("result")
        private String result;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
