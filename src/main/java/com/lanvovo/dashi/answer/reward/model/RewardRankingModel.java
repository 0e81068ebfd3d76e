/*
 * Reads the JSON array "list" into User objects; the getter returns that list itself, or null when
 * it is missing.
 */
package com.lanvovo.dashi.answer.reward.model;

import com.google.gson.annotations.SerializedName;

import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;
import java.util.List;

public class RewardRankingModel implements Serializable {
  @SerializedName("list")
  private List<User> list;

  public List<User> getList() {
    return list;
  }
}
