/*
 * Gson-mapped refund counts from "limit" and "remain_num". Both are read-only and stay 0 when
 * their keys are missing.
 */
package com.lanvovo.dashi.answer.refund.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RefundCountModel implements Serializable {
  @SerializedName("limit")
  private int limit;
  @SerializedName("remain_num")
  private int remainNum;

  public int getLimit() {
    return limit;
  }

  public int getRemainNum() {
    return remainNum;
  }
}
