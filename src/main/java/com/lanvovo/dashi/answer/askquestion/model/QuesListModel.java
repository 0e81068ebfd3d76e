package com.lanvovo.dashi.answer.askquestion.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuesListModel implements Serializable {
  @SerializedName("teacher")
  private Object teacher;
  @SerializedName("ask")
  private List<Object> ask;

  public Object getTeacher() {
    return teacher;
  }

  public List<Object> getAsk() {
    return ask;
  }
}
