package com.lanvovo.dashi.answer.fastask.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssessInfoModel implements Serializable {
  @SerializedName("sales")
  private Object sales;
  @SerializedName("end")
  private String end;
  @SerializedName("examples")
  private Object examples;

  public Object getSales() {
    return sales;
  }

  public String getEnd() {
    return end;
  }

  public Object getExamples() {
    return examples;
  }
}
