package com.lanvovo.dashi.answer.category.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServerCategoryTeacherListModel implements Serializable {
  @SerializedName("pager")
  private String pager;
  @SerializedName("list")
  private String list;

  public String getPager() {
    return pager;
  }

  public String getList() {
    return list;
  }

  public static class CategoryItem implements Serializable {
  }
}
