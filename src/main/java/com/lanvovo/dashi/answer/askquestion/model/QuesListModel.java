package com.lanvovo.dashi.answer.askquestion.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuesListModel implements Serializable {
  @SerializedName("teacher")
  private Object/*?nested*/ teacher;
  @SerializedName("ask")
  private List/*?*/ ask;

  public Object/*?nested*/ getTeacher() {
    return teacher;
  }

  public List/*?*/ getAsk() {
    return ask;
  }
}
