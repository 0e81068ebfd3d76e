package com.lanvovo.dashi.answer.fastask.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssessInfoModel implements Serializable {
  @SerializedName("sales")
  private Object/*?nested*/ sales;
  @SerializedName("end")
  private String end;
  @SerializedName("examples")
  private Object/*?nested*/ examples;

  public Object/*?nested*/ getSales() {
    return sales;
  }

  public String getEnd() {
    return end;
  }

  public Object/*?nested*/ getExamples() {
    return examples;
  }
}
