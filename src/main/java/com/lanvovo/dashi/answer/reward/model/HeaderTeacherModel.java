/*
 * Mutable teacher header data: avatar, name and description. Gson can fill it from "avatar",
 * "name" and "desc", or callers can use the setters. Nothing is checked, so any field may be null.
 */
package com.lanvovo.dashi.answer.reward.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HeaderTeacherModel implements Serializable {
  @SerializedName("avatar")
  private String avatar;
  @SerializedName("name")
  private String name;
  @SerializedName("desc")
  private String desc;

  public String getAvatar() {
    return avatar;
  }

  public String getName() {
    return name;
  }

  public String getDesc() {
    return desc;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }
}
