/*
 * Describes a ranking of users by the contribution they received, as parsed by Gson. The outer
 * object carries a list of entries. Each entry holds one user's avatar, contribution value, level,
 * sex, nickname, id, frame and two status flags. Both classes are Serializable with fixed version
 * ids, and their only logic is isSecret, which turns the mystery-card code into a boolean.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * IM用户贡献收到的列表模型
 */
public class IMRewardListModel extends IIMBaseModel implements Serializable {
    /**
     * Changing this id makes instances written under the old id fail Java deserialization with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7114491419749798996L;

    /**
     * Stays null when the JSON has no list key, so check it before iterating.
     */
    @SerializedName("list")
    @Expose
    private List<RewardRankingModel> list;

    public List<RewardRankingModel> getList() {
        return list;
    }

    public void setList(List<RewardRankingModel> list) {
        this.list = list;
    }


    /**
     * One ranking row, which Gson fills from each element of the list array.
     */
    public static class RewardRankingModel implements Serializable {
        private static final long serialVersionUID = 1638865491497151504L;

        /**
         * 头像
         */
        @SerializedName("avatar")
        @Expose
        private String avatar;

        /**
         * 收到的贡献值
         */
        @SerializedName("integral")
        @Expose
        private String integral;

        /**
         * 等级图标
         */
        @SerializedName("level_image")
        @Expose
        private String levelImage;

        /**
         * 等级
         */
        @SerializedName("level")
        @Expose
        private int level;

        /**
         * 性别
         */
        @SerializedName("sex")
        @Expose
        private int sex;

        /**
         * 昵称
         */
        @SerializedName("nickname")
        @Expose
        private String nickname;

        /**
         * 用户uid
         */
        @SerializedName("user_id")
        @Expose
        private String userId;

        /**
         * 是否是神秘人
         */
        @SerializedName("is_mystery_card")
        private int isMysteryCard;

        /**
         * 是否是超级会员
         */
        @SerializedName("is_svip")
        private boolean isSVip;

        @SerializedName("frame_image")
        @Expose
        private String frameImage;

        public String getAvatar() {
            return avatar;
        }

        public String getFrameImage() {
            return frameImage;
        }

        /**
         * The contribution value stays the string the JSON gave, so sorting or summing it needs
         * parsing first.
         */
        public String getIntegral() {
            return integral;
        }

        public int getIsMysteryCard() {
            return isMysteryCard;
        }

        public int getLevel() {
            return level;
        }

        public String getLevelImage() {
            return levelImage;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isSVip() {
            return isSVip;
        }

        /**
         * True only for code 1; codes 0, 2 or -1 all give false.
         */
        public boolean isSecret() {
            return isMysteryCard == 1;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Returns this so calls can chain, unlike the other setters, which return void.
         */
        public RewardRankingModel setFrameImage(String frameImage) {
            this.frameImage = frameImage;
            return this;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public void setIsMysteryCard(int isMysteryCard) {
            this.isMysteryCard = isMysteryCard;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevelImage(String levelImage) {
            this.levelImage = levelImage;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSVip(boolean SVip) {
            isSVip = SVip;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
