package com.lanvovo.dashi.answer.reward.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HeaderTeacherModel implements Serializable {
  @SerializedName("avatar")
  private String avatar;
  @SerializedName("name")
  private String name;

  public String getAvatar() {
    return avatar;
  }

  public String getName() {
    return name;
  }
}
