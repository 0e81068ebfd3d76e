package com.lanvovo.dashi.answer.quesdetail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewPeopleActModel implements Serializable {
  @SerializedName("banner")
  private Object banner;

  public Object getBanner() {
    return banner;
  }
}
