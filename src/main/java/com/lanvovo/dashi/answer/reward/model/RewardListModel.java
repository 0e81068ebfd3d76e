/*
 * Wraps the list under "reward_models". The getter returns the held list itself, which is null
 * until it is set or parsed.
 */
package com.lanvovo.dashi.answer.reward.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RewardListModel implements Serializable {
  @SerializedName("reward_models")
  private List<RewardModel> rewardModels;

  public void setRewardModels(List<RewardModel> rewardModels) {
    this.rewardModels = rewardModels;
  }

  public List<RewardModel> getRewardModels() {
    return rewardModels;
  }
}
