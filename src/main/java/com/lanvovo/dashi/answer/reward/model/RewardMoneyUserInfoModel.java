/*
 * Holds one tip string, set from the constructor or from JSON key "tip", with no setter
 * afterwards.
 */
package com.lanvovo.dashi.answer.reward.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RewardMoneyUserInfoModel implements Serializable {
  @SerializedName("tip")
  private String tip;

  public RewardMoneyUserInfoModel(String tip) {
    this.tip = tip;
  }

  public String getTip() {
    return tip;
  }
}
