package com.lanvovo.dashi.answer.refund.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RefundCountModel implements Serializable {
  @SerializedName("limit")
  private String limit;
  @SerializedName("remain_num")
  private String remainNum;

  public String getLimit() {
    return limit;
  }

  public String getRemainNum() {
    return remainNum;
  }
}
