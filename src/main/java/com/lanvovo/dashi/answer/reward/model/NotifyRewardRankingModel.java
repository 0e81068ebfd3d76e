/*
 * Holds one user's ranking entry as mapped from JSON by Gson through the @SerializedName keys,
 * pairing an answer ranking and an account points ranking, each with its change. Implements
 * Serializable so an entry can be passed or stored in serialized form.
 */
package com.lanvovo.dashi.answer.reward.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotifyRewardRankingModel implements Serializable {
    /**
     * Fixed so the serialized form of this class stays readable after fields or methods are added.
     */
    private static final long serialVersionUID = -2332740185433056266L;
    @SerializedName("answer_rank")
    private int answerRank;
    /**
     * 排名变化，正数升为负数降
     */
    @SerializedName("answer_rank_change")
    private int answerRankChange;
    private String avatar;
    private String nickname;
    /**
     * 账户积分排名
     */
    private int rank;
    /**
     * 排名变化，正数升负数降
     */
    @SerializedName("rank_change")
    private int rankChange;
    /**
     * 用户惟一标识ID
     */
    @SerializedName("reward_id")
    private String rewardId;
    /**
     * 用户历史福利资金累积奖金
     */
    private double score;

    public int getAnswerRank() {
        return answerRank;
    }

    public int getAnswerRankChange() {
        return answerRankChange;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRank() {
        return rank;
    }

    public int getRankChange() {
        return rankChange;
    }

    public String getRewardId() {
        return rewardId;
    }

    public double getScore() {
        return score;
    }

    public void setAnswerRank(int answerRank) {
        this.answerRank = answerRank;
    }

    public void setAnswerRankChange(int answerRankChange) {
        this.answerRankChange = answerRankChange;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRankChange(int rankChange) {
        this.rankChange = rankChange;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
