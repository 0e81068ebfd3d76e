package com.lanvovo.dashi.answer.chat.model.response;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * @Description 消息打赏数据类
 */
public class RewardMsgModel extends SendMsgModel {

    private static final long serialVersionUID = -4372111266877925373L;
    // date_time is SendMsgModel's (Gson refuses a second field of the same name).
    @SerializedName("reward_amount")
    @Expose
    private String rewardAmount;

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
