/*
 * One reward option: coin, price and reward money as strings, plus a selection flag. The
 * no-argument constructor serves JSON parsing; the one-argument one fills only money and price, so
 * coin stays null.
 */
package com.lanvovo.dashi.answer.reward.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RewardModel implements Serializable {
  @SerializedName("coin")
  private String coin;
  @SerializedName("price")
  private String price;
  @SerializedName("reward_money")
  private String rewardMoney;
  /**
   * Unlike a client-only flag, select is mapped to "select", so parsed data can arrive already
   * selected.
   */
  @SerializedName("select")
  private boolean select;

  public RewardModel() {
  }

  /**
   * A custom amount typed by the user: it is both the shown amount and the price paid.
   */
  public RewardModel(String rewardMoney) {
    this.rewardMoney = rewardMoney;
    this.price = rewardMoney;
  }

  public String getCoin() {
    return coin;
  }

  public String getPrice() {
    return price;
  }

  public String getRewardMoney() {
    return rewardMoney;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }

  public boolean isSelect() {
    return select;
  }
}
