/*
 * Gson-mapped response pairing a teacher with the preset questions under "ask"; either one is null
 * when its key is missing.
 */
package com.lanvovo.dashi.answer.askquestion.model;

import com.google.gson.annotations.SerializedName;

import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;
import java.util.List;

public class QuesListModel implements Serializable {
  @SerializedName("teacher")
  private User teacher;
  @SerializedName("ask")
  private List<QuesItemModel> ask;

  public User getTeacher() {
    return teacher;
  }

  public List<QuesItemModel> getAsk() {
    return ask;
  }
}
