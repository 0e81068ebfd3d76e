package com.lanvovo.dashi.answer.reward.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RewardRankingModel implements Serializable {
  @SerializedName("list")
  private String list;

  public String getList() {
    return list;
  }
}
