package com.lanvovo.dashi.answer.chat.model.response;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * @Description 消息打赏数据类
 */
public class RewardMsgModel extends SendMsgModel {

    private static final long serialVersionUID = -4372111266877925373L;
    @SerializedName("date_time")
    @Expose
    private String dateTime;
    @SerializedName("reward_amount")
    @Expose
    private String rewardAmount;

    public String getDateTime() {
        return dateTime;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
