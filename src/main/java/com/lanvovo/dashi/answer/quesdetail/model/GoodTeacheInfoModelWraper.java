package com.lanvovo.dashi.answer.quesdetail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodTeacheInfoModelWraper implements Serializable {
  @SerializedName("teacher")
  private RecommendTeacherModel teacher;

  public RecommendTeacherModel getTeacher() {
    return teacher;
  }

  public static class RecommendTeacherModel implements Serializable {
  }
}
