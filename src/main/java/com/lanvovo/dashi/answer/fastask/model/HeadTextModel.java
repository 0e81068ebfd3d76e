package com.lanvovo.dashi.answer.fastask.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HeadTextModel implements Serializable {

  @SerializedName("title")
  private String title;

  public void setTitle(String title) {
    this.title = title;
  }
}
