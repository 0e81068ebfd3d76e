/*
 * Pairs one User from "user" with a sort type string from "sort_type". Both are read-only and null
 * when their keys are absent.
 */
package com.lanvovo.dashi.answer.toplistdetail.model;

import com.google.gson.annotations.SerializedName;

import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;
import java.util.List;

public class MonthNo1Model implements Serializable {
  @SerializedName("user")
  private User user;
  @SerializedName("sort_type")
  private String sortType;

  public User getUser() {
    return user;
  }

  public String getSortType() {
    return sortType;
  }
}
