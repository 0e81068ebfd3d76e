package com.lanvovo.dashi.answer.complain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ComplainStatusModel implements Serializable {
  @SerializedName("role")
  private String role;
  @SerializedName("result")
  private String result;

  public String getRole() {
    return role;
  }

  public String getResult() {
    return result;
  }
}
