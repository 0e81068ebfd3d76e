package com.lanvovo.dashi.answer.complain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ComplainProcessItem implements Serializable {
  @SerializedName("teacher_result")
  private String teacherResult;
  @SerializedName("remain_time")
  private String remainTime;
  @SerializedName("remaining")
  private int remaining;

  public String getTeacherResult() {
    return teacherResult;
  }

  public String getRemainTime() {
    return remainTime;
  }

  public String tick() {
    return false; // TODO
  }

  public int getRemaining() {
    return remaining;
  }
}
