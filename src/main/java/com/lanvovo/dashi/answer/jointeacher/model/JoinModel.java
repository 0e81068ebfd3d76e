package com.lanvovo.dashi.answer.jointeacher.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JoinModel implements Serializable {
  @SerializedName("apply")
  private Object/*?nested*/ apply;
  @SerializedName("apply_url")
  private String applyUrl;

  public boolean needGoAnswerQuestion() {
    return false; // TODO
  }

  public Object/*?nested*/ getApply() {
    return apply;
  }

  public String getApplyUrl() {
    return applyUrl;
  }
}
