package com.lanvovo.dashi.answer.complain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ComplainStatusModel implements Serializable {
  @SerializedName("role")
  private int role;
  @SerializedName("result")
  private int result;

  public int getRole() {
    return role;
  }

  public int getResult() {
    return result;
  }
}
