/*
 * Holds the VIP level and refund flag from the vip JSON object of QuesInfoModel. Both fields carry
 * @Expose and stay 0 and false when absent.
 */
package com.lanvovo.dashi.answer.quesdetail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VipInfoModel implements Serializable {
  private static final long serialVersionUID = -771427000561767588L;
  @SerializedName("level")
  @Expose
  private int level;
  @SerializedName("refund")
  @Expose
  private boolean refund;

  public int getLevel() {
    return this.level;
  }

  public boolean isRefund() {
    return this.refund;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public void setRefund(boolean refund) {
    this.refund = refund;
  }
}
