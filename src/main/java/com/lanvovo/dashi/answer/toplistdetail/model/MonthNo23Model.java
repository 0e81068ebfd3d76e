/*
 * Holds "users" as one string rather than a list, next to a "sort_type" string. Both are read-only
 * and null when missing.
 */
package com.lanvovo.dashi.answer.toplistdetail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MonthNo23Model implements Serializable {
  @SerializedName("users")
  private String users;
  @SerializedName("sort_type")
  private String sortType;

  public String getUsers() {
    return users;
  }

  public String getSortType() {
    return sortType;
  }
}
