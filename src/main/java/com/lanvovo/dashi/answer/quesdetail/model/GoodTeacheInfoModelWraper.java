/*
 * Wraps one RecommendTeacherModel under the "teacher" key. It is set only through the constructor
 * and has no setter.
 */
package com.lanvovo.dashi.answer.quesdetail.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.quesdetail.item.RecommendTeacherModel;

import java.io.Serializable;

public class GoodTeacheInfoModelWraper implements Serializable {
  @SerializedName("teacher")
  private RecommendTeacherModel teacher;

  public GoodTeacheInfoModelWraper(RecommendTeacherModel teacher) {
    this.teacher = teacher;
  }

  public RecommendTeacherModel getTeacher() {
    return teacher;
  }
}
